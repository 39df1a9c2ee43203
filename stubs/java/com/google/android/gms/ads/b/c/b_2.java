// Stand-in for Google Mobile Ads (an ad service, not served here): no ad is ever shown.
// The SDK's native ad image, under the obfuscated name the mediation classes use.
package com.google.android.gms.ads.b.c;

public abstract class b_2 {
}
