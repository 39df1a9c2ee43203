/*
 * Walks every child of the sticker container and hides the controls of each one except the
 * selected sticker, leaving a single active selection.
 */
package thm.photo.editor.flowercrown.app.flower;

import thm.photo.editor.flowercrown.sticker.StickerView;

class StickerDeselectRunnable implements Runnable {
    final StickerText sticker;
    StickerDeselectRunnable(StickerText sticker) {
        this.sticker = sticker;
    }

    @Override
    public void run() {
        int j = this.sticker.stickerContainer.getChildCount();
        for (int i = 0; i < j; i++) {
            // The cast requires every container child to be a StickerView; any other view would
            // throw ClassCastException.
            StickerView child = (StickerView) this.sticker.stickerContainer.getChildAt(i);
            if (child != this.sticker.selectedSticker) {
                child.hideControls();
            }
        }
    }
}
