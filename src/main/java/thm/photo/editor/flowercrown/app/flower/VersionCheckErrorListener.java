/*
 * Volley error callback for the remote request; it only logs the error message, so a failed
 * request shows no dialog and changes no state.
 */
package thm.photo.editor.flowercrown.app.flower;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.util.Log;

class VersionCheckErrorListener implements Response.ErrorListener {

    final MainActivity activity;

    VersionCheckErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        Log.e("Error Grid Ads", "==>" + e.getMessage());
    }
}
