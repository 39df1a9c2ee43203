package thm.photo.editor.flowercrown.app.flower;

import android.view.MotionEvent;
import android.view.View;

class PhotoTouchListener implements View.OnTouchListener {
        final PhotoActivity this$0;

        PhotoTouchListener(PhotoActivity photoActivity) {
            this.this$0 = photoActivity;
        }

        @Override // android.view.View.OnTouchListener
        public boolean onTouch(View view, MotionEvent motionEvent) {
            this.this$0.deselectAll();
            this.this$0.bottomLayout.setVisibility(View.GONE);
            return false;
        }
    }
