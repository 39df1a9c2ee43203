/*
 * Back handler for the final screen: a click calls CrownFinalScreen.onBackPressed, just as the
 * system back key would.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.View;

class FinalScreenBackListener implements View.OnClickListener {
    final CrownFinalScreen activity;

    FinalScreenBackListener(CrownFinalScreen crownFinalScreen) {
        this.activity = crownFinalScreen;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
