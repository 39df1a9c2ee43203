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
        Bitmap stickerMap = this.activity.getScaledBitmap();
        this.activity.editFrame.setLayoutParams(new RelativeLayout.LayoutParams(stickerMap.getWidth(), stickerMap.getHeight()));
        this.activity.editImage.setLayoutParams(new FrameLayout.LayoutParams(stickerMap.getWidth(), stickerMap.getHeight()));
        this.activity.editImage.setImageBitmap(stickerMap);
        this.activity.editImage.setAlpha(0f);
        this.activity.editImage.setVisibility(View.VISIBLE);
        this.activity.editImage.animate().alpha(1f).setDuration(1000).start();
        this.activity.applySticker(EditorState.selectedSticker);
    }
}
