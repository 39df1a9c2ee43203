/*
 * Sizes the photo screen's frame and image view to the activity's scaled bitmap and shows that
 * same bitmap, so the view and the image have equal dimensions. It must run on the UI thread
 * because it changes views.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

class PhotoLayoutRunnable implements Runnable {
        final PhotoActivity activity;

        PhotoLayoutRunnable(PhotoActivity photoActivity) {
            this.activity = photoActivity;
        }

        @Override // java.lang.Runnable
        public void run() {
            Bitmap scaledBitmap = this.activity.getScaledBitmap();
            this.activity.editFrame.setLayoutParams(new RelativeLayout.LayoutParams(scaledBitmap.getWidth(), scaledBitmap.getHeight()));
            this.activity.editImage.setLayoutParams(new FrameLayout.LayoutParams(scaledBitmap.getWidth(), scaledBitmap.getHeight()));
            this.activity.editImage.setImageBitmap(scaledBitmap);
        }
    }
