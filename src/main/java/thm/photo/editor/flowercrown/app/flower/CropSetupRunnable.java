package thm.photo.editor.flowercrown.app.flower;

import android.widget.ImageView;

import thm.photo.editor.flowercrown.R;

class CropSetupRunnable implements Runnable {
        final CropImageActivity this$0;

        CropSetupRunnable(CropImageActivity cropImageActivity) {
            this.this$0 = cropImageActivity;
        }

        @Override // java.lang.Runnable
        public void run() {
            this.this$0.cropView.setup(this.this$0.cropBitmap, this.this$0.cropRatio);
            this.this$0.doneButton = (ImageView) this.this$0.findViewById(R.id.btnDone);
            this.this$0.doneButton.setOnClickListener(new CropDoneClickListener(this));
            this.this$0.backButton = (ImageView) this.this$0.findViewById(R.id.back);
            this.this$0.backButton.setOnClickListener(new CropBackClickListener(this));
        }
    }
