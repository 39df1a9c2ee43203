/*
 * Hides the editor's menus on any touch of the view it is attached to. It returns false, so the
 * touch still reaches the view's normal handling.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.MotionEvent;
import android.view.View;

class EditorTouchListener implements View.OnTouchListener {
        final EditorActivity activity;

        EditorTouchListener(EditorActivity editorActivity) {
            this.activity = editorActivity;
        }

        @Override // android.view.View.OnTouchListener
        public boolean onTouch(View view, MotionEvent motionEvent) {
            this.activity.hideMenus();
            return false;
        }
    }
