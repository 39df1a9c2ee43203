/*
 * Handles the answer from the final screen's delete dialog. Only the positive button deletes the
 * image, through the activity; No just lets the dialog close.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.content.DialogInterface;

class FinalScreenDeleteConfirmListener implements DialogInterface.OnClickListener {
        final FinalScreenDeleteClickListener deleteListener;

        FinalScreenDeleteConfirmListener(FinalScreenDeleteClickListener finalScreenDeleteClickListener) {
            this.deleteListener = finalScreenDeleteClickListener;
        }

        @Override // android.content.DialogInterface.OnClickListener
        public void onClick(DialogInterface dialogInterface, int which) {
            // Yes and No share this listener, so the button value decides the action: anything but
            // BUTTON_POSITIVE returns.
            if (which != DialogInterface.BUTTON_POSITIVE) {
                return;
            }
            this.deleteListener.activity.deleteImage();
        }
    }
