/*
 * Handles the final screen's back button. A click runs the activity's onBackPressed, the same path
 * as the system back key.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.View;

class FinalScreenBackClickListener implements View.OnClickListener {
        final CrownFinalScreen activity;

        FinalScreenBackClickListener(CrownFinalScreen crownFinalScreen) {
            this.activity = crownFinalScreen;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.activity.onBackPressed();
        }
    }
