/*
 * Opens the privacy policy from the exit dialog's link, using MainActivity's activity field as the
 * context, which is only set once onCreate has run.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.content.Context;
import android.view.View;

import thm.photo.editor.flowercrown.MitUtils.PrivacyPolicy;

class PrivacyClickListener implements View.OnClickListener {
    final MainActivity activity;


    PrivacyClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onClick(View viewClicked) {
        PrivacyPolicy.openPrivacyPolicy((Context)this.activity.activity);
    }

}
