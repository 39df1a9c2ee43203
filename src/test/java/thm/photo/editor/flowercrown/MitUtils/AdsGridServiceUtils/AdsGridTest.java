/*
 * Drives the Settings and Trending screens from the home screen and checks the URIs they open,
 * using the viewed, waitFor, market and PRIVACY helpers from HomeScreenTest. openFromHome launches
 * the app through Start.launch, clicks a home entry, checks which activity class was started, and
 * builds that activity from the same intent. The last test uses the AdsService on the ads.port
 * port, 18089 by default. It counts requests by path and feeds parseAds a hand-written places
 * JSON.
 */
package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static thm.photo.editor.flowercrown.app.flower.HomeScreenTest.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adsservice.AdsService;
import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.Start;

// Settings and Trending screens, the places' parsing and the first-launch rule of download_app.
@RunWith(RobolectricTestRunner.class)
public class AdsGridTest {
    static <T extends Activity> T openFromHome(int entry, Class<T> screen) throws Exception {
        Activity main = Start.launch();
        main.findViewById(entry).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // Fails if the click started a different screen, before any building is done.
        assertEquals(screen.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(screen, open).setup().get();
    }

    @Test
    public void settingsLinksAndPlaceFourGrid() throws Exception {
        SettingsActivity settings = openFromHome(R.id.layout_setting, SettingsActivity.class);
        settings.findViewById(R.id.btn_ratenowST).performClick();
        assertEquals("market://details?id=thm.photo.editor.flowercrown", viewed(settings));
        settings.findViewById(R.id.btn_moreappsST).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", viewed(settings));
        settings.findViewById(R.id.text_privacy).performClick();
        assertEquals(PRIVACY, viewed(settings));
        // The grid fills from the ads service after setup, so the test waits for both items before
        // clicking.
        waitFor(() -> settings.adsGrid.getVisibility() == View.VISIBLE && settings.adsGrid.getCount() == 2);
        // Position 1 is the second ad, which is expected to link to com.example.blur.
        settings.adsGrid.performItemClick(null, 1, 1);
        assertEquals(market("com.example.blur"), viewed(settings));
        settings.findViewById(R.id.btn_Back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void trendingPlaceSevenGridAndNoInternetNotice() throws Exception {
        TrendingAppActivity trending = openFromHome(R.id.layout_trending, TrendingAppActivity.class);
        assertEquals(View.GONE, trending.findViewById(R.id.no_internet_layout).getVisibility());
        GridView grid = trending.findViewById(R.id.ads_gridview);
        waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getCount() == 2);
        grid.performItemClick(null, 0, 0);
        assertEquals(market("com.example.faceswap"), viewed(trending));
        trending.findViewById(R.id.privacy).performClick();
        assertEquals(PRIVACY, viewed(trending));
        trending.findViewById(R.id.btn_Adsback).performClick();
        assertTrue(trending.isFinishing());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, AdsConfig.isEnabled() reports false, and a new Trending screen
        // shows its no-internet layout instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(AdsConfig.isEnabled());
        TrendingAppActivity offline = Robolectric.buildActivity(TrendingAppActivity.class).setup().get();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.no_internet_layout).getVisibility());
    }

    @Test
    public void parsesThePlacesAndPostsDownloadAppOnFirstLaunchOnly() throws Exception {
        AdsService ads = AdsService.start(Integer.getInteger("ads.port", 18089));
        // Clearing the recorded requests first means the counts below see only these two launches.
        ads.requests.clear();
        AdsGridLoader first = Robolectric.buildActivity(SettingsActivity.class).setup().get().adsLoader;
        waitFor(() -> !first.baseUrl.isEmpty() && first.placeSevenAds.size() == 2);
        assertEquals("market://details?id=com.example.frames", first.baseUrl);
        AdsGridLoader loader = Robolectric.buildActivity(SettingsActivity.class).setup().get().adsLoader;
        // Expects two display_ads requests, one per screen, but a single download_app request: the
        // second launch must not post it again.
        waitFor(() -> ads.requests.stream().filter(r -> r.startsWith("/display_ads")).count() >= 2);
        assertEquals(1, ads.requests.stream().filter(r -> r.startsWith("/download_app")).count());

        int one = loader.placeOneAds.size(), four = loader.placeFourAds.size();
        // The place with id 3 is parsed but must leave placeOneAds unchanged, while the place with
        // id 4 adds one item.
        loader.parseAds("{\"places\":[{\"id\":\"3\",\"ads\":[{\"name\":\"X\",\"package_name\":\"x\",\"icon\":\"i\"}]},"
                + "{\"id\":\"4\",\"ads\":[{\"name\":\"Blur\",\"package_name\":\"com.b\",\"icon\":\"http://h/b.png\"}]}]}");
        assertEquals(one, loader.placeOneAds.size());
        assertEquals(four + 1, loader.placeFourAds.size());
        // The new item is appended at the old size after the existing ones, rather than replacing
        // the list.
        AdItem item = loader.placeFourAds.get(four);
        assertEquals("Blur", item.getName());
        assertEquals("com.b", item.getLink());
        // The JSON fields name, package_name and icon map to getName, getLink and getImageUrl.
        assertEquals("http://h/b.png", item.getImageUrl());
    }
}
