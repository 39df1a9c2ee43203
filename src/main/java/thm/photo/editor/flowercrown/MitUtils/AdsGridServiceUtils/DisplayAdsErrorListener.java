/*
 * Volley error callback for the ads list request; it only logs the error message and leaves the
 * loader's data unchanged.
 */
package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DisplayAdsErrorListener implements Response.ErrorListener{
    final AdsGridLoader owner;

    DisplayAdsErrorListener(AdsGridLoader adsGridLoader) {
        owner = adsGridLoader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error Grid Ads", "==>" + error.getMessage());
    }
}
