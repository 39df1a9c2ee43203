/*
 * Full-screen settings screen with rate, more-apps and back buttons plus a grid of promoted apps.
 * onCreate lays out and binds the views, then creates an AdsGridLoader. When the onAdsLoaded
 * callback arrives with a non-empty placeFourAds list, the ad sections are shown and filled
 * through AdsGridAdapter. Button clicks go through onClick to the PrivacyPolicy helpers.
 */
package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import thm.photo.editor.flowercrown.MitUtils.PrivacyPolicy;
import thm.photo.editor.flowercrown.R;

public class SettingsActivity extends android.support.v7.app.AppCompatActivity implements
        View.OnClickListener, AdsGridLoader.LoadListener {

    GridView adsGrid;
    LinearLayout adsLayout, adsTextLayout;
    AdsGridLoader adsLoader;
    Activity activity;
    LinearLayout rateNowButton, moreAppsButton;
    ImageView backButton;
    InterstitialAds activityRef;

    private void setupViews() {
        rateNowButton = (LinearLayout) findViewById(R.id.btn_ratenowST);
        moreAppsButton = (LinearLayout) findViewById(R.id.btn_moreappsST);
        backButton = (ImageView) findViewById(R.id.btn_Back);
        adsLayout = (LinearLayout) findViewById(R.id.layout_adsview_setting);
        adsGrid = (GridView) findViewById(R.id.ads_gridview);
        rateNowButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // A view holds one click listener, so this replaces the one set just above: back clicks go
        // to SettingsCloseListener, not to onClick.
        backButton.setOnClickListener(new SettingsCloseListener(this));
    }

    @Override
    public void onAdsLoaded() {

        // An empty list leaves the ad layouts with whatever visibility the layout file gave them.
        if (adsLoader.placeFourAds.size() != 0){
            adsLayout.setVisibility(View.VISIBLE);
            adsGrid.setVisibility(View.VISIBLE);
            // adsTextLayout is bound in onCreate after setupViews, so this callback needs onCreate
            // to have finished.
            adsTextLayout.setVisibility(View.VISIBLE);
            AdsGridAdapter grid = new AdsGridAdapter(activity, R.layout.ads_griditem, adsLoader.placeFourAds);

            adsGrid.setAdapter(grid);
            adsGrid.setOnItemClickListener(new SettingsItemClickListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_moreappsST:
                PrivacyPolicy.openMoreApps(this);
                break;

            case R.id.btn_ratenowST:
                PrivacyPolicy.rateApp(this);
                break;

            case R.id.text_privacy:
                PrivacyPolicy.openPrivacyPolicy((Context) this);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);
        setupViews();
        adsGrid   = (GridView) findViewById(R.id.ads_gridview);
        adsTextLayout = (LinearLayout) findViewById(R.id.layout_adstext);
        activity      = this;
        activityRef   = new InterstitialAds(activity);
        // Created after every view is bound, so a callback from the loader finds them set.
        adsLoader     = new AdsGridLoader(activity);
    }

}
