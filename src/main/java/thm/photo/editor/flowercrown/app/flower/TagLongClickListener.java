/*
 * On a long press over a caption, shows a Yes/No dialog. A single SnapDeleteConfirmListener, given
 * the pressed view, handles both buttons.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.AlertDialog;
import android.view.View;

// A long press on a caption asks whether to delete it.
class TagLongClickListener implements View.OnLongClickListener {
    final SnapActivity activity;

    TagLongClickListener(SnapActivity snapActivity) {
        this.activity = snapActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        SnapDeleteConfirmListener listener = new SnapDeleteConfirmListener(this, view);
        new AlertDialog.Builder(this.activity).setMessage("Delete this tag?")
                .setPositiveButton("Yes", listener).setNegativeButton("No", listener).show();
        // Returning true marks the long press as handled.
        return true;
    }
}
