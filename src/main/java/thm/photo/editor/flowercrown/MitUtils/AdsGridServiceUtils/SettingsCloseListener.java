/*
 * Click handler that finishes the SettingsActivity it was built with, closing that screen.
 */
package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import android.view.View;

class SettingsCloseListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsCloseListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
