package thm.photo.editor.flowercrown.app.flower;

import android.content.DialogInterface;

class FinalScreenDeleteConfirmListener implements DialogInterface.OnClickListener {
        final FinalScreenDeleteClickListener this$1;

        FinalScreenDeleteConfirmListener(FinalScreenDeleteClickListener finalScreenDeleteClickListener) {
            this.this$1 = finalScreenDeleteClickListener;
        }

        @Override // android.content.DialogInterface.OnClickListener
        public void onClick(DialogInterface dialogInterface, int i) {
            if (i != -1) {
                return;
            }
            this.this$1.this$0.deleteImage();
        }
    }
