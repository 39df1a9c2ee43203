/*
 * String request that sends the app's package name and the loader's country code as a URL-encoded
 * form body.
 */
package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class DisplayAdsRequest extends StringRequest {
    final AdsGridLoader owner;

    DisplayAdsRequest(AdsGridLoader adsGridLoader, int type, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(type, url, listener, errorListener);
        owner = adsGridLoader;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Read when Volley builds the body, so the activity and countryIso values the owner holds
        // at dispatch time are the ones sent.
        params.put("package_name", owner.activity.getPackageName());
        params.put("country", owner.countryIso);
        return params;
    }
}
