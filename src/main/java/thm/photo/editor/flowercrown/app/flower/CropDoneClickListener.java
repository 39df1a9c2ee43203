package thm.photo.editor.flowercrown.app.flower;

import android.content.Intent;
import android.view.View;

import thm.photo.editor.flowercrown.model.EditorState;

class CropDoneClickListener implements View.OnClickListener {
        final CropSetupRunnable this$1;

        CropDoneClickListener(CropSetupRunnable cropSetupRunnable) {
            this.this$1 = cropSetupRunnable;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            EditorState.croppedBitmap = this.this$1.this$0.cropView.getCroppedImage();
            EditorState.setImage(EditorState.croppedBitmap);
            if (this.this$1.this$0.fromMain) {
                EditorState.pendingBitmap = null;
                this.this$1.this$0.finish();
                Intent intent = new Intent(this.this$1.this$0, EditorActivity.class);
                intent.putExtra("isFromMain", true);
                this.this$1.this$0.startActivity(intent);
                return;
            }
            this.this$1.this$0.setResult(-1, new Intent());
            this.this$1.this$0.finish();
        }
    }
