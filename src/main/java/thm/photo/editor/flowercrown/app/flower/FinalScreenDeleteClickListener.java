package thm.photo.editor.flowercrown.app.flower;

import android.app.AlertDialog;
import android.view.View;

class FinalScreenDeleteClickListener implements View.OnClickListener {
        final CrownFinalScreen this$0;

        FinalScreenDeleteClickListener(CrownFinalScreen crownFinalScreen) {
            this.this$0 = crownFinalScreen;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            FinalScreenDeleteConfirmListener finalScreenDeleteConfirmListener = new FinalScreenDeleteConfirmListener(this);
            new AlertDialog.Builder(this.this$0).setMessage("Delete this Photo?").setPositiveButton("Yes", finalScreenDeleteConfirmListener).setNegativeButton("No", finalScreenDeleteConfirmListener).show();
        }
    }
