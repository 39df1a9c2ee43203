/*
 * Initialises the crop screen. It loads the activity's bitmap and aspect ratio into the crop view,
 * then finds the done and back buttons and attaches their listeners. Those listeners hold this
 * runnable and reach the activity through its activity field.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.widget.ImageView;

import thm.photo.editor.flowercrown.R;

class CropSetupRunnable implements Runnable {
        final CropImageActivity activity;

        CropSetupRunnable(CropImageActivity cropImageActivity) {
            this.activity = cropImageActivity;
        }

        @Override // java.lang.Runnable
        public void run() {
            this.activity.cropView.setup(this.activity.cropBitmap, this.activity.cropRatio);
            this.activity.doneButton = (ImageView) this.activity.findViewById(R.id.btnDone);
            this.activity.doneButton.setOnClickListener(new CropDoneClickListener(this));
            this.activity.backButton = (ImageView) this.activity.findViewById(R.id.back);
            this.activity.backButton.setOnClickListener(new CropBackClickListener(this));
        }
    }
