/*
 * Receives ad lifecycle callbacks from the ads library and writes a log line when an ad loads or
 * fails to load.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.Activity;
import android.util.Log;

class AdStatusListener extends com.google.android.gms.ads.AdListener {
    final Activity activity;

    AdStatusListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG", "onAdFailedToLoad: fail" );
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded" );
    }

    /**
     * Opened, left-application and closed events are accepted with empty bodies and cause no
     * effect.
     */
    @Override
    public void onAdOpened() {

    }
    @Override
    public void onAdLeftApplication() {

    }
    @Override
    public void onAdClosed() {

    }
}
