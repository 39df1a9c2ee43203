/*
 * Runnable that sizes the edit frame and image view to the activity's scaled source bitmap and
 * shows that bitmap with a one-second fade-in from transparent. It then places the sticker stored
 * in EditorState. Both sizes come from the scaled bitmap, so the frame matches the image exactly.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import thm.photo.editor.flowercrown.model.EditorState;

class StickerImageSetter implements Runnable {
    final StickerActivity activity;

    StickerImageSetter(StickerActivity stickerActivity) {
        super();
        this.activity = stickerActivity;
    }

    @Override
    public void run() {
        Bitmap stickerMap = this.activity.getScaledSourceBitmap();
        this.activity.fl_editLayout.setLayoutParams(new RelativeLayout.LayoutParams(stickerMap.getWidth(), stickerMap.getHeight()));
        this.activity.image_edit.setLayoutParams(new FrameLayout.LayoutParams(stickerMap.getWidth(), stickerMap.getHeight()));
        this.activity.image_edit.setImageBitmap(stickerMap);
        this.activity.image_edit.setAlpha(0f);
        this.activity.image_edit.setVisibility(View.VISIBLE);
        this.activity.image_edit.animate().alpha(1f).setDuration(1000).start();
        this.activity.addSticker(EditorState.selectedStickerPath);
    }
}
