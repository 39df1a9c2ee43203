/*
 * Exercises the sticker library, the sticker screen and the photo-sticker flow started from
 * CrownEditor, on a 360x640dp xxhdpi screen (1080x1920 pixels at 3x). Setup puts an all-blue
 * 100x100 picture into EditorState and builds the editor. started() takes the editor's next
 * started-for-result intent, checks its request code and builds that screen through
 * PhotoPathTest.open. handBack() returns a screen's result code to the editor. Checks read the
 * editor's final picture at the centre of a placed sticker, so they rely on sticker views keeping
 * their layout position.
 */
package thm.photo.editor.flowercrown.app.flower;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.model.EditorState;
import thm.photo.editor.flowercrown.sticker.StickerView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StickerToolsTest {
    /**
     * Colours the tests expect at the top-left pixel of the library's first and second stickers.
     */
    static final int CROWN_1 = 0xffff00ff, CROWN_2 = 0xff00ffff;

    private CrownEditor editor;
    private IntentForResult request;

    @Before
    public void openEditor() {
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        EditorState.sourceBitmap = picture;
        editor = Robolectric.buildActivity(CrownEditor.class).setup().get();
        // Two seconds of idling let the editor's posted loading finish before any button is
        // pressed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    // Builds the screen CrownEditor has just started for a result.
    private <T extends Activity> T started(Class<T> screen, int requestCode) {
        request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        return PhotoPathTest.open(screen, request.intent);
    }

    private void handBack(Activity screen, Intent data) {
        // Tests pass null data, so the editor's handling rests only on the result code and the
        // static EditorState.
        shadowOf(editor).receiveResult(request.intent, shadowOf(screen).getResultCode(), data);
    }

    private static StickerLibrary tap(StickerLibrary library, int position) {
        GridView grid = library.findViewById(R.id.grid_sticker);
        // The clicked child and its position are passed, and the position doubles as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return library;
    }

    private static int shown(StickerView sticker) {
        Drawable d = ((ImageView) sticker.findViewById(R.id.stikerimage)).getDrawable();
        // Gives 0 while the image is not yet a BitmapDrawable, so waitFor keeps polling until the
        // sticker has loaded.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getPixel(0, 0) : 0;
    }

    private static int centre(Bitmap picture, View v) {
        // Reads the picture at the sticker's centre in its parent's coordinates. This relies on
        // the picture and the sticker's parent sharing origin and scale.
        return picture.getPixel(v.getLeft() + v.getWidth() / 2, v.getTop() + v.getHeight() / 2);
    }

    private StickerActivity stickerScreen() throws InterruptedException {
        editor.findViewById(R.id.sticker).performClick();
        // Sticker button, then the library (request 111), a tap on the first entry and the result
        // back. The editor then starts StickerActivity with request 101.
        handBack(tap(started(StickerLibrary.class, 111), 0), null);
        StickerActivity screen = started(StickerActivity.class, 101);
        HomeScreenTest.waitFor(() -> shown(screen.list.get(0)) == CROWN_1);
        return screen;
    }

    @Test
    public void libraryListsAssetStickersAndReturnsTheTappedOne() {
        editor.findViewById(R.id.sticker).performClick();
        StickerLibrary library = started(StickerLibrary.class, 111);
        GridView grid = library.findViewById(R.id.grid_sticker);
        assertEquals(3, grid.getAdapter().getCount());
        tap(library, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(library).getResultCode());
        assertEquals("assets://stickers/crown_2.png", EditorState.selectedStickerPath);
    }

    @Test
    public void stickerScreenShowsPictureWithStickerAndNextHandsItBack() throws InterruptedException {
        StickerActivity screen = stickerScreen();
        // The picture is fitted to the edit layout's width.
        assertEquals(screen.fl_editLayout.getWidth(), PhotoPathTest.shown(screen.image_edit).getWidth());
        screen.findViewById(R.id.btnNext).performClick();
        handBack(screen, null);
        Bitmap result = PhotoPathTest.shown(editor.editImage);
        assertEquals(CROWN_1, centre(result, screen.list.get(0)));
        // (5,5) lies outside the sticker, so the source blue must survive there.
        assertEquals(Color.BLUE, result.getPixel(5, 5));
    }

    @Test
    public void addPutsASecondStickerOnAndDeleteRemovesOne() throws InterruptedException {
        StickerActivity screen = stickerScreen();
        screen.findViewById(R.id.add_new).performClick();
        IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // The sticker screen opens the library itself, with the same request code 111 the editor
        // uses.
        assertEquals(111, started.requestCode);
        StickerLibrary library = tap(PhotoPathTest.open(StickerLibrary.class, started.intent), 1);
        shadowOf(screen).receiveResult(started.intent, shadowOf(library).getResultCode(), null);
        HomeScreenTest.waitFor(() -> shown(screen.list.get(1)) == CROWN_2);
        // Three children: the picture plus two stickers.
        assertEquals(3, screen.fl_editLayout.getChildCount());
        screen.list.get(0).findViewById(R.id.close).performClick();
        assertEquals(2, screen.fl_editLayout.getChildCount());
        // After the first sticker's close, its view is gone, yet list.get(1) still names the
        // second sticker, now at child index 1. The list entries are not shifted.
        assertEquals(screen.list.get(1), screen.fl_editLayout.getChildAt(1));
    }

    @Test
    public void addPhotoPutsThePickedPhotoOnThePicture() throws Exception {
        // Writes a 40x40 green PNG into the cache directory to serve as the picked photo.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.findViewById(R.id.add_photo).performClick();
        request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        // Returning the file's Uri from ACTION_PICK makes the editor start PhotoActivity with
        // request 666.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        PhotoActivity screen = started(PhotoActivity.class, 666);
        StickerView sticker = screen.stickers.get(0);
        HomeScreenTest.waitFor(() -> shown(sticker) == Color.GREEN);
        // A touch on the picture away from the sticker hides the bottom controls and the sticker's
        // close button.
        TextToolsTest.touch(screen.editImage, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.GONE, screen.bottomLayout.getVisibility());
        assertEquals(View.GONE, sticker.findViewById(R.id.close).getVisibility());
        screen.findViewById(R.id.btnNext).performClick();
        handBack(screen, null);
        assertEquals(Color.GREEN, centre(PhotoPathTest.shown(editor.editImage), sticker));
        assertEquals(Color.BLUE, PhotoPathTest.shown(editor.editImage).getPixel(5, 5));
    }

    @Test
    public void stickerResizeStaysWithinLimitsAndFlipToggles() throws InterruptedException {
        StickerView sticker = stickerScreen().list.get(0);
        View right = sticker.findViewById(R.id.right);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sticker.getLayoutParams();
        // The sticker starts 540 pixels wide, half the 1080-pixel screen. A 100-pixel drag of the
        // right handle then widens it by 200 to 740.
        assertEquals(540, sticker.getWidth());
        TextToolsTest.touch(right, MotionEvent.ACTION_DOWN, 500, 0);
        TextToolsTest.touch(right, MotionEvent.ACTION_MOVE, 600, 0);
        assertEquals(740, params.width);
        // From 600 this move would take the width past the upper limit, so it is refused.
        TextToolsTest.touch(right, MotionEvent.ACTION_MOVE, 1100, 0); // wider than 1.5 screens
        assertEquals(740, params.width);
        TextToolsTest.touch(right, MotionEvent.ACTION_MOVE, 200, 0); // narrower than a sixth
        assertEquals(740, params.width);
        View image = sticker.findViewById(R.id.stikerimage), flip = sticker.findViewById(R.id.flip);
        flip.performClick();
        assertEquals(-1f, image.getScaleX(), 0f);
        flip.performClick();
        assertEquals(1f, image.getScaleX(), 0f);
    }
}
