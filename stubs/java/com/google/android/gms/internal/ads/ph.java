// Stand-in for Google Mobile Ads (an ad service, not served here): no ad is ever shown.
// The SDK's internal class marker, under the obfuscated name the mediation classes use.
package com.google.android.gms.internal.ads;

public @interface ph {
}
