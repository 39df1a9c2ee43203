/*
 * Sizes the activity's edit frame and image view to the fitted bitmap's width and height, shows
 * that bitmap, and fades it in from fully transparent over one second. It must run on the UI
 * thread because it changes views.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

class AdjustLayoutRunnable implements Runnable {
        final AdjustActivity activity;

        AdjustLayoutRunnable(AdjustActivity adjustActivity) {
            this.activity = adjustActivity;
        }

        @Override // java.lang.Runnable
        public void run() {
            // Fetched once so that the frame, the image view and the shown image all share one
            // size.
            Bitmap fittedBitmap = this.activity.getFittedBitmap();
            this.activity.editFrame.setLayoutParams(new RelativeLayout.LayoutParams(fittedBitmap.getWidth(), fittedBitmap.getHeight()));
            this.activity.editImage.setLayoutParams(new FrameLayout.LayoutParams(fittedBitmap.getWidth(), fittedBitmap.getHeight()));
            this.activity.editImage.setImageBitmap(fittedBitmap);
            this.activity.editImage.setAlpha(0.0f);
            this.activity.editImage.setVisibility(View.VISIBLE);
            this.activity.editImage.animate().alpha(1.0f).setDuration(1000L).start();
        }
    }
