/*
 * Only keeps the Activity passed in; there is no other behaviour here.
 */
package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import android.app.Activity;

public class InterstitialAds {
    private Activity activity;
    public InterstitialAds(Activity context) {
        activity = context;
    }
}
