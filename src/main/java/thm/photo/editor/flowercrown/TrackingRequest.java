/*
 * String request that sends a form-encoded pair of package names: the given source package, and
 * this app's package as the target.
 */
package thm.photo.editor.flowercrown;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class  TrackingRequest extends StringRequest {
    final Tracker tracker;
    final String packageName;

    TrackingRequest(Tracker tracker, int type, String url, Response.Listener listener, Response.ErrorListener errorListener, String fromPackageName) {
        super(type, url, listener, errorListener);
        this. tracker = tracker;
        packageName = fromPackageName;
    }
    @Override
    public String getBodyContentType() {
        return  "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("from_package_name", packageName);
        // Fixed to this app's package, so every request names the same target whichever tracker
        // built it.
        params.put("to_package_name", "thm.photo.editor.flowercrown");
        return params;
    }
}
