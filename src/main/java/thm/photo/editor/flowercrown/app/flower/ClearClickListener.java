/*
 * Click listener bound to the splash activity; each click calls clear() on whichever paint view
 * the activity currently holds.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
        final SplashActivity splashActivity;

        ClearClickListener(final SplashActivity splashActivity)
        {
            this.splashActivity = splashActivity;
        }

        @Override
        public void onClick(final View v) {
            splashActivity.paintView.clear();
        }
    }
