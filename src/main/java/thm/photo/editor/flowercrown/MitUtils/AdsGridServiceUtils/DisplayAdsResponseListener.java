/*
 * Hands each successful ads response body, unparsed, to the owning loader's parseAds method.
 */
package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class DisplayAdsResponseListener implements Response.Listener<String> {
    final AdsGridLoader owner;

    DisplayAdsResponseListener(AdsGridLoader adsGridLoader) {
        owner = adsGridLoader;
    }

    @Override
    public void onResponse(String response){
        owner.parseAds(response);
    }
}
