/*
 * Exercises the album grid and the final screen over real JPEG files in the app-named folder on
 * external storage. setUp grants storage permissions, creates that folder and clears
 * MainActivity's static albumAdapter, so each test can wait for the album to publish a fresh
 * adapter. save writes solid-colour pictures that the tests then expect to see listed, shown,
 * shared or deleted. assertShowsBlue checks a view's rendered centre, and answer clicks a button
 * on the latest alert dialog.
 */
package thm.photo.editor.flowercrown.app.flower;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.Start;

// The album and the final screen.
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /**
     * The album folder: external storage plus the app_name string. save writes into it.
     */
    File dir;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartupChecker.storagePermissions);
        dir = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        dir.mkdirs();
        // The album activity publishes its adapter in this static field. Clearing it lets waitFor
        // tell a new adapter from one left by an earlier test.
        MainActivity.albumAdapter = null;
    }

    /**
     * Writes a 40 x 40 bitmap filled with color as a JPEG at quality 95. JPEG is lossy, so colour
     * checks elsewhere use ranges instead of exact values.
     */
    File save(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    // What the view shows in its middle: laid out with a size, blue.
    static void assertShowsBlue(View view) {
        // A view with zero width or height has no pixel to sample, so layout is asserted first.
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        int px = PhotoPathTest.centre(view);
        // Thresholds rather than equality leave room for JPEG loss in the saved file.
        assertTrue(Color.blue(px) > 200 && Color.red(px) < 60);
    }

    /**
     * Idling after the click lets the button's listener finish its work before the caller asserts
     * on it.
     */
    static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void albumListsSavedJpegsNewestFirstOpensAndDeletesTiles() throws Exception {
        // Both JPEGs are expected in the list with Photo_2000 ahead of Photo_1000. The PNG and the
        // text file created next must be left out, because the expected list holds only these two
        // paths.
        File older = save("Photo_1000.jpg", Color.RED), newer = save("Photo_2000.jpg", Color.BLUE);
        new File(dir, "Photo_3000.png").createNewFile();
        new File(dir, "notes.txt").createNewFile();
        MainActivity main = (MainActivity) Start.launch();
        main.findViewById(R.id.myAlbum).performClick();
        // The album is built from the intent that the home screen's myAlbum button started.
        ActivityController<MyAlbumActivity> album = Robolectric.buildActivity(MyAlbumActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        HomeScreenTest.waitFor(() -> MainActivity.albumAdapter != null);
        AlbumGridAdapter adapter = MainActivity.albumAdapter;
        GridView grid = album.get().findViewById(R.id.lvImageList);
        assertSame(adapter, grid.getAdapter());
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), adapter.paths);
        // Idling lays out the grid, which gives it a height and creates its two child tiles.
        ShadowLooper.idleMainLooper();
        assertTrue(grid.getHeight() > 0);
        assertEquals(2, grid.getChildCount());

        // Child 0 is the first tile, which holds the newer, blue picture.
        View tile = grid.getChildAt(0);
        ImageView image = tile.findViewById(R.id.iv_album_image);
        // The image loader sets the drawable asynchronously, so waitFor polls until a
        // BitmapDrawable appears.
        HomeScreenTest.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        ShadowLooper.idleMainLooper();
        assertShowsBlue(image);
        image.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CrownFinalScreen.class.getName(), open.getComponent().getClassName());
        assertEquals(newer.getPath(), open.getStringExtra("ImagePath"));

        // Answering no keeps both the file and its tile. The second press, answered yes, deletes
        // the file and removes its path from the adapter.
        tile.findViewById(R.id.btn_album_delete).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newer.exists());
        assertEquals(2, grid.getCount());
        tile.findViewById(R.id.btn_album_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertEquals(Arrays.asList(older.getPath()), adapter.paths);
        assertEquals(1, grid.getCount());

        album.get().findViewById(R.id.btnBack).performClick();
        assertTrue(album.get().isFinishing());
        album.destroy();
        // Destroying the album activity leaves the ImageLoader singleton still initialised.
        assertTrue(ImageLoader.getInstance().isInited());
    }

    @Test
    public void albumWhoseFolderCannotBeListedShowsNoTiles() throws Exception {
        // Replaces the folder with a plain file of the same name, so it cannot be listed as a
        // directory. The album must still publish an adapter, with zero items.
        assertTrue(dir.delete() && dir.createNewFile());
        Robolectric.buildActivity(MyAlbumActivity.class).setup();
        HomeScreenTest.waitFor(() -> MainActivity.albumAdapter != null);
        assertEquals(0, MainActivity.albumAdapter.getCount());
    }

    @Test
    public void finalScreenShowsSharesAndDeletesThePicture() throws Exception {
        File photo = save("Photo_5000.jpg", Color.BLUE);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CrownFinalScreen.class).putExtra("ImagePath", photo.getPath());
        CrownFinalScreen screen = Robolectric.buildActivity(CrownFinalScreen.class, open).setup().get();
        // The saved JPEG is blue, so the image view must render blue in its middle.
        assertShowsBlue(screen.findViewById(R.id.iv_image));

        screen.findViewById(R.id.btn_Final_Share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI carries the app's provider authority, and its path is the file's absolute
        // path. The receiving app therefore reads through the provider, which the next two checks
        // do.
        assertEquals("content://thm.photo.editor.flowercrown.provider", uri.getScheme() + "://" + uri.getAuthority());
        assertEquals(photo.getAbsolutePath(), uri.getPath());
        assertEquals("image/jpeg", screen.getContentResolver().getType(uri));
        // A width of 40 matches the bitmap that save wrote, which shows the provider streams the
        // actual file.
        assertEquals(40, BitmapFactory.decodeStream(screen.getContentResolver().openInputStream(uri)).getWidth());

        screen.findViewById(R.id.btn_Final_Delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(photo.exists());
        // After deletion the screen starts MainActivity and finishes itself.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // The first file was deleted above, so a fresh picture is saved for this second screen.
        // Without just_check, back starts MainActivity.
        CrownFinalScreen again = Robolectric.buildActivity(CrownFinalScreen.class, open.putExtra("ImagePath", save("Photo_6000.jpg", Color.BLUE).getPath())).setup().get();
        again.findViewById(R.id.btnBack).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void fromTheShareScreenBackReturnsThereAndDeleteWorksWithoutAnAlbum() throws Exception {
        File photo = save("Photo_7000.jpg", Color.BLUE);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CrownFinalScreen.class)
                .putExtra("ImagePath", photo.getPath()).putExtra("just_check", true);
        // With just_check set, back only finishes the screen and starts nothing.
        CrownFinalScreen back = Robolectric.buildActivity(CrownFinalScreen.class, open).setup().get();
        back.findViewById(R.id.btnBack).performClick();
        assertTrue(back.isFinishing());
        assertNull(shadowOf(back).getNextStartedActivity());

        // albumAdapter is still null from setUp, yet deleting still removes the file and finishes
        // the screen.
        CrownFinalScreen screen = Robolectric.buildActivity(CrownFinalScreen.class, open).setup().get();
        screen.findViewById(R.id.btn_Final_Delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(photo.exists());
        assertTrue(screen.isFinishing());
    }
}
