/*
 * Receives the answer from the album delete dialog. Only for the positive button does it ask the
 * adapter to delete the item at the position stored in the click listener.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.content.DialogInterface;

class PhotoDeleteConfirmListener implements DialogInterface.OnClickListener {
        final PhotoDeleteClickListener deleteListener;

        PhotoDeleteConfirmListener(PhotoDeleteClickListener photoDeleteClickListener) {
            this.deleteListener = photoDeleteClickListener;
        }

        @Override // android.content.DialogInterface.OnClickListener
        public void onClick(DialogInterface dialogInterface, int which) {
            // No uses this same listener, so the button value must be checked.
            if (which != DialogInterface.BUTTON_POSITIVE) {
                return;
            }
            this.deleteListener.adapter.deleteItem(this.deleteListener.position);
        }
    }
