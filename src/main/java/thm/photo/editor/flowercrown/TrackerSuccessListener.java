/*
 * On success, stores the raw response body in the tracker, overwriting any earlier response.
 */
package thm.photo.editor.flowercrown;

import com.android.volley.Response;

class TrackerSuccessListener implements Response.Listener<String> {
    final  Tracker tracker;

    TrackerSuccessListener(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onResponse(String response){
        tracker.response = response;
    }
}
