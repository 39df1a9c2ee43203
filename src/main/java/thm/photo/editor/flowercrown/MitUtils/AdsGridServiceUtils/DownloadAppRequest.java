/*
 * Volley string request that posts the host app's package name as a form field;
 * AdsGridLoader.loadDownloadApp builds it with the download_app URL and its listeners.
 */
package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class DownloadAppRequest extends StringRequest {
    final AdsGridLoader outer;

    /**
     * The loader is kept so getParams can reach its activity when Volley builds the body.
     */
    DownloadAppRequest(AdsGridLoader outerInstance, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        outer = outerInstance;
    }

    // Body content type
    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    // Form parameters sent with the request
    @Override
    protected Map<String, String> getParams() {
        // Volley encodes this single-entry map into the form body as package_name=<the activity's
        // package name>.
        Map<String,String> params = new HashMap<String, String>();
        params.put("package_name", outer.activity.getPackageName());
        return params;
    }
}
