/*
 * Tests the text tools reached from CrownEditor: TextAdd for typing, then StickerText or
 * SnapActivity depending on the button pressed. Setup runs AsyncTask work inline, installs a blue
 * 100x100 source picture and clears savedText. typeAndOpen() chains editor button, TextAdd, its
 * result and the next tool, following the editor's started-for-result intents and checking their
 * class names. next() presses the tool's next button and confirms the editor now shows the very
 * bitmap held in EditorState.resultBitmap. touch() is shared with StickerToolsTest.
 */
package thm.photo.editor.flowercrown.app.flower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.model.EditorState;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TextToolsTest {

    @Before
    public void picture() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        EditorState.sourceBitmap = picture;
        // savedText is static, so it is cleared here to make TextAdd start empty unless a test
        // sets it.
        EditorState.savedText = "";
    }

    private static <T extends Activity> T screen(Class<T> screen) {
        return PhotoPathTest.open(screen, new Intent());
    }

    CrownEditor crown;

    private <T extends Activity> T started(Class<T> screen) {
        Intent intent = shadowOf(crown).getNextStartedActivityForResult().intent;
        // Confirms that the editor started the expected screen class.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return PhotoPathTest.open(screen, intent);
    }

    private void handBack(Activity screen) {
        // Hands back the screen's own result data with the intent that started it.
        shadowOf(crown).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    // Presses CrownEditor's tool button, types the text in TextAdd, presses done and opens the screen that follows.
    private <T extends Activity> T typeAndOpen(int button, String text, Class<T> tool) {
        crown = screen(CrownEditor.class);
        crown.findViewById(button).performClick();
        TextAdd textAdd = started(TextAdd.class);
        textAdd.editText.setText(text);
        textAdd.findViewById(R.id.btnNext).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(textAdd).getResultCode());
        // Done leaves the typed text in EditorState.text for the next tool.
        assertEquals(text, EditorState.text);
        handBack(textAdd);
        return started(tool);
    }

    // Presses next and returns the picture CrownEditor shows after the screen's result.
    private Bitmap next(Activity screen) {
        screen.findViewById(R.id.btnNext).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        handBack(screen);
        Bitmap shown = ((BitmapDrawable) crown.editImage.getDrawable()).getBitmap();
        // The editor must display the very bitmap object held in resultBitmap.
        assertSame(EditorState.resultBitmap, shown);
        return shown;
    }

    // Pixels within 60 of the colour in every channel.
    private static int count(Bitmap b, int color) {
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                int p = b.getPixel(x, y);
                // Tolerance is under 60 per channel. For example (200,200,200) counts as white,
                // with differences of 55, but (190,190,190) does not.
                if (Math.abs(Color.red(p) - Color.red(color)) < 60 && Math.abs(Color.green(p) - Color.green(color)) < 60
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 60) n++;
            }
        }
        return n;
    }

    static void touch(View v, int action, int x, int y) {
        // One pointer with zero times; x and y are in v's own coordinates.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static Bitmap shown(StickerText screen) {
        ImageView image = screen.selectedSticker.findViewById(R.id.stikerimage);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void typedTextReachesStickerTextAndNextHandsBackPictureWithIt() {
        StickerText screen = typeAndOpen(R.id.mytext, "HH", StickerText.class);
        assertEquals(1, screen.stickerContainer.getChildCount());
        assertEquals(screen.stickers.get(0), screen.selectedSticker);
        Bitmap result = next(screen);
        // The result takes the text container's width.
        assertEquals(screen.container.getWidth(), result.getWidth());
        assertEquals(Color.BLUE, result.getPixel(5, 5));
        // no colour picked yet: the text shows as drawn, white
        assertTrue(count(result, Color.WHITE) > 500);
        assertEquals(0, count(result, Color.BLACK));
    }

    @Test
    public void fontTileAndPickedColourChangeTheSticker() {
        StickerText screen = typeAndOpen(R.id.mytext, "HH", StickerText.class);
        // Two font tiles. A tile's first child takes the click, which must change the sticker's
        // rendered bitmap.
        assertEquals(2, screen.fontContainer.getChildCount());
        screen.findViewById(R.id.btnFont).performClick();
        assertEquals(View.VISIBLE, screen.controlF.getVisibility());
        Bitmap before = shown(screen);
        ((ViewGroup) screen.layouts.get(1)).getChildAt(0).performClick();
        assertFalse(before.sameAs(shown(screen)));
        screen.findViewById(R.id.btnColor).performClick();
        // Choosing colour hides the font controls.
        assertEquals(View.GONE, screen.controlF.getVisibility());
        // The colour takes effect on the move, not the down; the picker test below shows that a
        // down alone leaves 0.
        touch(screen.canvasView, MotionEvent.ACTION_DOWN, 300, 20);
        touch(screen.canvasView, MotionEvent.ACTION_MOVE, 300, 20);
        assertEquals(Color.GREEN, screen.color);
        Bitmap result = next(screen);
        assertEquals(0, count(result, Color.BLACK));
        assertTrue(count(result, Color.GREEN) > 500);
    }

    @Test
    public void tagCaptionShowsTextDeleteRemovesItAndNextHandsBackPicture() {
        SnapActivity screen = typeAndOpen(R.id.tag, "my tag", SnapActivity.class);
        TextView caption = (TextView) screen.tagViews.get(0);
        assertEquals("my tag", caption.getText().toString());
        // Negative first keeps the caption in editFrame; the second pass, positive, removes it.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertEquals(screen.editFrame, caption.getParent());
            caption.performLongClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertNull(caption.getParent());
        Bitmap result = next(screen);
        assertEquals(screen.editFrame.getWidth(), result.getWidth());
        // With the caption removed, the middle of the result shows the picture's blue.
        assertEquals(Color.BLUE, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
    }

    @Test
    public void textAddBackClearsTheKeptText() {
        EditorState.savedText = "kept";
        TextAdd textAdd = screen(TextAdd.class);
        assertEquals("kept", textAdd.editText.getText().toString());
        textAdd.findViewById(R.id.btnBack).performClick();
        // Back clears savedText as well as finishing.
        assertEquals("", EditorState.savedText);
        assertTrue(textAdd.isFinishing());
    }

    @Test
    public void pickerColourComesFromThePixelTouched() {
        StickerText screen = screen(StickerText.class);
        touch(screen.canvasView, MotionEvent.ACTION_DOWN, 10, 10);
        // A down alone does not pick a colour.
        assertEquals(0, screen.color);
        for (int x : new int[] {10, 500}) {
            // Each move copies the colorSource pixel under the finger. The last x, 500, lands on
            // blue.
            touch(screen.canvasView, MotionEvent.ACTION_MOVE, x, 10);
            assertEquals(screen.colorSource.getPixel(x, 10), screen.color);
        }
        assertEquals(Color.BLUE, screen.color);
        // a drag past the picker's edge keeps the edge's colour
        int width = screen.colorSource.getWidth();
        // x lies 40 past the edge, and the colour is taken from column width - 1.
        touch(screen.canvasView, MotionEvent.ACTION_MOVE, width + 40, 10);
        assertEquals(screen.colorSource.getPixel(width - 1, 10), screen.color);
    }
}
