/*
 * Handles the crop screen's done button by storing the cropped image in the shared EditorState. It
 * then opens the editor when the crop started from the main flow, or otherwise returns RESULT_OK
 * to the caller.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import thm.photo.editor.flowercrown.model.EditorState;

class CropDoneClickListener implements View.OnClickListener {
        final CropSetupRunnable setup;

        CropDoneClickListener(CropSetupRunnable cropSetupRunnable) {
            this.setup = cropSetupRunnable;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // The crop is kept in croppedBitmap and also passed to setImage, so later screens find
            // it in EditorState.
            EditorState.croppedBitmap = this.setup.activity.cropView.getCroppedImage();
            EditorState.setImage(EditorState.croppedBitmap);
            // From the main flow, the pending bitmap is cleared and the crop screen is replaced by
            // the editor, flagged with isFromMain.
            if (this.setup.activity.fromMain) {
                EditorState.pendingBitmap = null;
                this.setup.activity.finish();
                Intent intent = new Intent(this.setup.activity, EditorActivity.class);
                intent.putExtra("isFromMain", true);
                this.setup.activity.startActivity(intent);
                return;
            }
            // The result intent is empty, so the image itself travels only through EditorState.
            this.setup.activity.setResult(Activity.RESULT_OK, new Intent());
            this.setup.activity.finish();
        }
    }
