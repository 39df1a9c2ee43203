package thm.photo.editor.flowercrown.app.flower;

import android.content.DialogInterface;

class ShareDeleteConfirmListener implements DialogInterface.OnClickListener {
        final ShareDeleteClickListener this$1;

        ShareDeleteConfirmListener(ShareDeleteClickListener shareDeleteClickListener) {
            this.this$1 = shareDeleteClickListener;
        }

        @Override // android.content.DialogInterface.OnClickListener
        public void onClick(DialogInterface dialogInterface, int i) {
            if (i != -1) {
                return;
            }
            this.this$1.this$0.deleteImage();
        }
    }
