/*
 * Sizes the splash preview image and the drawing layer to the loaded bitmap's dimensions, then
 * starts a SplashLoadTask on that same bitmap.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import thm.photo.editor.flowercrown.R;

class SplashImageSetup
implements Runnable {
    final SplashActivity activity;

    SplashImageSetup(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        Bitmap bitmap = this.activity.loadSplashBitmap();
        this.activity.previewImage.setLayoutParams(new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
        this.activity.drawingLayout.setLayoutParams(new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
        LinearLayout linearLayout = (LinearLayout)this.activity.findViewById(R.id.toplinear);
        // SplashLoadTask is an inner class of SplashActivity, so it must be created through the
        // activity instance.
        SplashActivity.SplashLoadTask splashLoadTask = this.activity.new SplashLoadTask();
        splashLoadTask.execute(new Bitmap[]{bitmap});
    }
}
