package thm.photo.editor.flowercrown.app.flower;

import android.content.DialogInterface;

class PhotoDeleteConfirmListener implements DialogInterface.OnClickListener {
        final PhotoDeleteClickListener this$1;

        PhotoDeleteConfirmListener(PhotoDeleteClickListener photoDeleteClickListener) {
            this.this$1 = photoDeleteClickListener;
        }

        @Override // android.content.DialogInterface.OnClickListener
        public void onClick(DialogInterface dialogInterface, int i) {
            if (i != -1) {
                return;
            }
            this.this$1.adapter.deleteItem(this.this$1.position);
        }
    }
