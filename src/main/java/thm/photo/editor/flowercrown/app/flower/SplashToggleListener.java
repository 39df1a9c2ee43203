/*
 * On click, shows the activity's cameraPanel and hides its openButton.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.View;

class SplashToggleListener
implements View.OnClickListener {
    final SplashActivity activity;

    SplashToggleListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.cameraPanel.setVisibility(View.VISIBLE);
        this.activity.openButton.setVisibility(View.GONE);
    }
}
