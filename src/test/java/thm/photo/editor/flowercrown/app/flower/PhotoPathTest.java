/*
 * Follows a photo from the home screen through the crop screen, EditorActivity and CrownEditor to
 * a saved JPEG, its share screen and its deletion. The screen is 360 x 640 dp at mdpi, so view
 * sizes equal pixel sizes. Pictures are built in code as 200 x 100 bitmaps with coloured halves.
 * They enter through content-resolver streams, the camera's temp file or EditorState, whose static
 * fields carry pictures between the screens. Helpers open an activity and idle the looper, click a
 * button and check the started class and request code, and sample a view's rendered centre;
 * AlbumTest and CrownEditorToolsTest reuse some of them.
 */
package thm.photo.editor.flowercrown.app.flower;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.*;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.Start;
import thm.photo.editor.flowercrown.model.EditorState;

// The main path: a picked or shot photo is cropped, edited in CrownEditor, saved into the album and shared.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class PhotoPathTest {
    @Before
    public void storage() {
        // Mounted storage and granted read/write permissions before each test let the screens read
        // and save files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // 200 x 100, the left half one colour, the right half another.
    static Bitmap halves(int left, int right) {
        // The whole picture is filled with left, then x 100 to 200 is painted with right.
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(left);
        Paint paint = new Paint();
        paint.setColor(right);
        new Canvas(picture).drawRect(100, 0, 200, 100, paint);
        return picture;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setIntent's class is set to screen, and setup drives the activity to resumed. Two
        // simulated seconds then let its posted work run.
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return activity;
    }

    /**
     * Asserts both the class of the started activity and the request code it was started with.
     */
    static IntentForResult click(Activity activity, int button, Class<?> opened, int request) {
        activity.findViewById(button).performClick();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(opened.getName(), started.intent.getComponent().getClassName());
        assertEquals(request, started.requestCode);
        return started;
    }

    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * A one-step drag: DOWN at the start, a single MOVE to the end, and UP there, at 0, 10 and 20
     * ms.
     */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /**
     * PNG is lossless, so exact colour checks survive encoding and decoding.
     */
    static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Renders the view into a bitmap of its own size and reads the middle pixel. The view must be
     * laid out, since createBitmap rejects a zero width or height.
     */
    static int centre(View view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    // The device's media provider, which scans the camera's output file as its intent leaves the app.
    public static class MediaScanner extends ContentProvider {
        /**
         * For any method it returns a bundle holding the same media URI under EXTRA_STREAM. The
         * other overrides return nothing useful.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    // The crop the home screen opens once the gallery (2) or the camera (1) has given its picture.
    static CropImageActivity cropFromHome(int request, Intent data) throws Exception {
        MainActivity main = (MainActivity) Start.launch();
        // Request 2 takes the gallery path. Any other value takes the camera path, which registers
        // MediaScanner under MediaStore's authority and writes a green PNG into
        // MainActivity.tempFile to act as the shot.
        if (request == 2) {
            main.findViewById(R.id.btnStartGallery).performClick();
            assertEquals(2, shadowOf(main).getNextStartedActivityForResult().requestCode);
        } else {
            Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
            main.findViewById(R.id.btnStartCamera).performClick();
            IntentForResult shot = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
            assertEquals(1, shot.requestCode);
            Files.write(MainActivity.tempFile.toPath(), png(halves(Color.GREEN, Color.GREEN)));
        }
        // onActivityResult is called directly with the request code. The camera path passes null
        // data.
        main.onActivityResult(request, Activity.RESULT_OK, data);
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertTrue(crop.getBooleanExtra("isFromMain", false));
        return open(CropImageActivity.class, crop);
    }

    @Test
    public void pickedAndShotPicturesReachTheCrop() throws Exception {
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png(halves(Color.RED, Color.RED))));
        // The picked red picture reaches the crop, and EditorState.imageUri keeps the picked URI.
        // The camera path instead shows green and sets a file URI for tempFile.
        assertEquals(Color.RED, centre(cropFromHome(2, new Intent().setData(picked)).cropView));
        assertEquals(picked, EditorState.imageUri);
        assertEquals(Color.GREEN, centre(cropFromHome(1, null).cropView));
        assertEquals(Uri.fromFile(MainActivity.tempFile), EditorState.imageUri);
    }

    @Test
    public void anUnreadablePictureClosesTheCrop() {
        EditorState.imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "missing.jpg"));
        // A file URI to a file that does not exist makes the crop screen finish.
        assertTrue(open(CropImageActivity.class, new Intent().putExtra("isFromMain", true)).isFinishing());
    }

    @Test
    public void cropReturnsThePixelsInsideItsRectangleAtItsRatio() {
        EditorState.sourceBitmap = halves(Color.RED, Color.BLUE);
        CropImageActivity crop = open(CropImageActivity.class, new Intent());
        // the picture is fitted to the view's width, 360 x 180, under a 180 square in its middle
        float top = (crop.cropView.getHeight() - 180) / 2f;
        // The square spans x 90 to 270 and y top to top + 180. Pulling its bottom-right corner in
        // by 90 leaves x 90 to 180, y top to top + 90.
        drag(crop.cropView, 270, top + 180, 180, top + 90);     // the bottom-right corner in: a 90 square
        // Dragging by -120 would pass the left edge, so the square stops at x 0 to 90.
        drag(crop.cropView, 120, top + 45, 0, top + 45);        // moved to the left edge
        crop.doneButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap left = EditorState.croppedBitmap;
        // The scale is 360 / 200 = 1.8, so the 90 view-pixel square is 90 / 1.8 = 50 picture
        // pixels. It lies in the red left half, so (49, 49) is red.
        assertEquals(50, left.getWidth());
        assertEquals(50, left.getHeight());
        assertEquals(Color.RED, left.getPixel(49, 49));
    }

    // The editor after the home screen's crop: the square in the middle of the picture, red | blue, at 360 x 360.
    static EditorActivity editor() {
        // Red | blue goes through the crop from the home screen, and EditorActivity is opened from
        // the intent the crop starts. The result is 360 tall, red at x 10 and blue at x 350.
        Uri picked = Uri.parse("content://media/external/images/media/8");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png(halves(Color.RED, Color.BLUE))));
        EditorState.imageUri = picked;
        CropImageActivity crop = open(CropImageActivity.class, new Intent().putExtra("isFromMain", true));
        crop.doneButton.performClick();
        EditorActivity editor = open(EditorActivity.class, shadowOf(crop).getNextStartedActivity());
        Bitmap shown = shown(editor.editedImage);
        assertEquals(360, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(10, 180));
        assertEquals(Color.BLUE, shown.getPixel(350, 180));
        return editor;
    }

    @Test
    public void crownEditorShowsThePictureItsCropperCropsItAndNextHandsItToTheEditor() {
        EditorActivity editor = editor();
        Bitmap before = shown(editor.editedImage);
        IntentForResult edit = click(editor, R.id.btnEdit, CrownEditor.class, EditorActivity.REQUEST_EDIT);
        CrownEditor crownEditor = open(CrownEditor.class, edit.intent);
        crownEditor.findViewById(R.id.btnBack).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crownEditor).getResultCode());
        // Back from CrownEditor gives RESULT_CANCELED. Fed back to the editor, it must keep the
        // very same bitmap instance.
        shadowOf(editor).receiveResult(edit.intent, Activity.RESULT_CANCELED, null);
        assertSame(before, shown(editor.editedImage));

        edit = click(editor, R.id.btnEdit, CrownEditor.class, EditorActivity.REQUEST_EDIT);
        crownEditor = open(CrownEditor.class, edit.intent);
        // The edit frame matches the 360-pixel screen width.
        assertEquals(360, crownEditor.editFrame.getHeight());
        assertEquals(Color.RED, shown(crownEditor.editImage).getPixel(10, 180));
        // the cropper's square, its top-left corner dragged to the middle, is the blue bottom-right quarter
        IntentForResult cropper = click(crownEditor, R.id.cropper, CropImageActivity.class, 888);
        CropImageActivity crop = open(CropImageActivity.class, cropper.intent);
        // The 360 x 360 picture sits vertically centred in the crop view. Dragging its top-left
        // corner from (0, top) to (180, top + 180) leaves the bottom-right 180 square, which is
        // the blue quarter.
        float top = (crop.cropView.getHeight() - 360) / 2f;
        drag(crop.cropView, 0, top, 180, top + 180);
        crop.doneButton.performClick();
        assertEquals(180, EditorState.croppedBitmap.getWidth());
        // The crop's result code is forwarded to CrownEditor against request 888.
        shadowOf(crownEditor).receiveResult(cropper.intent, shadowOf(crop).getResultCode(), null);
        ShadowLooper.idleMainLooper();
        assertEquals(Color.BLUE, shown(crownEditor.editImage).getPixel(10, 10));

        crownEditor.findViewById(R.id.btnNext).performClick();
        // next in CrownEditor passes its result code back to the editor, which then shows the blue
        // crop at (10, 10).
        shadowOf(editor).receiveResult(edit.intent, shadowOf(crownEditor).getResultCode(), null);
        ShadowLooper.idleMainLooper();
        assertEquals(Color.BLUE, shown(editor.editedImage).getPixel(10, 10));
    }

    @Test
    public void saveWritesAJpegIntoTheAlbumAndShareOffersViewsAndDeletesIt() throws Exception {
        EditorActivity editor = editor();
        editor.findViewById(R.id.btnSave).performClick();
        // The save starts an activity whose ImagePath extra names the written file.
        Intent saved = shadowOf(editor).getNextStartedActivity();
        File file = new File(saved.getStringExtra("ImagePath"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Flower Crown Photo Editor"), file.getParentFile());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding fills options.outMimeType, which confirms the file is a JPEG 360 pixels wide.
        assertEquals(360, BitmapFactory.decodeFile(file.getPath(), options).getWidth());
        assertEquals("image/jpeg", options.outMimeType);

        ShareImageActivity share = open(ShareImageActivity.class, saved);
        assertEquals(View.VISIBLE, share.imageView.getVisibility());
        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // The shared URI is the EXTRA_STREAM of the intent wrapped inside the chooser.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("thm.photo.editor.flowercrown.provider", uri.getAuthority());
        assertEquals(file.getAbsolutePath(), uri.getPath());
        // the app that takes the share opens the picture through its ContentResolver
        assertEquals(360, BitmapFactory.decodeStream(share.getContentResolver().openInputStream(uri)).getWidth());
        share.findViewById(R.id.btn_view).performClick();
        assertEquals(CrownFinalScreen.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());

        // Confirming the delete removes the file and starts MainActivity.
        share.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(file.exists());
        assertEquals(MainActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }
}
