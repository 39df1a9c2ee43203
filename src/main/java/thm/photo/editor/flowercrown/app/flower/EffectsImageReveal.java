package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Bitmap;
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
        this.activity.mainFrame.setLayoutParams(new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
        this.activity.iv_image.setLayoutParams(new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
        this.activity.effectLayout.setLayoutParams(new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
        this.activity.iv_image.setImageBitmap(bitmap);
        this.activity.iv_image.setAlpha(0.0f);
        this.activity.iv_image.setVisibility(0);
        this.activity.iv_image.animate().alpha(1.0f).setDuration(1000L).start();
    }
}
