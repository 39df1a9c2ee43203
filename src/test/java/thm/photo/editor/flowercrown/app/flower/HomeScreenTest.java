/*
 * Drives MainActivity, launched through Start, against the ads service on a loopback port. It
 * covers storage-permission prompts, the ads grid and exit dialog that open store and privacy
 * pages, and the update dialog with its remind-later rule kept in PrefsManager. The static helpers
 * waitFor, viewed and market are also used by the other test classes, where they appear. Store
 * pages are compared as exact market: URI strings.
 */
package thm.photo.editor.flowercrown.app.flower;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import adsservice.AdsService;
import thm.photo.editor.flowercrown.PrefsManager;
import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.Start;
import thm.photo.editor.flowercrown.model.EditorState;

// The home screen against the ads-service stand-in on loopback.
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The page that the share entry, the privacy text and the exit dialog's privacy link must all
     * open.
     */
    public static final String PRIVACY = "https://example.com/flowercrown/privacy_policy.html";

    /**
     * Polls up to 500 times, idling the main looper and sleeping 20 ms each round, about 10
     * seconds in all. The final assertion fails the test if the condition never held.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) { ShadowLooper.idleMainLooper(); Thread.sleep(20); }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns the data URI of the next started activity, and throws if no activity was started.
     */
    public static String viewed(Activity a) { return shadowOf(a).getNextStartedActivity().getData().toString(); }

    /**
     * The double ampersand and the app's own package as referrer are part of the expected string,
     * so the comparison is exact.
     */
    public static String market(String pkg) { return "market://details?id=" + pkg + "&&referrer=thm.photo.editor.flowercrown"; }

    @Test
    public void startAsksForStorageUntilGrantedThenEntriesOpen() throws Exception {
        MainActivity main = (MainActivity) Start.launch();
        assertNotNull(PrefsManager.getInstance());
        assertTrue(ImageLoader.getInstance().isInited());
        ShadowActivity shadow = shadowOf(main);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        // Index 1 of the permission request must be WRITE_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[1]);
        shadow.clearNextStartedActivities();
        for (int id : new int[] {R.id.btnStartGallery, R.id.btnStartCamera, R.id.myAlbum}) {
            main.findViewById(id).performClick();
            // The old request is evaluated as the first argument before asked is reassigned. Each
            // click must therefore raise a new request object and start nothing.
            assertNotSame(asked, asked = shadow.getLastRequestedPermission());
            assertNull(shadow.getNextStartedActivity());
        }
        // Once the permissions are granted, the same entries open their screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartupChecker.storagePermissions);
        main.findViewById(R.id.myAlbum).performClick();
        assertEquals(MyAlbumActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnStartGallery).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The picked URI is stored in EditorState.imageUri, the crop screen is started with
        // isFromMain, and the home screen finishes.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertTrue(crop.getBooleanExtra("isFromMain", false));
        assertEquals(photo, EditorState.imageUri);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeGridEntriesAndExitDialog() throws Exception {
        AdsService ads = AdsService.start(Integer.getInteger("ads.port", 18089));
        MainActivity main = (MainActivity) Start.launch();
        // Waits until the grid is visible and two ads have been loaded into placeTwoAds.
        waitFor(() -> main.adsGrid.getVisibility() == View.VISIBLE && main.adsLoader.placeTwoAds.size() == 2);
        assertTrue(ads.requests.stream().anyMatch(r -> r.startsWith("/display_ads") && r.contains("package_name=thm.photo.editor.flowercrown")));
        GridView grid = main.adsGrid;
        // The adapter's view at position 1 must carry the service's second ad name, and clicking
        // it opens that app's store page.
        View tile = grid.getAdapter().getView(1, null, grid);
        assertEquals("Collage Maker", ((TextView) tile.findViewById(R.id.txt_grid_appname)).getText().toString());
        grid.performItemClick(tile, 1, 1);
        assertEquals(market("com.example.collage"), viewed(main));

        main.findViewById(R.id.layout_share).performClick();
        assertEquals(PRIVACY, viewed(main));
        main.findViewById(R.id.text_privacy).performClick();
        assertEquals(PRIVACY, viewed(main));

        // Back opens the exit dialog, whose grid shows two ads.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        GridView exitGrid = exit.findViewById(R.id.ads_gridview);
        assertEquals(View.VISIBLE, exit.findViewById(R.id.layout_bdadstext).getVisibility());
        assertEquals(2, exitGrid.getCount());
        // A click at position 0 with a null view still opens the first ad's store page.
        exitGrid.performItemClick(null, 0, 0);
        assertEquals(market("com.example.stickers"), viewed(main));
        exit.findViewById(R.id.privacy).performClick();
        assertEquals(PRIVACY, viewed(main));
        // No closes the dialog and keeps the activity. The exit entry followed by yes finishes it.
        exit.findViewById(R.id.btn_no_backadsdialog).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.findViewById(R.id.layout_exit).performClick();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btn_yes_backadsdialog).performClick();
        assertFalse(exit.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateDialogFromVersionCheckAndItsWeekRule() throws Exception {
        AdsService ads = AdsService.start(Integer.getInteger("ads.port", 18089));
        // Clearing remind-later lets the version check show the update dialog at launch.
        PrefsManager.getInstance().putBoolean("is_remind_me_later", false);
        MainActivity main = (MainActivity) Start.launch();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The version check must send version_code=1.
        assertTrue(ads.requests.stream().anyMatch(r -> r.startsWith("/check_version_code") && r.contains("version_code=1")));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=thm.photo.editor.flowercrown", viewed(main));
        assertFalse(update.isShowing());

        // The static lastActionTime is zeroed before showUpdateDialog is called directly, so
        // nothing from the first dialog carries over.
        MainActivity.lastActionTime = 0;
        MainActivity.showUpdateDialog(main);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative answer sets remind-later and stores date_first_launch, which must lie
        // within the last minute (60000 ms).
        assertTrue(PrefsManager.getInstance().getBoolean("is_remind_me_later"));
        long firstLaunch = PrefsManager.getInstance().getLong("date_first_launch", 0);
        assertTrue(System.currentTimeMillis() - firstLaunch < 60000);

        // Reminded later: the dialog returns only a week after the first launch.
        ShadowAlertDialog.reset();
        // With remind-later set and less than a week since the first launch, even flag true shows
        // no dialog.
        new RemoteFlagListener(main).onResponse("{\"flag\":true}");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // 604800000 ms is 7 x 24 x 3600 x 1000, one week. Moving the first launch back by a week
        // passes the rule, so flag false still shows nothing and flag true now shows the dialog.
        PrefsManager.getInstance().putLong("date_first_launch", firstLaunch - 604800000L);
        new RemoteFlagListener(main).onResponse("{\"flag\":false}");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        new RemoteFlagListener(main).onResponse("{\"flag\":true}");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
