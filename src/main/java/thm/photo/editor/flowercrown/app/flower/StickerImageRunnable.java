/*
 * Renders the sticker screen's bitmap, sizes the container and image view to its exact pixel size,
 * fades the image in over one second and then signals that the image is ready.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

class StickerImageRunnable implements Runnable {
    final StickerText sticker;

    StickerImageRunnable(StickerText sticker) {
        this.sticker = sticker;
    }

    @Override
    public void run() {
        Bitmap b = this.sticker.createBitmap();
        this.sticker.container.setLayoutParams(new RelativeLayout.LayoutParams(b.getWidth(), b.getHeight()));
        this.sticker.imageView.setLayoutParams(new FrameLayout.LayoutParams(b.getWidth(), b.getHeight()));
        this.sticker.imageView.setImageBitmap(b);
        // Alpha goes to zero before the view becomes visible so the fade starts from fully
        // transparent.
        this.sticker.imageView.setAlpha(0.0f);
        this.sticker.imageView.setVisibility(View.VISIBLE);
        this.sticker.imageView.animate().alpha(1.0f).setDuration(1000).start();
        // This runs as soon as the fade starts, not after it ends.
        this.sticker.onImageReady();
    }
}
