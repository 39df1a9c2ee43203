package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

class ShareImageLayoutRunnable implements Runnable {
        final ShareImageActivity this$0;

        ShareImageLayoutRunnable(ShareImageActivity shareImageActivity) {
            this.this$0 = shareImageActivity;
        }

        @Override // java.lang.Runnable
        public void run() {
            try {
                Bitmap scaledBitmap = this.this$0.getScaledBitmap();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(scaledBitmap.getWidth(), scaledBitmap.getHeight());
                layoutParams.gravity = 17;
                this.this$0.imageFrame.setLayoutParams(layoutParams);
                this.this$0.imageView.setLayoutParams(layoutParams);
                this.this$0.imageView.setImageBitmap(scaledBitmap);
                this.this$0.imageFrame.setBackgroundColor(Color.parseColor("#540099"));
                this.this$0.progressBar.setVisibility(View.GONE);
                this.this$0.imageView.setAlpha(0.0f);
                this.this$0.imageView.setVisibility(View.VISIBLE);
                this.this$0.imageView.animate().alpha(1.0f).setDuration(1000L).start();
            } catch (Exception unused) {
            }
        }
    }
