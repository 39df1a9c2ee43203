package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

class PhotoLayoutRunnable implements Runnable {
        final PhotoActivity this$0;

        PhotoLayoutRunnable(PhotoActivity photoActivity) {
            this.this$0 = photoActivity;
        }

        @Override // java.lang.Runnable
        public void run() {
            Bitmap scaledBitmap = this.this$0.getScaledBitmap();
            this.this$0.editFrame.setLayoutParams(new RelativeLayout.LayoutParams(scaledBitmap.getWidth(), scaledBitmap.getHeight()));
            this.this$0.editImage.setLayoutParams(new FrameLayout.LayoutParams(scaledBitmap.getWidth(), scaledBitmap.getHeight()));
            this.this$0.editImage.setImageBitmap(scaledBitmap);
        }
    }
