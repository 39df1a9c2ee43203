/*
 * Drives the colour splash screen end to end under Robolectric. Each test builds CrownEditor,
 * presses its splash button and builds SplashActivity from the captured intent. It then judges the
 * result by rendering the drawing layout to a bitmap and reading pixels. Setup makes AsyncTask
 * work run inline and puts a quartered source picture into the static EditorState, so the gray
 * conversion is done after one idle(). stroke() drags a straight touch line across the zoom view,
 * and gray() marks converted pixels. The tests cover both brushes, the size slider, colour
 * tinting, zoom panning, clear and reset, and the result handed back to CrownEditor.
 */
package thm.photo.editor.flowercrown.app.flower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.model.EditorState;

// The colour splash tool, opened from CrownEditor's splash button. The 100x100
// picture (red, green / blue, yellow quarters) is fitted to 320x320: quarters of 160 pixels.
@RunWith(RobolectricTestRunner.class)
public class SplashToolTest {
    /**
     * Full-alpha colours, so a pixel the brush uncovers can be compared with the source colour
     * exactly.
     */
    static final int RED = 0xffff0000, GREEN = 0xff00ff00, BLUE = 0xff0000ff;
    /**
     * crown and request are set by screen(), so a test can feed the splash result back to the same
     * editor with the intent that started it.
     */
    CrownEditor crown;
    IntentForResult request;

