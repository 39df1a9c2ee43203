/*
 * Handles the share screen's back button: a click calls the activity's onBackPressed, matching the
 * system back key.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.View;

class ShareBackClickListener implements View.OnClickListener {
    final ShareImageActivity activity;

    ShareBackClickListener(ShareImageActivity shareImageActivity) {
        this.activity = shareImageActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
