/*
 * Opens a yes/no dialog asking whether to delete the photo shown on the final screen. Both buttons
 * share one confirm listener, which deletes only on Yes.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.AlertDialog;
import android.view.View;

class FinalScreenDeleteClickListener implements View.OnClickListener {
        final CrownFinalScreen activity;

        FinalScreenDeleteClickListener(CrownFinalScreen crownFinalScreen) {
            this.activity = crownFinalScreen;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // A fresh confirm listener is made for each click; it reaches the activity through
            // this object.
            FinalScreenDeleteConfirmListener finalScreenDeleteConfirmListener = new FinalScreenDeleteConfirmListener(this);
            new AlertDialog.Builder(this.activity).setMessage("Delete this Photo?").setPositiveButton("Yes", finalScreenDeleteConfirmListener).setNegativeButton("No", finalScreenDeleteConfirmListener).show();
        }
    }
