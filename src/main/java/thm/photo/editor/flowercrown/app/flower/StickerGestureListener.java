/*
 * Touch handler that hides every sticker's image and clears the selection when a press starts, and
 * shows the images again on release. Returning true claims the gesture, so the release still
 * reaches this listener.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.MotionEvent;
import android.view.View;

import thm.photo.editor.flowercrown.sticker.StickerView;

class StickerGestureListener implements View.OnTouchListener {
    final StickerActivity activity;

    StickerGestureListener(StickerActivity stickerActivity) {
        super();
        this.activity = stickerActivity;
    }
    @Override
    public boolean onTouch(View viewTouched, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            for (StickerView s : this.activity.list) {
                s.showImage();
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            for (StickerView s : this.activity.list) {
                s.hideImage();
                this.activity.deselectAll();
            }
        }
        return true;
    }
}
