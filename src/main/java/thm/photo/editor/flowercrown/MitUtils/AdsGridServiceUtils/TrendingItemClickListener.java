/*
 * Grid click handler for TrendingAppActivity that opens the app store details page of the tapped
 * ad.
 */
package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class TrendingItemClickListener implements AdapterView.OnItemClickListener {
    final TrendingAppActivity activity;

    TrendingItemClickListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes placeSevenAds directly, so the grid must show that list in the same
        // order; the link is the ad's package_name from the server reply.
        String packageName = this.activity.adsLoader.placeSevenAds.get(position).getLink();
        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName + "&&referrer=thm.photo.editor.flowercrown")));
    }
}
