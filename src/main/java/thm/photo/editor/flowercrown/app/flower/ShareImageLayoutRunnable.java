/*
 * Lays out the share screen's preview. The frame and image view are centred and sized to the
 * scaled bitmap, and the frame gets a fixed background colour. The progress bar is then hidden and
 * the image fades in over one second.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

class ShareImageLayoutRunnable implements Runnable {
        final ShareImageActivity activity;

        ShareImageLayoutRunnable(ShareImageActivity shareImageActivity) {
            this.activity = shareImageActivity;
        }

        @Override // java.lang.Runnable
        public void run() {
            try {
                Bitmap scaledBitmap = this.activity.getScaledBitmap();
                // One params object serves both the frame and the image view, so both get the same
                // size and centre gravity. For example, a 600x800 scaled bitmap gives a 600x800
                // frame centred in its parent.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(scaledBitmap.getWidth(), scaledBitmap.getHeight());
                layoutParams.gravity = Gravity.CENTER;
                this.activity.imageFrame.setLayoutParams(layoutParams);
                this.activity.imageView.setLayoutParams(layoutParams);
                this.activity.imageView.setImageBitmap(scaledBitmap);
                this.activity.imageFrame.setBackgroundColor(Color.parseColor("#540099"));
                this.activity.progressBar.setVisibility(View.GONE);
                this.activity.imageView.setAlpha(0.0f);
                this.activity.imageView.setVisibility(View.VISIBLE);
                this.activity.imageView.animate().alpha(1.0f).setDuration(1000L).start();
            } catch (Exception unused) {
            }
        }
    }
