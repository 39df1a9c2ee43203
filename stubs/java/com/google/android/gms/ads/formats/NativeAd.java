// Stand-in for Google Mobile Ads (an ad service, not served here): no ad is ever shown.
// The SDK's native ad and its image, which the mediation classes hold.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
    public abstract static class Image {
    }
}
