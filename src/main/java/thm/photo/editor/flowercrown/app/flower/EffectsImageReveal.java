/*
 * Sizes the effects screen's frame and both image layers to the scaled bitmap, then fades the base
 * image in.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

class EffectsImageReveal
implements Runnable {
    final EffectsActivity activity;

    EffectsImageReveal(EffectsActivity effectsActivity) {
        this.activity = effectsActivity;
    }

    @Override
    public void run() {
        Bitmap bitmap = this.activity.getScaledBitmap();
        // The frame gets RelativeLayout params while the two images get FrameLayout params, each
        // matching the layout that holds that view; all are sized in the bitmap's pixels.
        this.activity.editFrame.setLayoutParams(new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
        this.activity.editImage.setLayoutParams(new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
        this.activity.effectImage.setLayoutParams(new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
        this.activity.editImage.setImageBitmap(bitmap);
        // Alpha is set to zero before the view becomes visible, so the 1000 ms animation fades it
        // in from transparent.
        this.activity.editImage.setAlpha(0.0f);
        this.activity.editImage.setVisibility(View.VISIBLE);
        this.activity.editImage.animate().alpha(1.0f).setDuration(1000L).start();
    }
}
