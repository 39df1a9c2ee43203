/*
 * Touch listener for the crown editor that never consumes an event: returning false lets the
 * touched view handle every touch as usual.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.MotionEvent;
import android.view.View;

class CrownEditorTouchListener implements View.OnTouchListener {
    final CrownEditor activity;

    CrownEditorTouchListener(CrownEditor crownEditor) {
        this.activity = crownEditor;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
