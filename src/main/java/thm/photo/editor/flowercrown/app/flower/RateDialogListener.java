/*
 * Clears the remind-later flag, so the one-week wait in the remote-flag check no longer applies,
 * then opens the app rating flow and closes the dialog.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.Activity;
import android.content.DialogInterface;

import thm.photo.editor.flowercrown.MitUtils.PrivacyPolicy;
import thm.photo.editor.flowercrown.PrefsManager;

final class RateDialogListener implements DialogInterface.OnClickListener {

    final Activity activity;

    RateDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefsManager.getInstance().putBoolean("is_remind_me_later", false);
        PrivacyPolicy.rateApp(activity);
        dialog.dismiss();
    }
}
