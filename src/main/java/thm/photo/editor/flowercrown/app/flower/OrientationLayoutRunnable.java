package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

class OrientationLayoutRunnable implements Runnable {
        final OrientationActivity this$0;

        OrientationLayoutRunnable(OrientationActivity orientationActivity) {
            this.this$0 = orientationActivity;
        }

        @Override // java.lang.Runnable
        public void run() {
            Bitmap scaledBitmap = this.this$0.getScaledBitmap();
            this.this$0.editFrame.setLayoutParams(new RelativeLayout.LayoutParams(scaledBitmap.getWidth(), scaledBitmap.getHeight()));
            this.this$0.editImage.setLayoutParams(new FrameLayout.LayoutParams(scaledBitmap.getWidth(), scaledBitmap.getHeight()));
            OrientationActivity orientationActivity = this.this$0;
            orientationActivity.editImage.setImageBitmap(orientationActivity.bitmap);
        }
    }
