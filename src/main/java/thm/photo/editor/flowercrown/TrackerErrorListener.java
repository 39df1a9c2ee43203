/*
 * Ignores tracking request failures, so the tracker's stored response keeps whatever value it had
 * before.
 */
package thm.photo.editor.flowercrown;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TrackerErrorListener implements Response.ErrorListener{
    final Tracker tracker;

    TrackerErrorListener(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
