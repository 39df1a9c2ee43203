package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

class AdjustLayoutRunnable implements Runnable {
        final AdjustActivity this$0;

        AdjustLayoutRunnable(AdjustActivity adjustActivity) {
            this.this$0 = adjustActivity;
        }

        @Override // java.lang.Runnable
        public void run() {
            Bitmap fittedBitmap = this.this$0.getFittedBitmap();
            this.this$0.editFrame.setLayoutParams(new RelativeLayout.LayoutParams(fittedBitmap.getWidth(), fittedBitmap.getHeight()));
            this.this$0.editImage.setLayoutParams(new FrameLayout.LayoutParams(fittedBitmap.getWidth(), fittedBitmap.getHeight()));
            this.this$0.editImage.setImageBitmap(fittedBitmap);
            this.this$0.editImage.setAlpha(0.0f);
            this.this$0.editImage.setVisibility(0);
            this.this$0.editImage.animate().alpha(1.0f).setDuration(1000L).start();
        }
    }
