/*
 * Callbacks for a rewarded video ad's lifecycle: load result, opening, playback, reward, closing
 * and leaving the app.
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onRewarded(RewardItem reward);

    void onAdOpened();

    void onVideoStarted();

    void onVideoCompleted();

    void onAdClosed();

    void onAdLeftApplication();
}
