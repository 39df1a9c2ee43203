/*
 * Text-sticker editor. onLayoutReady posts StickerImageRunnable and starts StickerTextWorker,
 * which posts one StickerAddRunnable per font file in assets/fonts. onImageReady adds the first
 * StickerView, holding createTextBitmap's rendering of EditorState.text, and selects it. Font
 * tiles and applyColor act on selectedSticker only: a font change re-renders its bitmap, and a
 * colour goes through setColor. Next deselects, renders the container into
 * EditorState.resultBitmap and finishes with RESULT_OK.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.model.EditorState;
import thm.photo.editor.flowercrown.sticker.StickerView;

// Puts the typed text on the picture as a text sticker with a chosen font and colour.
public class StickerText extends Activity implements View.OnClickListener {
    AbsoluteLayout absoluteLayout;
    Bitmap bitmap;
    Bitmap colorSource;
    ImageView backButton, nextButton, fontButton, colorButton, hideShowButton, imageView, canvasView;
    FrameLayout container;
    FrameLayout stickerContainer;
    LinearLayout fontContainer;
    RelativeLayout controlF, controlG;
    /**
     * viewWidth and viewHeight are the picture's display size used by createBitmap. layoutViews
     * writes only one of them per call.
     */
    int screenWidth, viewWidth, viewHeight, layoutSize, index;
    int red, green, blue, color;
    float touchX, touchY, downX, downY;
    List<String> fonts;
    ArrayList<RelativeLayout> layouts = new ArrayList<RelativeLayout>();
    ArrayList<StickerView> stickers = new ArrayList<StickerView>();
    StickerView selectedSticker;
    Typeface typeface;

    // A font tile sets its font on the selected text sticker.
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each font tile's tag is its Integer index into fonts. The new typeface is kept for
            // every later createTextBitmap call.
            typeface = loadFont(fonts.get((Integer) v.getTag()));
            if (selectedSticker != null) {
                ((ImageView) selectedSticker.findViewById(R.id.stikerimage)).setImageBitmap(createTextBitmap());
                // The re-rendered bitmap is drawn in white, so the current colour must be applied
                // again through setColor.
                selectedSticker.setColor(color);
            }
        }
    };

    static class StickerTextWorker extends AsyncTask<Void, Void, Void> {
        final StickerText activity;

        StickerTextWorker(StickerText stickerText) {
            this.activity = stickerText;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // index is set back to 0 on the worker thread before any StickerAddRunnable is posted.
            activity.index = 0;
            for (int i = 0; i < activity.fonts.size(); i++) {
                // One runnable per font is posted to the UI thread, where the views are changed;
                // the background loop itself only counts.
                activity.runOnUiThread(new StickerAddRunnable(this));
            }
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sticker_text);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        bitmap = EditorState.sourceBitmap;
        try {
            // Lists the asset file names under fonts. If the listing throws, the trace is printed
            // and fonts stays null.
            fonts = Arrays.asList(getAssets().list("fonts"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        backButton = (ImageView) findViewById(R.id.btnBack);
        nextButton = (ImageView) findViewById(R.id.btnNext);
        fontButton = (ImageView) findViewById(R.id.btnFont);
        colorButton = (ImageView) findViewById(R.id.btnColor);
        hideShowButton = (ImageView) findViewById(R.id.hide_show);
        imageView = (ImageView) findViewById(R.id.image_edit);
        canvasView = (ImageView) findViewById(R.id.color_picker);
        container = (FrameLayout) findViewById(R.id.fl_edit);
        stickerContainer = (FrameLayout) findViewById(R.id.fl_sticker);
        fontContainer = (LinearLayout) findViewById(R.id.font_layout);
        controlF = (RelativeLayout) findViewById(R.id.rl_font);
        controlG = (RelativeLayout) findViewById(R.id.rl_color);
        colorSource = BitmapFactory.decodeResource(getResources(), R.drawable.txt_color_bar);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        fontButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        imageView.setOnTouchListener(new StickerTouchDismissListener(this));
        hideShowButton.setOnTouchListener(new StickerTextGestureListener(this));
        canvasView.setOnTouchListener(new ColorPickerTouchListener(this));
        // A pre-draw listener runs after layout and before the first draw, when the container's
        // size is known.
        container.getViewTreeObserver().addOnPreDrawListener(new TextLayoutPreDrawListener(this));
    }

    // Shrinks the measured area to the picture's aspect ratio.
    void layoutViews(int width, int height) {
        // The cross-multiplied ratio test picks the side that must shrink. Example: picture
        // 2000x1000 in a 1080x1500 area gives 2000*1500 > 1000*1080, so viewHeight =
        // 1000*1080/2000 = 540 and viewWidth keeps whatever value it had.
        if (bitmap.getWidth() * height > bitmap.getHeight() * width) {
            viewHeight = bitmap.getHeight() * width / bitmap.getWidth();
        } else {
            viewWidth = bitmap.getWidth() * height / bitmap.getHeight();
        }
    }

    void onLayoutReady() {
        new Handler().post(new StickerImageRunnable(this));
        new StickerTextWorker(this).execute();
    }

    Bitmap createBitmap() {
        // Needs viewWidth and viewHeight both above 0, or createScaledBitmap throws.
        return Bitmap.createScaledBitmap(bitmap, viewWidth, viewHeight, true);
    }

    void onImageReady() {
        StickerView sticker = new StickerView(this, null, null);
        stickerContainer.addView(sticker);
        sticker.setImage(createTextBitmap());
        stickers.add(sticker);
        // The new sticker becomes the target of later font and colour changes.
        selectedSticker = sticker;
        sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a sticker makes it the target and raises it above the others. The
                // deselect runnable is posted, so it runs after this click has been handled.
                selectedSticker = (StickerView) v;
                v.bringToFront();
                new Handler().post(new StickerDeselectRunnable(StickerText.this));
            }
        });
    }

    // The text in white: the sticker's colour filter gives it its colour.
    Bitmap createTextBitmap() {
        String text = EditorState.text;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(80.0f);
        paint.setTypeface(typeface);
        Rect bounds = new Rect();
        // text must be non-null. bounds is measured relative to the baseline, so top is negative
        // for glyphs that rise above it.
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Adds 10 px of margin on every side. Example: bounds left 2, top -60, width 300, height
        // 75 give a 320x95 bitmap and a draw origin of (8, 70), which puts the glyphs 10 px in
        // from the top-left corner.
        Bitmap b = Bitmap.createBitmap(bounds.width() + 20, bounds.height() + 20, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawText(text, 10 - bounds.left, 10 - bounds.top, paint);
        return b;
    }

    Typeface loadFont(String name) {
        return Typeface.createFromAsset(getAssets(), "fonts/" + name);
    }

    void applyColor(int color) {
        // With no selected sticker, the colour is dropped.
        if (selectedSticker != null) {
            selectedSticker.setColor(color);
        }
    }

    public Bitmap captureContainer() {
        // Captures the whole edit container with its stickers, then disables and destroys the
        // cache.
        container.setDrawingCacheEnabled(true);
        container.buildDrawingCache();
        Bitmap b = Bitmap.createBitmap(container.getDrawingCache());
        container.setDrawingCacheEnabled(false);
        container.destroyDrawingCache();
        return b;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnNext:
                // Clearing the selection and running the deselect step directly, rather than
                // posting it, makes it take effect before the capture below.
                selectedSticker = null;
                new StickerDeselectRunnable(this).run();
                EditorState.resultBitmap = captureContainer();
                setResult(Activity.RESULT_OK, new Intent());
                finish();
                break;
            case R.id.btnFont:
                // Opening one panel always closes the other, and a second tap on the same button
                // closes it.
                controlG.setVisibility(View.GONE);
                controlF.setVisibility(controlF.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btnColor:
                controlF.setVisibility(View.GONE);
                controlG.setVisibility(controlG.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