    @Before
    public void picture() {
        // Background work runs inline, but its completion still reaches the main looper, so the
        // loading view hides only once idle() runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // brushSize is static and shared between tests. It is reset to 30 so that stroke widths
        // and the slider's "> 50" check start from a known value.
        EditorState.brushSize = 30;
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.YELLOW);
        // Fills the top-left, top-right and bottom-left 50x50 quarters, leaving the yellow from
        // eraseColor in the bottom-right. i % 50 is the column and i / 50 the row, so i = 51 sets
        // (1,1), (51,1) and (1,51).
        for (int i = 0; i < 50 * 50; i++) {
            picture.setPixel(i % 50, i / 50, RED);
            picture.setPixel(50 + i % 50, i / 50, GREEN);
            picture.setPixel(i % 50, 50 + i / 50, BLUE);
        }
        // Must be set before any screen is built, because the screens read it.
        EditorState.sourceBitmap = picture;
    }

    private static void idle() {
        // Runs the main-looper tasks that fall due within the next second, such as posted layout
        // and async results.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    // The screen as CrownEditor's splash button starts it.
    private SplashActivity screen() {
        // setup() runs the editor through create, start, resume and visible. The idle lets its
        // posted work finish before the button is pressed.
        crown = Robolectric.buildActivity(CrownEditor.class).setup().get();
        idle();
        click(crown, R.id.splash);
        // The splash button starts SplashActivity for a result. The test pins request code 555 and
        // builds the screen from that intent, as the system would.
        request = shadowOf(crown).getNextStartedActivityForResult();
        assertEquals(555, request.requestCode);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, request.intent).setup().get();
        idle();
        return splash;
    }

    private SplashActivity open() {
        SplashActivity splash = screen();
        // Pressing start first converts the picture to gray, so tests paint on the converted
        // image.
        click(splash, R.id.start);
        return splash;
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /**
     * Sends DOWN at (x1,y1), ten MOVEs at equal steps and UP at (x2,y2), each 1 ms later than the
     * last. For 20→140 the moves land at 32, 44, … 140. The coordinates are the zoom view's own,
     * and they match the 320x320 picture's quarters: x < 160 is red or blue.
     */
    private static void stroke(Activity screen, float x1, float y1, float x2, float y2) {
        View view = screen.findViewById(R.id.zoom_view);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x2, y2, 0));
        idle();
    }

    private static Bitmap shown(Activity screen) {
        return drawn(screen.findViewById(R.id.drawing_layout));
    }

    private static Bitmap drawn(View view) {
        // The bitmap takes the view's laid-out size, so a test sees the picture as fitted on
        // screen.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean gray(int pixel) {
        // Alpha is ignored; only equal red, green and blue count as gray.
        return Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel);
    }

    @Test
    public void opensGrayWithTheColoursKept() {
        SplashActivity splash = screen();
        // Before start the unconverted picture shows, and (80,80) lies in the red quarter.
        assertEquals(RED, shown(splash).getPixel(80, 80));
        splash.findViewById(R.id.start).performClick();
        assertEquals(View.GONE, splash.findViewById(R.id.start).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.loading).getVisibility());
        idle();
        assertEquals(View.GONE, splash.findViewById(R.id.loading).getVisibility());
        Bitmap shown = shown(splash);
        assertTrue(shown.getWidth() == 320 && shown.getHeight() == 320);
        int red = shown.getPixel(80, 80), green = shown.getPixel(240, 80), blue = shown.getPixel(80, 240);
        assertTrue(gray(red) && gray(green) && gray(blue));
        // The gray levels must keep a brightness order: green's is lightest and blue's darkest. A
        // plain channel average would give 85 for both red (255,0,0) and green (0,255,0) and fail
        // this check.
        assertTrue(Color.red(green) > Color.red(red) && Color.red(red) > Color.red(blue));
    }

    @Test
    public void originalBrushBringsColoursBackAndGrayBrushGreysThem() {
        SplashActivity splash = open();
        click(splash, R.id.original);
        // With brush 30 the stroke along y = 80 uncovers a band 15 above and below. (80,80) shows
        // red again, while (80,110), 30 below, stays gray, as do the untouched quarters.
        stroke(splash, 20, 80, 140, 80);
        Bitmap shown = shown(splash);
        assertEquals(RED, shown.getPixel(80, 80));
        assertTrue(gray(shown.getPixel(80, 110)) && gray(shown.getPixel(240, 80)) && gray(shown.getPixel(80, 240)));
        // the chosen brush's button looks other than it did before, above its word
        View grayButton = splash.findViewById(R.id.gray);
        // Samples the button's top centre, above its label, so that the change to its chosen state
        // shows up in pixels.
        int before = drawn(grayButton).getPixel(grayButton.getWidth() / 2, grayButton.getHeight() / 8);
        click(splash, R.id.gray);
        assertNotEquals(before, drawn(grayButton).getPixel(grayButton.getWidth() / 2, grayButton.getHeight() / 8));
        // The same line painted with the gray brush covers the colour again.
        stroke(splash, 20, 80, 140, 80);
        assertTrue(gray(shown(splash).getPixel(80, 80)));
    }

    @Test
    public void sizeSliderSetsTheBrushWidth() {
        SplashActivity splash = open();
        click(splash, R.id.size);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.sliderlinear).getVisibility());
        View bar = splash.findViewById(R.id.brush_size);
        long t = SystemClock.uptimeMillis();
        // Taps the bar at its horizontal middle. The release both sets the size and hides the
        // slider panel.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 5, 0));
        idle();
        assertEquals(View.GONE, splash.findViewById(R.id.sliderlinear).getVisibility());
        assertTrue(EditorState.brushSize > 50);
        // opening the slider again without dragging keeps the size
        int size = EditorState.brushSize;
        // Pressing size twice opens and closes the slider without a drag, and this must leave
        // brushSize as it was.
        click(splash, R.id.size);
        click(splash, R.id.size);
        assertEquals(size, EditorState.brushSize);
        stroke(splash, 20, 80, 140, 80);
        Bitmap shown = shown(splash);
        int width = 0;
        // Counts red pixels down column 80 through the red quarter's rows. The horizontal stroke
        // at y = 80 leaves a red band as tall as the brush, give or take 2 pixels.
        for (int y = 0; y < 160; y++) {
            width += shown.getPixel(80, y) == RED ? 1 : 0;
        }
        assertEquals(EditorState.brushSize, width, 2);
    }

    @Test
    public void colourTileTintsWhatTheBrushUncovers() {
        SplashActivity splash = open();
        click(splash, R.id.color);
        ViewGroup tiles = splash.findViewById(R.id.color_container);
        assertEquals(View.GONE, splash.findViewById(R.id.camera_panel).getVisibility());
        // The colour panel replaces the camera panel and offers 8 tiles. Each tile is a group
        // whose first child takes the click.
        assertEquals(8, tiles.getChildCount());
        ((ViewGroup) tiles.getChildAt(0)).getChildAt(0).performClick();
        idle();
        int before = shown(splash).getPixel(240, 80);
        stroke(splash, 180, 80, 300, 80);
        // With the first tile, an uncovered gray level g becomes rgb(g, 0, 0), since only the red
        // channel of the earlier gray pixel survives.
        assertEquals(Color.rgb(Color.red(before), 0, 0), shown(splash).getPixel(240, 80));
        // The bottom-right quarter was not stroked, so it stays gray.
        assertTrue(gray(shown(splash).getPixel(240, 240)));
        // The open button swaps the camera panel back in and hides itself.
        click(splash, R.id.open);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.camera_panel).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.open).getVisibility());
    }

    @Test
    public void zoomMovesThePictureInsteadOfPainting() {
        SplashActivity splash = open();
        click(splash, R.id.original);
        click(splash, R.id.zoom);
        // In zoom mode the same 120-pixel drag (20→140) pans the drawing layout by 120 instead of
        // painting.
        stroke(splash, 20, 80, 140, 80);
        assertTrue(gray(shown(splash).getPixel(80, 80)));
        View picture = splash.findViewById(R.id.drawing_layout);
        assertEquals(120f, picture.getTranslationX(), 1f);
        // a pinch, then the first finger lifts and the second moves on by 5
        View zoom = splash.findViewById(R.id.zoom_view);
        zoom.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 0, 100));
        // Pointer id 1 at x 200 goes down as index 1; the pointer index sits in the action's bits
        // 8 and up.
        zoom.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 0, 100, 200));
        zoom.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 0, 90, 210));
        // With no index bits this lifts index 0, the first finger, leaving pointer id 1 at x 210.
        zoom.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP, 0, 90, 210));
        float before = picture.getTranslationX();
        // The remaining finger moves from 210 to 215. Panning must follow its own last position,
        // adding 5. Measuring from the lifted finger's 90 would jump by 125.
        zoom.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 1, 215));
        assertEquals(before + 5, picture.getTranslationX(), 1f);
    }

    // A touch event of fingers at the given x (y 100), with pointer ids from firstId on.
    private static MotionEvent fingers(int action, int firstId, float... xs) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = firstId + i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xs[i];
            at[i].y = 100;
        }
        // The arguments are downTime and eventTime 0, the action, the pointer count, ids and
        // coords, then metaState 0, buttonState 0, x and y precision 1, deviceId 0, edgeFlags 0,
        // source 0 and flags 0.
        return MotionEvent.obtain(0, 0, action, xs.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void clearTakesTheBrushStrokesAwayAndResetAllColour() {
        SplashActivity splash = open();
        click(splash, R.id.original);
        stroke(splash, 20, 80, 140, 80);
        click(splash, R.id.clear);
        assertTrue(gray(shown(splash).getPixel(80, 80)));
        // The stroke uncovers red at y 80; then the brush is chosen again and a second stroke at y
        // 240 uncovers blue.
        stroke(splash, 20, 80, 140, 80);
        click(splash, R.id.original);
        stroke(splash, 20, 240, 140, 240);
        // Clear removes only the stroke made after the latest brush press: red at y 80 stays and y
        // 240 turns gray. Reset then grays everything.
        click(splash, R.id.clear);
        assertEquals(RED, shown(splash).getPixel(80, 80));
        assertTrue(gray(shown(splash).getPixel(80, 240)));
        click(splash, R.id.reset);
        assertTrue(gray(shown(splash).getPixel(80, 80)));
    }

    @Test
    public void nextHandsBackThePaintedPictureAndBackNothing() {
        SplashActivity splash = open();
        click(splash, R.id.original);
        stroke(splash, 20, 240, 140, 240);
        // Next finishes with RESULT_OK and leaves the painted picture in EditorState.resultBitmap,
        // in the same 320-pixel coordinates as the screen.
        click(splash, R.id.btnNext);
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
        assertTrue(splash.isFinishing());
        assertEquals(BLUE, EditorState.resultBitmap.getPixel(80, 240));
        assertTrue(gray(EditorState.resultBitmap.getPixel(240, 240)));
        // Feeds the splash result back to the editor, which then shows resultBitmap.
        shadowOf(crown).receiveResult(request.intent, shadowOf(splash).getResultCode(), shadowOf(splash).getResultIntent());
        assertEquals(EditorState.resultBitmap, ((BitmapDrawable) ((ImageView) crown.findViewById(R.id.image_edit)).getDrawable()).getBitmap());

        // open() builds a fresh editor, so the cancelled result below reaches a new crown. That
        // editor keeps showing sourceBitmap.
        SplashActivity back = open();
        click(back, R.id.btnBack);
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        shadowOf(crown).receiveResult(request.intent, shadowOf(back).getResultCode(), shadowOf(back).getResultIntent());
        assertEquals(EditorState.sourceBitmap, ((BitmapDrawable) ((ImageView) crown.findViewById(R.id.image_edit)).getDrawable()).getBitmap());
    }
}
