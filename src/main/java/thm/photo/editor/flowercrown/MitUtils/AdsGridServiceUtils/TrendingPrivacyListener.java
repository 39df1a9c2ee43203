/*
 * Click handler that opens the privacy policy through PrivacyPolicy, passing TrendingAppActivity's
 * activity field cast to Context.
 */
package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.view.View;

import thm.photo.editor.flowercrown.MitUtils.PrivacyPolicy;

class TrendingPrivacyListener implements View.OnClickListener {
    final TrendingAppActivity activity;

    TrendingPrivacyListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PrivacyPolicy.openPrivacyPolicy((Context) this.activity.activity);
    }
}
