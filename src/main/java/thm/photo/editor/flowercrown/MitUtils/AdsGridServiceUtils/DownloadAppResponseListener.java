/*
 * Stores the whole response body as the owner's baseUrl, replacing any earlier value, and logs it.
 */
package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.Response;

class DownloadAppResponseListener implements Response.Listener<String> {
    final AdsGridLoader owner;

    DownloadAppResponseListener(AdsGridLoader adsGridLoader) {
        owner = adsGridLoader;
    }


    @Override
    public void onResponse(String response){
        owner.baseUrl = response;
        Log.e("TAG", "Response :" + owner.baseUrl);
    }
}
