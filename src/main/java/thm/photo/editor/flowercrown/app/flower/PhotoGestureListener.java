/*
 * Touch listener for the photo screen. Pressing down hides every sticker's image and clears the
 * selection, and lifting up shows the images again.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.MotionEvent;
import android.view.View;

import thm.photo.editor.flowercrown.sticker.StickerView;

class PhotoGestureListener implements View.OnTouchListener {
        final PhotoActivity activity;

        PhotoGestureListener(PhotoActivity photoActivity) {
            this.activity = photoActivity;
        }

        @Override // android.view.View.OnTouchListener
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                for (StickerView stickerView : this.activity.stickers) {
                    stickerView.showImage();
                }
            }
            // deselectAll is called once per sticker, so with an empty sticker list it is not
            // called at all.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                for (StickerView stickerView : this.activity.stickers) {
                    stickerView.hideImage();
                    this.activity.deselectAll();
                }
            }
            // Returning true claims the gesture, which is what makes the later ACTION_UP arrive
            // here.
            return true;
        }
    }
