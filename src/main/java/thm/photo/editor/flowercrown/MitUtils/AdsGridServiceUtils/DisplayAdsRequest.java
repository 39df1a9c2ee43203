package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import b.a.a.s;

import com.android.volley.toolbox.t;

import java.util.HashMap;
import java.util.Map;

class DisplayAdsRequest extends t {
    final AdsGridLoader owner;

    DisplayAdsRequest(AdsGridLoader adsGridLoader, int type, String url, s.b_2 listener, s.a_2 errorListener) {
        super(type, url, listener, errorListener);
        owner = adsGridLoader;
    }

    @Override
    public String d() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    protected Map<String, String> m() {
        Map<String, String> params = new HashMap<>();
        params.put("package_name", owner.activity.getPackageName());
        params.put("country", owner.countryIso);
        return params;
    }
}
