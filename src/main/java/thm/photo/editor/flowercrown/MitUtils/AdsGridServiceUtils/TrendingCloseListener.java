/*
 * Click handler that finishes the TrendingAppActivity it was built with, closing that screen.
 */
package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import android.view.View;

class TrendingCloseListener implements View.OnClickListener {
    final TrendingAppActivity activity;

    TrendingCloseListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
