/*
 * Screen listing promoted apps in a grid, with a back button, a privacy link and a no-internet
 * banner. onCreate binds the views and creates an AdsGridLoader. onAdsLoaded shows and fills the
 * grid only when the loader's placeSevenAds list is non-empty.
 */
package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import thm.photo.editor.flowercrown.MitUtils.UnderlineTextView;
import thm.photo.editor.flowercrown.R;

public class TrendingAppActivity extends android.support.v7.app.AppCompatActivity implements AdsGridLoader.LoadListener {

    private GridView adsGrid;
    Activity activity;
    AdsGridLoader adsLoader;
    RelativeLayout adsTextLayout;
    UnderlineTextView privacyLink;

    @Override
    public void onAdsLoaded() {
        if (adsLoader.placeSevenAds.size() != 0){
            adsGrid.setVisibility(View.VISIBLE);
            adsTextLayout.setVisibility(View.VISIBLE);
            AdsGridAdapter grid = new AdsGridAdapter(activity, R.layout.ads_griditem, adsLoader.placeSevenAds);
            adsGrid.setAdapter(grid);
            adsGrid.setOnItemClickListener(new TrendingItemClickListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trendind_app);
        activity = this;
        // The loader is created before adsGrid and adsTextLayout are bound, so onAdsLoaded depends
        // on being called after onCreate returns.
        adsLoader = new AdsGridLoader(activity);
        ImageView back = (ImageView) findViewById(R.id.btn_Adsback);
        RelativeLayout noInternetLayout = (RelativeLayout) findViewById(R.id.no_internet_layout);
        adsTextLayout = (RelativeLayout) findViewById(R.id.layout_adstext);
        adsGrid     = (GridView) findViewById(R.id.ads_gridview);
        // Checked once at creation: the banner shows only when no network is available, and
        // nothing in this class updates it later.
        noInternetLayout.setVisibility(AdsConfig.isNetworkAvailable() ? View.GONE : View.VISIBLE);
        back.setOnClickListener(new TrendingCloseListener(this));
        privacyLink = (UnderlineTextView) findViewById(R.id.privacy);
        privacyLink.setOnClickListener(new TrendingPrivacyListener(this));
    }

}
