/*
 * Asks in a yes/no dialog whether to delete the photo on the share screen. A new confirm listener
 * handles both buttons and deletes only when Yes is chosen.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.AlertDialog;
import android.view.View;

class ShareDeleteClickListener implements View.OnClickListener {
        final ShareImageActivity activity;

        ShareDeleteClickListener(ShareImageActivity shareImageActivity) {
            this.activity = shareImageActivity;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            ShareDeleteConfirmListener shareDeleteConfirmListener = new ShareDeleteConfirmListener(this);
            new AlertDialog.Builder(this.activity).setMessage("Delete this Photo?").setPositiveButton("Yes", shareDeleteConfirmListener).setNegativeButton("No", shareDeleteConfirmListener).show();
        }
    }
