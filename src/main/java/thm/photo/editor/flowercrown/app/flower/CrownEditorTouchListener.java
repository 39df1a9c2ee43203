package thm.photo.editor.flowercrown.app.flower;

import android.view.MotionEvent;
import android.view.View;

class CrownEditorTouchListener implements View.OnTouchListener {
    final CrownEditor this$0;

    CrownEditorTouchListener(CrownEditor crownEditor) {
        this.this$0 = crownEditor;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
