package thm.photo.editor.flowercrown;

import b.a.a.s;

import com.android.volley.toolbox.t;

import java.util.HashMap;
import java.util.Map;

class  TrackingRequest extends t {
    final Tracker tracker;
    final String packageName;

    TrackingRequest(Tracker tracker, int type, String url, s.b_2 listener, s.a_2 errorListener, String fromPackageName) {
        super(type, url, listener, errorListener);
        this. tracker = tracker;
        packageName = fromPackageName;
    }
    @Override
    public String d() {
        return  "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    protected Map<String, String> m() {
        Map<String, String> params = new HashMap<>();
        params.put("from_package_name", packageName);
        params.put("to_package_name", "thm.photo.editor.flowercrown");
        return params;
    }
}
