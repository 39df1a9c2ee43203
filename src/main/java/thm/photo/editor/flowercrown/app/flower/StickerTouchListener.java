/*
 * Clears every sticker's selection on any touch and returns false, so the touched view still
 * handles the event itself.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.MotionEvent;
import android.view.View;

class StickerTouchListener implements View.OnTouchListener {
    final StickerActivity activity;

    StickerTouchListener(StickerActivity stickerActivity) {
        super();
        this.activity = stickerActivity;
    }
    @Override
    public boolean onTouch(View viewTouched, MotionEvent motionEvent) {
        this.activity.deselectAll();
        return false;
    }

}
