/*
 * Handles taps in the exit dialog's ad grid. The tapped position indexes placeTwoAds, the same
 * list the grid's adapter was built from. The item's link is opened as an app id on the store's
 * details page, with this package as referrer.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class ExitMarketItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    ExitMarketItemClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View viewClicked, int position, long id) {
        String appId = this.activity.adsLoader.placeTwoAds.get(position).getLink();
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId + "&&referrer=thm.photo.editor.flowercrown")));
    }

}
