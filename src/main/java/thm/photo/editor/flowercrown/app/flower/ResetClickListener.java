/*
 * Click listener bound to the splash activity; each click calls reset() on the paint view the
 * activity currently holds.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
        final SplashActivity splashActivity;

        ResetClickListener(final SplashActivity splashActivity)
        {
            this.splashActivity = splashActivity;
        }

        @Override
        public void onClick(final View v) {
            splashActivity.paintView.reset();
        }
    }
