/*
 * Deletes the share screen's image, through the activity, when the dialog's positive button is
 * pressed. For No it simply returns.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.content.DialogInterface;

class ShareDeleteConfirmListener implements DialogInterface.OnClickListener {
        final ShareDeleteClickListener deleteListener;

        ShareDeleteConfirmListener(ShareDeleteClickListener shareDeleteClickListener) {
            this.deleteListener = shareDeleteClickListener;
        }

        @Override // android.content.DialogInterface.OnClickListener
        public void onClick(DialogInterface dialogInterface, int which) {
            if (which != DialogInterface.BUTTON_POSITIVE) {
                return;
            }
            this.deleteListener.activity.deleteImage();
        }
    }
