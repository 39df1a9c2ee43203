/*
 * Ad callbacks for the share screen. A successful load and a failed load are each written to the
 * error log under the tag TAG; opening, closing or leaving the app for an ad does nothing.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class ShareAdListener extends AdListener {
        final ShareImageActivity activity;

        ShareAdListener(ShareImageActivity shareImageActivity) {
            this.activity = shareImageActivity;
        }

        @Override // com.google.android.gms.ads.AdListener
        public void onAdLoaded() {
            Log.e("TAG", "onAdLoaded: loaded");
        }

        @Override // com.google.android.gms.ads.AdListener
        public void onAdOpened() {
        }

        /**
         * The int parameter is the ad library's error code; it is not logged.
         */
        @Override // com.google.android.gms.ads.AdListener
        public void onAdFailedToLoad(int i) {
            Log.e("TAG", "onAdFailedToLoad: fail");
        }

        @Override // com.google.android.gms.ads.AdListener
        public void onAdClosed() {
        }

        @Override // com.google.android.gms.ads.AdListener
        public void onAdLeftApplication() {
        }
    }
