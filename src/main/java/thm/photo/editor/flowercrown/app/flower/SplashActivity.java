/*
 * Colour splash editor. The source picture is fitted to zoomView, and SplashLoadTask keeps an ARGB
 * copy as originalBitmap. LoadTask then makes a desaturated copy into the shared grayBitmap and
 * lays it in drawingLayout as the first PaintView. Each applySplashColor call captures
 * drawingLayout as it stands, makes that capture the image of a fresh PaintView, and shows
 * grayBitmap tinted with the chosen colour in previewImage. saveAndFinish renders drawingLayout
 * into EditorState.resultBitmap. The order matters: LoadTask needs originalBitmap, and
 * applySplashColor needs grayBitmap.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import java.util.ArrayList;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.model.EditorState;
import thm.photo.editor.flowercrown.splash.PaintView;
import thm.photo.editor.flowercrown.splash.ZoomLayout;

// Colour splash: the picture is shown gray and the brush paints its colours back.
public class SplashActivity extends Activity implements View.OnClickListener {
    /**
     * Static, and set by LoadTask.onPostExecute. applySplashColor copies it, so it must be
     * non-null before any colour is applied.
     */
    public static Bitmap grayBitmap;
    Bitmap originalBitmap;
    Bitmap drawingBitmap;
    PaintView paintView;
    ZoomLayout zoomView;
    RelativeLayout drawingLayout;
    ImageView previewImage;
    ImageView zoomButton, originalButton, colorButton, sizeButton, grayButton, resetButton, openButton;
    View startView, loadingView;
    LinearLayout cameraPanel, sliderLayout, colorContainer;
    SeekBar brushSizeBar;
    TypedArray colorResources;
    /**
     * Holds one entry per item of the splash_colors array and is sized in onCreate. ColorTileTask
     * posts one ColorTileAdder per entry.
     */
    int[] colors;
    int colorIndex;
    int screenWidth;
    ArrayList<LinearLayout> colorLayouts = new ArrayList<LinearLayout>();
    View.OnClickListener colorClickListener = new SplashColorListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.zoomView = (ZoomLayout) findViewById(R.id.zoom_view);
        this.drawingLayout = (RelativeLayout) findViewById(R.id.drawing_layout);
        this.previewImage = (ImageView) findViewById(R.id.preview_image);
        this.zoomButton = (ImageView) findViewById(R.id.zoom);
        this.originalButton = (ImageView) findViewById(R.id.original);
        this.colorButton = (ImageView) findViewById(R.id.color);
        this.sizeButton = (ImageView) findViewById(R.id.size);
        this.grayButton = (ImageView) findViewById(R.id.gray);
        this.resetButton = (ImageView) findViewById(R.id.reset);
        this.openButton = (ImageView) findViewById(R.id.open);
        this.startView = findViewById(R.id.start);
        this.loadingView = findViewById(R.id.loading);
        this.cameraPanel = (LinearLayout) findViewById(R.id.camera_panel);
        this.colorContainer = (LinearLayout) findViewById(R.id.color_container);
        this.brushSizeBar = (SeekBar) findViewById(R.id.brush_size);
        this.zoomButton.setOnClickListener(new SplashClickListener(this));
        this.originalButton.setOnClickListener(new OriginalClickListener(this));
        this.grayButton.setOnClickListener(new GrayModeClickListener(this));
        this.sizeButton.setOnClickListener(new SizeModeClickListener(this));
        this.resetButton.setOnClickListener(new ResetClickListener(this));
        findViewById(R.id.clear).setOnClickListener(new ClearClickListener(this));
        this.openButton.setOnClickListener(new SplashToggleListener(this));
        this.startView.setOnClickListener(new StartLoadClickListener(this));
        this.colorButton.setOnClickListener(this);
        findViewById(R.id.btnNext).setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);
        this.colorResources = getResources().obtainTypedArray(R.array.splash_colors);
        this.colors = new int[this.colorResources.length()];
        new ColorTileTask().execute();
        // SplashImageSetup runs half a second later, after the first layout pass has had time to
        // happen. zoomView's width and height, which loadSplashBitmap scales by, are 0 until it is
        // laid out.
        new Handler().postDelayed(new SplashImageSetup(this), 500L);
    }

    // The picture fitted into the screen's picture area, keeping its aspect ratio.
    Bitmap loadSplashBitmap() {
        Bitmap bitmap = EditorState.sourceBitmap;
        // Example: zoomView 1080x1400 and picture 2000x1000 give min(0.54, 1.4) = 0.54, so the
        // result is 1080x540. The int casts truncate, so a side can come out one pixel short.
        float scale = Math.min((float) this.zoomView.getWidth() / bitmap.getWidth(), (float) this.zoomView.getHeight() / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
    }

    // Lays a new brush on the drawing so far, over the gray picture tinted with the colour.
    void applySplashColor(int color) {
        // A mutable copy is needed to draw on. MULTIPLY with the colour tints the gray: white
        // becomes the colour and black stays black.
        Bitmap tinted = grayBitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(tinted).drawColor(color, PorterDuff.Mode.MULTIPLY);
        // Turning the cache off destroys any earlier cache, so buildDrawingCache renders the
        // current strokes rather than an old image.
        this.drawingLayout.setDrawingCacheEnabled(false);
        this.drawingLayout.setDrawingCacheEnabled(true);
        this.drawingLayout.buildDrawingCache();
        this.drawingBitmap = Bitmap.createBitmap(this.drawingLayout.getDrawingCache());
        // The capture is taken before the old PaintView is removed. Its strokes are therefore kept
        // in drawingBitmap, which the new PaintView starts from.
        this.drawingLayout.removeView(this.paintView);
        this.paintView = new PaintView(this);
        this.drawingLayout.addView(this.paintView);
        this.previewImage.setImageBitmap(tinted);
        this.paintView.setImageBitmap(this.drawingBitmap);
    }

    public void saveAndFinish() {
        this.drawingLayout.setDrawingCacheEnabled(false);
        this.drawingLayout.setDrawingCacheEnabled(true);
        this.drawingLayout.buildDrawingCache();
        EditorState.resultBitmap = Bitmap.createBitmap(this.drawingLayout.getDrawingCache());
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                return;
            case R.id.btnNext:
                saveAndFinish();
                return;
            // Shows the colour tiles in place of the camera panel and brings back openButton.
            case R.id.color:
                this.colorContainer.setVisibility(View.VISIBLE);
                this.cameraPanel.setVisibility(View.GONE);
                this.openButton.setVisibility(View.VISIBLE);
                return;
        }
    }

    // Keeps the fitted picture's colours and shows it, ready to start.
    class SplashLoadTask extends AsyncTask<Bitmap, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            // Copies to ARGB_8888 off the UI thread; passing false makes the copy immutable.
            return bitmaps[0].copy(Bitmap.Config.ARGB_8888, false);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // LoadTask reads originalBitmap, so LoadTask must not run before this field has been
            // set.
            originalBitmap = bitmap;
            previewImage.setImageBitmap(bitmap);
            startView.setVisibility(View.VISIBLE);
        }
    }

    // Makes the gray picture and lays it as the first brush over the colours.
    class LoadTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Void... params) {
            // The gray image has the same size as originalBitmap, so it lines up with the colour
            // picture pixel for pixel.
            Bitmap gray = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            ColorMatrix matrix = new ColorMatrix();
            // A saturation of 0 removes all colour and keeps each pixel's brightness.
            matrix.setSaturation(0f);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            new Canvas(gray).drawBitmap(originalBitmap, 0, 0, paint);
            return gray;
        }

        @Override
        protected void onPostExecute(Bitmap gray) {
            // Stored in the static field for applySplashColor, and shown by the first PaintView as
            // the first layer of drawingLayout.
            grayBitmap = gray;
            paintView = new PaintView(SplashActivity.this);
            drawingLayout.addView(paintView);
            paintView.setImageBitmap(gray);
            // The camera panel replaces the loading view only once the gray layer is in place.
            loadingView.setVisibility(View.GONE);
            cameraPanel.setVisibility(View.VISIBLE);
        }
    }

    // Fills the row of colour tiles.
    class ColorTileTask extends AsyncTask<Void, Void, Void> {
        /**
         * Gives the posted ColorTileAdder instances a reference to the activity.
         */
        final SplashActivity activity = SplashActivity.this;

        @Override
        protected Void doInBackground(Void... params) {
            // The loop runs in the background, but each tile is added by a ColorTileAdder posted
            // to the UI thread, since views may only be changed there.
            for (int i = 0; i < colors.length; i++) {
                runOnUiThread(new ColorTileAdder(this));
            }
            return null;
        }
    }
}
