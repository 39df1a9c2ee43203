// Stand-in for Google Mobile Ads (an ad service, not served here): no ad is ever shown.
// The SDK's video controller, which the mediation classes hold.
package com.google.android.gms.ads;

public class VideoController {
}
