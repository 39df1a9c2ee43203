package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import b.a.a.s;

import com.android.volley.toolbox.t;

import java.util.HashMap;
import java.util.Map;

class DownloadAppRequest extends t {
    final AdsGridLoader outer;

    DownloadAppRequest(AdsGridLoader outerInstance, int method, String url, s.b_2 listener, s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        outer = outerInstance;
    }

    // Body content type
    @Override
    public String d() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    // Form parameters sent with the request
    @Override
    protected Map<String, String> m() {
        Map<String,String> params = new HashMap<String, String>();
        params.put("package_name", outer.activity.getPackageName());
        return params;
    }
}
