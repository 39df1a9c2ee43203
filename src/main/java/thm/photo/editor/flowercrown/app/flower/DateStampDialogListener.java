/*
 * Postpones the prompt: on first use it stamps the current time as the first-launch date and sets
 * the remind-later flag, then closes the dialog.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.content.DialogInterface;

import thm.photo.editor.flowercrown.PrefsManager;

final class DateStampDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Zero means no stamp yet, so later presses keep the first date.
        if(MainActivity.lastActionTime==0){
            MainActivity.lastActionTime=System.currentTimeMillis();
            PrefsManager.getInstance().putLong("date_first_launch",MainActivity.lastActionTime);
            PrefsManager.getInstance().putBoolean("is_remind_me_later", true);
        }
        dialog.dismiss();

    }
}
