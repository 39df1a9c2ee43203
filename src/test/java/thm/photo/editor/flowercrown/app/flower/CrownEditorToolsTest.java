/*
 * Drives each CrownEditor tool the same way. A picture goes into EditorState.sourceBitmap,
 * CrownEditor is opened, and the tool's button is clicked. The tool activity is built from the
 * recorded intent and worked. Its next button then returns the result to CrownEditor, whose
 * displayed pixels are checked. Before each test, AsyncTasks are routed to a cached thread pool,
 * and the override is removed after the test. Background work therefore runs on real threads, and
 * settle() must be called to join it and run the main-thread callbacks. Colours are compared per
 * channel with a tolerance of 2.
 */
package thm.photo.editor.flowercrown.app.flower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.crop.CropState;
import thm.photo.editor.flowercrown.customImageView.ImageEffects;
import thm.photo.editor.flowercrown.model.EditorState;

// CrownEditor's tools: adjust, effects, orientation and free crop, each given a picture and handing one back.
@RunWith(RobolectricTestRunner.class)
public class CrownEditorToolsTest {

    /**
     * Sets each pixel: columns left of w / 2 get left, the rest get right. For w = 40, columns 0
     * to 19 are left and 20 to 39 are right.
     */
    static Bitmap picture(int w, int h, int left, int right) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) bitmap.setPixel(x, y, x < w / 2 ? left : right);
        return bitmap;
    }

    /**
     * Samples (w / 2, h / 2). For picture this falls in the right-hand half, since column w / 2
     * takes right.
     */
    static int center(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Runs the main-looper tasks that fall due within ms of simulated time.
     */
    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    // The tools' AsyncTasks run on background threads, as on a phone; settle() waits for each and delivers its results.
    final List<Future<?>> tasks = new CopyOnWriteArrayList<>();

    @Before
    public void runTasksOnThreads() {
        ExecutorService threads = Executors.newCachedThreadPool();
        // Each submitted task is kept as a Future, so settle can join it.
        ShadowPausedAsyncTask.overrideExecutor(task -> tasks.add(threads.submit(task)));
    }

    @After
    public void restoreExecutor() {
        // Passing null restores Robolectric's own executor, so later tests do not share this pool.
        ShadowPausedAsyncTask.overrideExecutor(null);
    }

    void settle() throws Exception {
        // Joins every recorded task and rethrows its failure or times out after 10 seconds. The
        // copy-on-write list lets other threads add tasks while this loop walks a snapshot. The
        // 100 ms of idling afterwards runs the callbacks the tasks posted to the main thread.
        for (Future<?> task : tasks) task.get(10, TimeUnit.SECONDS);
        idle(100);
    }

    /**
     * A tolerance of 2 per channel absorbs rounding in the colour arithmetic.
     */
    static void assertColor(int r, int g, int b, int color) {
        assertEquals(r, Color.red(color), 2);
        assertEquals(g, Color.green(color), 2);
        assertEquals(b, Color.blue(color), 2);
    }

    CrownEditor crown;
    ShadowActivity.IntentForResult started;

    // Opens the tool from CrownEditor's button with the picture CrownEditor shows.
    <T extends Activity> T open(int crownButton, Class<T> tool, Bitmap picture) {
        // CrownEditor takes its picture from this static field, so it must be set before the
        // activity is built.
        EditorState.sourceBitmap = picture;
        crown = Robolectric.buildActivity(CrownEditor.class, new Intent(RuntimeEnvironment.getApplication(), CrownEditor.class)).setup().get();
        // Two simulated seconds let posted and delayed setup work run before the button is
        // clicked.
        idle(2000);
        crown.findViewById(crownButton).performClick();
        // The recorded request is kept in started, so next can deliver the tool's result against
        // it.
        started = shadowOf(crown).getNextStartedActivityForResult();
        assertEquals(tool.getName(), started.intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(tool, started.intent).setup().get();
        idle(2000);
        return activity;
    }

    // Presses the tool's next, hands its result to CrownEditor and returns the picture CrownEditor shows.
    Bitmap next(Activity tool) {
        tool.findViewById(R.id.btnNext).performClick();
        idle(100);
        assertTrue(tool.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tool).getResultCode());
        // receiveResult matches the result to CrownEditor's request through the started intent.
        shadowOf(crown).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(tool).getResultIntent());
        // The cast fails if CrownEditor shows anything other than a BitmapDrawable.
        return ((BitmapDrawable) crown.editImage.getDrawable()).getBitmap();
    }

    @Test
    public void adjustAppliesBrightnessContrastAndSaturation() throws Exception {
        // A uniform picture makes the centre pixel stand for the whole picture.
        AdjustActivity adjust = open(R.id.adjust, AdjustActivity.class, picture(40, 40, Color.rgb(200, 100, 50), Color.rgb(200, 100, 50)));
        SeekBar slider = adjust.findViewById(R.id.bright_seek_bar);
        // Each row holds a button id, a slider progress, and the expected red, green and blue
        // values. Each step builds on the previous result. Brightness 30 takes (200, 100, 50) to
        // (230, 130, 80), a shift of 30 per channel; contrast 20 then gives (231, 87, 15);
        // saturation 0 gives grey 118.
        int[][] steps = {{R.id.brightness, 30, 230, 130, 80}, {R.id.contrast, 20, 231, 87, 15}, {R.id.saturation, 0, 118, 118, 118}};
        for (int[] step : steps) {
            adjust.findViewById(step[0]).performClick();
            assertEquals(View.VISIBLE, adjust.brightnessPanel.getVisibility());
            slider.setProgress(step[1]);
            // setProgress does not call onStopTrackingTouch, so the test calls it directly and
            // then settles the task it starts.
            adjust.onStopTrackingTouch(slider);
            settle();
            assertColor(step[2], step[3], step[4], center(((BitmapDrawable) adjust.editImage.getDrawable()).getBitmap()));
        }
        // next with the slider still open hands back the whole (square) picture
        Bitmap result = next(adjust);
        // The result must be square even though the slider panel is still open.
        assertEquals(result.getWidth(), result.getHeight());
        assertColor(118, 118, 118, center(result));
    }

    @Test
    public void imageEffectsClampEachChannel() {
        EditorState.sourceBitmap = picture(4, 4, Color.rgb(200, 100, 50), Color.rgb(200, 100, 50));
        ImageEffects effects = new ImageEffects(RuntimeEnvironment.getApplication());
        // Each channel is clamped. +100 turns (200, 100, 50) into (300, 200, 150), and red clamps
        // to 255. -60 gives (140, 40, -10), and blue clamps to 0.
        assertEquals(Color.rgb(255, 200, 150), effects.adjustBrightness(100).getPixel(1, 1));
        assertEquals(Color.rgb(140, 40, 0), effects.adjustBrightness(-60).getPixel(1, 1));
        // Contrast 80 pushes red up to the 255 limit and blue down to 0.
        assertEquals(Color.rgb(255, 38, 0), effects.adjustContrast(80).getPixel(1, 1));
        // sharpen keeps a flat picture flat (plus the kernel's offset of 1)
        assertEquals(Color.rgb(201, 101, 51), effects.sharpen(16).getPixel(1, 1));
    }

    @Test
    public void effectsShowPaperAndDesign() throws Exception {
        // A white picture, so the paper and design layers decide the final colour.
        EffectsActivity effects = open(R.id.my_filters, EffectsActivity.class, picture(40, 30, Color.WHITE, Color.WHITE));
        effects.findViewById(R.id.paper).performClick();
        settle();
        assertEquals(View.VISIBLE, effects.paperMenu.getVisibility());
        // one tile a paper, each showing its paper
        assertEquals(effects.paperNames.size(), effects.paperLayout.getChildCount());
        for (int i = 0; i < effects.paperNames.size(); i++) {
            View tile = ((ViewGroup) effects.paperLayout.getChildAt(i)).getChildAt(0);
            // Each tile's rendered centre must equal pixel (8, 8) of the matching paper asset,
            // loaded through loadAssetBitmap.
            assertEquals(effects.loadAssetBitmap("paper", effects.paperNames.get(i)).getPixel(8, 8), PhotoPathTest.centre(tile));
        }
        ((ViewGroup) effects.paperLayout.getChildAt(0)).getChildAt(0).performClick();
        effects.findViewById(R.id.design).performClick();
        idle(100);
        // Opening the design menu hides the paper menu.
        assertEquals(View.GONE, effects.paperMenu.getVisibility());
        ((ViewGroup) effects.designLayout.getChildAt(0)).getChildAt(0).performClick();
        idle(100);
        // paper1 (200, 60, 40) under the half transparent blue of design1
        assertColor(100, 30, 148, center(next(effects)));
    }

    @Test
    public void orientationFlipMirrorsThePicture() {
        // Red on the left half, blue on the right.
        OrientationActivity orientation = open(R.id.edit, OrientationActivity.class, picture(40, 30, Color.RED, Color.BLUE));
        orientation.findViewById(R.id.flip_vertical).performClick();
        Bitmap result = next(orientation);
        // After flip_vertical the halves swap sides. Blue is sampled at a quarter of the width and
        // red at three quarters.
        assertEquals(Color.BLUE, result.getPixel(result.getWidth() / 4, result.getHeight() / 2));
        assertEquals(Color.RED, result.getPixel(result.getWidth() * 3 / 4, result.getHeight() / 2));
    }

    /**
     * Sends one touch gesture: DOWN at the first point, UP at the last, MOVE between them, spaced
     * 20 ms apart.
     */
    static void draw(View view, float[][] points) {
        for (int i = 0; i < points.length; i++) {
            // With only two points the second one is the UP, so no MOVE is sent.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, action, points[i][0], points[i][1], 0));
        }
    }

    @Test
    public void freeCropKeepsThePixelsInsideThePath() throws Exception {
        FreeCrop crop = open(R.id.free_crop, FreeCrop.class, picture(100, 100, Color.GREEN, Color.GREEN));
        // A diamond centred at (160, 200) with half-diagonals of 100. The last two points repeat
        // the start, so the path closes with a MOVE and the UP lands on the same spot.
        draw(crop.cropView, new float[][]{{160, 100}, {260, 200}, {160, 300}, {60, 200}, {160, 100}, {160, 100}});
        assertEquals(View.VISIBLE, crop.cropContainer.getVisibility());
        crop.findViewById(R.id.btn_cut).performClick();
        settle();
        assertEquals(View.GONE, crop.cropContainer.getVisibility());
        // Cutting writes crop0.png into Android/data/<package>/Crops on external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Android/data/" + crop.getPackageName() + "/Crops/crop0.png").exists());
        Bitmap result = next(crop);
        assertEquals(Color.GREEN, center(result));
        // Inside the diamond the green survives. The corner pixel (2, 2) lies outside it and is
        // fully transparent, value 0.
        assertEquals(0, result.getPixel(2, 2));
    }

    @Test
    public void freeCropPathTooSmallCutsNothing() {
        FreeCrop crop = open(R.id.free_crop, FreeCrop.class, picture(100, 100, Color.GREEN, Color.GREEN));
        // Two points about 2 px apart make too small a path. No crop is recorded, the cut panel
        // stays hidden, and next leaves the tool open.
        draw(crop.cropView, new float[][]{{150, 150}, {152, 151}});
        assertFalse(CropState.hasCrop);
        assertEquals(View.GONE, crop.cropContainer.getVisibility());
        crop.findViewById(R.id.btnNext).performClick();
        assertFalse(crop.isFinishing());
    }

    @Test
    public void freeCropNextHandsBackTheCropWhenItsFolderCannotBeMade() throws Exception {
        FreeCrop crop = open(R.id.free_crop, FreeCrop.class, picture(100, 100, Color.GREEN, Color.GREEN));
        File crops = new File(Environment.getExternalStorageDirectory(), "Android/data/" + crop.getPackageName() + "/Crops");
        crops.getParentFile().mkdirs();
        // A plain file takes the Crops path, so that folder cannot be created. next, pressed
        // without cutting, must still hand back a green picture.
        assertTrue(crops.createNewFile());
        draw(crop.cropView, new float[][]{{160, 100}, {260, 200}, {160, 300}, {60, 200}, {160, 100}, {160, 100}});
        assertEquals(Color.GREEN, center(next(crop)));
    }
}
