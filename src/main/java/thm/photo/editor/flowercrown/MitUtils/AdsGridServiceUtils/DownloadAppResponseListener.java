package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import b.a.a.s;

class DownloadAppResponseListener implements s.b_2<String> {
    final AdsGridLoader owner;

    DownloadAppResponseListener(AdsGridLoader adsGridLoader) {
        owner = adsGridLoader;
    }


    @Override
    public void a(String response){
        owner.baseUrl = response;
        Log.e("TAG", "Response :" + owner.baseUrl);
    }
}
