/*
 * Press-and-hold preview on the sticker screen: a press hides the image of every sticker in the
 * list and lifting the finger shows them again.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.MotionEvent;
import android.view.View;

import thm.photo.editor.flowercrown.sticker.StickerView;

class StickerTextGestureListener implements View.OnTouchListener {
    final StickerText sticker;
    StickerTextGestureListener(StickerText sticker) {
        this.sticker = sticker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (StickerView s : this.sticker.stickers) {
                s.showImage();
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (StickerView s : this.sticker.stickers) {
                s.hideImage();
            }
        }
        // Returning true consumes the press so the up event is delivered and the images come back.
        return true;
    }
}
