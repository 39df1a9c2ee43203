/*
 * Volley error callback that does nothing, so a failed request leaves the owner's baseUrl as it
 * was.
 */
package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DownloadAppErrorListener implements Response.ErrorListener {
    final AdsGridLoader owner;

    DownloadAppErrorListener(AdsGridLoader adsGridLoader) {
        owner = adsGridLoader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
