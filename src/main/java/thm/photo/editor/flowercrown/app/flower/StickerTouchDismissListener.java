/*
 * Clears the current selection when its view is touched: it hides both control panels if shown,
 * hides the selected sticker's controls and forgets the selection.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.MotionEvent;
import android.view.View;

class StickerTouchDismissListener implements View.OnTouchListener {
    final StickerText sticker;
    StickerTouchDismissListener(StickerText sticker) {
        this.sticker = sticker;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.sticker.controlF.getVisibility() == View.VISIBLE) {
            this.sticker.controlF.setVisibility(View.GONE);
        }
        if (this.sticker.controlG.getVisibility() == View.VISIBLE) {
            this.sticker.controlG.setVisibility(View.GONE);
        }
        if (this.sticker.selectedSticker != null) {
            this.sticker.selectedSticker.hideControls();
        }
        this.sticker.selectedSticker = null;
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
