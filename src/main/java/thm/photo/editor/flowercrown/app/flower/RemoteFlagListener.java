/*
 * Parses a Volley text reply as JSON and reads a boolean "flag" that decides whether the update
 * dialog may appear, keeping it with the saved remind-later setting on the main activity. With
 * remind-later set, the dialog waits until a week after the saved first-launch date; otherwise it
 * shows at once.
 */
package thm.photo.editor.flowercrown.app.flower;

import com.android.volley.Response;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import thm.photo.editor.flowercrown.PrefsManager;

class RemoteFlagListener implements Response.Listener<String> {
    final MainActivity activity;

    RemoteFlagListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("TAG", "onResponse: " + response);
        try {
            JSONObject object = new JSONObject(response);
            activity.isBackShown = object.getBoolean("flag");
            activity.flag = PrefsManager.getInstance().getBoolean("is_remind_me_later");
            // A missing first-launch date reads as 0, so with remind-later set the one-week check
            // passes right away.
            Long dateFirstLaunch = PrefsManager.getInstance().getLong("date_first_launch", 0);
            Log.e("TAG", "onCreate: " + activity.isBackShown);
            if (activity.isBackShown) {
                if (activity.flag) {
                    // Prompt again only once a week has passed since the first launch
                    if (System.currentTimeMillis() >= (dateFirstLaunch + 604800000L)) {
                        MainActivity.showUpdateDialog(activity.activity);
                    }
                } else {
                    MainActivity.showUpdateDialog(activity.activity);
                }
            }
        } catch (JSONException e) {
            // A malformed reply or a missing "flag" key throws JSONException, which is only
            // printed, so no dialog appears.
            e.printStackTrace();
        }
    }
}
