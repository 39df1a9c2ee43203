/*
 * Sizes the orientation screen's frame and image view to the scaled bitmap's width and height. It
 * then shows the activity's bitmap field in the image view, with no fade.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

class OrientationLayoutRunnable implements Runnable {
        final OrientationActivity activity;

        OrientationLayoutRunnable(OrientationActivity orientationActivity) {
            this.activity = orientationActivity;
        }

        @Override // java.lang.Runnable
        public void run() {
            // Only this scaled copy's size is used; the image set below is activity.bitmap.
            Bitmap scaledBitmap = this.activity.getScaledBitmap();
            this.activity.editFrame.setLayoutParams(new RelativeLayout.LayoutParams(scaledBitmap.getWidth(), scaledBitmap.getHeight()));
            this.activity.editImage.setLayoutParams(new FrameLayout.LayoutParams(scaledBitmap.getWidth(), scaledBitmap.getHeight()));
            this.activity.editImage.setImageBitmap(this.activity.bitmap);
        }
    }
