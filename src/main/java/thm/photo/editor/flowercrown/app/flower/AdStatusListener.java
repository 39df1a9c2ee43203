package thm.photo.editor.flowercrown.app.flower;

import android.util.Log;

class AdStatusListener extends com.google.android.gms.ads.AdListener {
    final OrientationActivity activity;

    AdStatusListener(OrientationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int errorCode) {
        Log.e("TAG", "onAdFailedToLoad: fail" );
    }

    @Override
    public void d() {
        Log.e("TAG", "onAdLoaded: loaded" );
    }

    @Override
    public void e() {

    }
    @Override
    public void c() {

    }
    @Override
    public void a() {

    }
}
