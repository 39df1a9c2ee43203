package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import b.a.a.s;
import b.a.a.x;

class DisplayAdsErrorListener implements s.a_2{
    final AdsGridLoader owner;

    DisplayAdsErrorListener(AdsGridLoader adsGridLoader) {
        owner = adsGridLoader;
    }

    @Override
    public void a(x error) {
        Log.e("Error Grid Ads", "==>" + error.getMessage());
    }
}
