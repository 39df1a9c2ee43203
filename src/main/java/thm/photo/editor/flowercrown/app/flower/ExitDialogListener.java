/*
 * Closes the exit dialog and then finishes MainActivity when the dialog's button is tapped, in
 * that order so the dialog is gone first.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.Dialog;
import android.view.View;

class ExitDialogListener implements View.OnClickListener {

    final MainActivity activity;
    final Dialog dialog;

    ExitDialogListener(MainActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View viewClicked) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
