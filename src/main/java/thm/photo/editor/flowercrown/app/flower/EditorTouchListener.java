package thm.photo.editor.flowercrown.app.flower;

import android.view.MotionEvent;
import android.view.View;

class EditorTouchListener implements View.OnTouchListener {
        final EditorActivity this$0;

        EditorTouchListener(EditorActivity editorActivity) {
            this.this$0 = editorActivity;
        }

        @Override // android.view.View.OnTouchListener
        public boolean onTouch(View view, MotionEvent motionEvent) {
            this.this$0.hideMenus();
            return false;
        }
    }
