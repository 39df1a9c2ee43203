/*
 * Handles the crop screen's back button. A click calls the crop activity's onBackPressed, reached
 * through the setup runnable, so it behaves like the system back key.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.View;

class CropBackClickListener implements View.OnClickListener {
        final CropSetupRunnable setup;

        CropBackClickListener(CropSetupRunnable cropSetupRunnable) {
            this.setup = cropSetupRunnable;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.setup.activity.onBackPressed();
        }
    }
