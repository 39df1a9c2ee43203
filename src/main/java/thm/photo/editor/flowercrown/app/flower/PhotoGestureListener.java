package thm.photo.editor.flowercrown.app.flower;

import android.view.MotionEvent;
import android.view.View;

import thm.photo.editor.flowercrown.sticker.StickerView;

class PhotoGestureListener implements View.OnTouchListener {
        final PhotoActivity this$0;

        PhotoGestureListener(PhotoActivity photoActivity) {
            this.this$0 = photoActivity;
        }

        @Override // android.view.View.OnTouchListener
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == 1) {
                for (StickerView stickerView : this.this$0.stickers) {
                    stickerView.showImage();
                }
            }
            if (motionEvent.getAction() == 0) {
                for (StickerView stickerView : this.this$0.stickers) {
                    stickerView.hideImage();
                    this.this$0.deselectAll();
                }
            }
            return true;
        }
    }
