/*
 * On any touch of its view, clears the sticker selection and hides the bottom layout. It then
 * returns false, so the view's own touch handling still runs.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.MotionEvent;
import android.view.View;

class PhotoTouchListener implements View.OnTouchListener {
        final PhotoActivity activity;

        PhotoTouchListener(PhotoActivity photoActivity) {
            this.activity = photoActivity;
        }

        @Override // android.view.View.OnTouchListener
        public boolean onTouch(View view, MotionEvent motionEvent) {
            this.activity.deselectAll();
            this.activity.bottomLayout.setVisibility(View.GONE);
            return false;
        }
    }
