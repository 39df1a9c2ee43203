/*
 * Volley string request that sends a URL-encoded form body. It holds the main activity so that the
 * app's package name can go into the parameters.
 */
package thm.photo.editor.flowercrown.app.flower;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class FormPostRequest extends StringRequest {
      final MainActivity mainActivity;

      FormPostRequest(final MainActivity mainActivity, final int method, final String url, final Response.Listener listener,
                      final Response.ErrorListener errorListener) {
          super(method, url, listener, errorListener);
          this.mainActivity = mainActivity;
      }

      @Override
      public String getBodyContentType() {
          return "application/x-www-form-urlencoded; charset=UTF-8";
      }

      @Override
      protected Map<String, String> getParams() {
          // The form carries the package name and a version_code that is always "1".
          Map<String, String> map = new HashMap<String, String>();
          map.put("package_name", mainActivity.activity.getPackageName());
          map.put("version_code", String.valueOf(1));
          return map;
      }
  }
