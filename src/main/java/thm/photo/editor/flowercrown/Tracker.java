package thm.photo.editor.flowercrown;

import com.android.volley.Request;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils.AppController;
import thm.photo.editor.flowercrown.MitUtils.LoadMakSekure;

// Receives the store's install referrer (the ads' store links carry referrer=thm.photo.editor.flowercrown)
// and reports the install to the ads service.
public class Tracker extends BroadcastReceiver {
    String response;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The ads service base plus "track_install"; the referrer extra is null when the broadcast
        // carries none.
        String url = new LoadMakSekure(context).MitAdsService() + "track_install";
        // Goes on the app's shared request queue; success and failure each go to the tracker's own
        // listener.
        AppController.getInstance().addToRequestQueue(new TrackingRequest(this, Request.Method.POST, url, new TrackerSuccessListener(this),
                new TrackerErrorListener(this), intent.getStringExtra("referrer")));
    }
}
