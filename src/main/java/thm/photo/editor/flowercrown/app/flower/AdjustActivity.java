/*
 * Lets the user adjust the brightness, contrast or saturation of a shared bitmap with one seek
 * bar, then hands the finished image back. onCreate takes EditorState.sourceBitmap and resets
 * EditorState.adjustedBitmap to it. A mode button sets adjustMode and the seek bar range.
 * Releasing the seek bar runs ApplyAdjustmentTask, which computes the new bitmap off the UI thread
 * into EditorState.adjustedBitmap and then shows it. Next captures the whole edit frame into
 * EditorState.resultBitmap and finishes with RESULT_OK, so images pass between screens through
 * EditorState's static fields rather than through the Intent.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.model.EditorState;
import thm.photo.editor.flowercrown.customImageView.ImageEffects;

public class AdjustActivity
extends Activity
implements View.OnClickListener,
SeekBar.OnSeekBarChangeListener {
    FrameLayout editFrame;
    ImageView editImage;
    ImageView nextButton;
    ImageView backButton;
    ImageEffects effectProcessor;
    AdView adView;
    /**
     * One seek bar serves every mode despite its name; onClick resets its maximum and midpoint for
     * the chosen mode.
     */
    SeekBar brightnessSeekBar;
    /**
     * Selects the operation in applyAdjustment: 1 brightness, 2 contrast, 3 saturation, 4 sharpen.
     * It starts at 0, for which applyAdjustment does nothing.
     */
    int adjustMode;
    Bitmap sourceBitmap;
    ImageView brightnessButton;
    ImageView contrastButton;
    ImageView saturationButton;
    LinearLayout brightnessPanel;
    ImageView brightClose;

    // Applies the selected adjustment mode at the given seek bar level
    public void applyAdjustment(int level) {
        Bitmap bitmap;
        // Brightness and contrast receive the raw 0..100 progress, which starts at 50. Saturation
        // turns 0..512 into a factor by dividing by 256, so 256 gives 1.0 and 512 gives 2.0. Any
        // other mode returns and leaves EditorState.adjustedBitmap unchanged.
        int mode = this.adjustMode;
        if (mode!=1) {
            if (mode!=2) {
                if (mode!=3) {
                   if (mode!=4) {
                       return;
                   }
                   bitmap = this.effectProcessor.sharpen(level);
                } else {
                    bitmap = this.effectProcessor.adjustSaturation(level / 256.0f);
                }
            } else {
                bitmap = this.effectProcessor.adjustContrast(level);
            }
        } else {
            bitmap = this.effectProcessor.adjustBrightness(level);
        }
        // Runs on the AsyncTask worker thread; this static field is the only channel for the
        // result.
        EditorState.adjustedBitmap = bitmap;
    }

    // Scales the source bitmap to fit inside the edit frame, keeping its aspect ratio
    public Bitmap getFittedBitmap() {
        int height;
        // Needs a laid-out frame: a zero frame width or height yields a zero target size, which
        // createScaledBitmap rejects with an exception.
        int width = this.editFrame.getWidth();
        int frameHeight = this.editFrame.getHeight();
        int imageWidth = this.sourceBitmap.getWidth();
        int imageHeight = this.sourceBitmap.getHeight();
        // Landscape or square images are fitted to the frame width first, then shrunk to the frame
        // height if still too tall. With a 1000x800 frame, a 2000x1000 image gives 1000x500, and a
        // 2000x2000 image gives height 1000, which is too tall, so it becomes 800x800.
        if (imageWidth >= imageHeight) {
            height = imageHeight * width / imageWidth;
            if (height > frameHeight) {
                width = width * frameHeight / height;
                height = frameHeight;
            }
        } else {
            // Portrait images are fitted to the frame height first; a 1000x2000 image in a
            // 1000x800 frame gives 400x800. If the result is wider than the frame, the height is
            // scaled down and the width stays at the frame width. Integer division truncates each
            // result.
            int scaledWidth = imageWidth * frameHeight / imageHeight;
            if (scaledWidth > width) {
                height = frameHeight * width / scaledWidth;
            } else {
                width = scaledWidth;
                height = frameHeight;
            }
        }
        return Bitmap.createScaledBitmap(this.sourceBitmap, width, height, true);
    }

    public void initViews() {
        // The panel starts hidden and appears only after a mode button is tapped, so the seek bar
        // cannot be touched before adjustMode is set.
        this.brightnessPanel = (LinearLayout)this.findViewById(R.id.rl_bightness);
        this.brightnessPanel.setVisibility(View.GONE);
        this.brightClose = (ImageView)this.findViewById(R.id.bright_close);
        this.editFrame = (FrameLayout)this.findViewById(R.id.fl_edit);
        this.editImage = (ImageView)this.findViewById(R.id.image_edit);
        this.nextButton = (ImageView)this.findViewById(R.id.btnNext);
        this.backButton = (ImageView)this.findViewById(R.id.btnBack);
        this.brightnessButton = (ImageView)this.findViewById(R.id.brightness);
        this.contrastButton = (ImageView)this.findViewById(R.id.contrast);
        this.saturationButton = (ImageView)this.findViewById(R.id.saturation);
        this.brightnessSeekBar = (SeekBar)this.findViewById(R.id.bright_seek_bar);
        this.brightnessButton.setOnClickListener(this);
        this.contrastButton.setOnClickListener(this);
        this.saturationButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.brightClose.setOnClickListener(this);
        this.brightnessSeekBar.setOnSeekBarChangeListener(this);
    }

    public Bitmap captureEditFrame() {
        // Renders the frame and all its child views into the drawing cache, then reads that into a
        // new bitmap before the cache is destroyed. The result therefore shows everything layered
        // in the frame, not just sourceBitmap.
        this.editFrame.postInvalidate();
        this.editFrame.setDrawingCacheEnabled(true);
        this.editFrame.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(this.editFrame.getDrawingCache());
        this.editFrame.destroyDrawingCache();
        return bitmap;
    }

    public boolean isNetworkAvailable() {
        NetworkInfo networkInfo = ((ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so that case counts as
        // offline.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public void saveAndFinish() {
        EditorState.resultBitmap = this.captureEditFrame();
        // The empty Intent carries no data; the caller has to read EditorState.resultBitmap.
        this.setResult(RESULT_OK, new Intent());
        this.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default: {
                return;
            }
            case R.id.bright_close: {
                this.brightnessPanel.setVisibility(View.GONE);
                return;
            }
            case R.id.brightness: {
                // Each mode button shows the panel, sets the mode, centres the seek bar and
                // creates a new ImageEffects for this activity.
                this.brightnessPanel.setVisibility(View.VISIBLE);
                this.adjustMode = 1;
                this.brightnessSeekBar.setMax(100);
                this.brightnessSeekBar.setProgress(50);
                this.effectProcessor = new ImageEffects(this);
                return;
            }
            case R.id.btnBack: {
                this.onBackPressed();
                return;
            }
            case R.id.btnNext: {
                this.saveAndFinish();
                return;
            }
            case R.id.contrast: {
                this.brightnessPanel.setVisibility(View.VISIBLE);
                this.adjustMode = 2;
                this.brightnessSeekBar.setMax(100);
                this.brightnessSeekBar.setProgress(50);
                this.effectProcessor = new ImageEffects(this);
                return;
            }
            // The saturation case has no body of its own and falls out of the switch into the code
            // below, since every other case returns. Its range is 0..512, with 256 in the centre
            // giving the neutral factor 1.0.
            case R.id.saturation: 
        }
        this.brightnessPanel.setVisibility(View.VISIBLE);
        this.adjustMode = 3;
        this.brightnessSeekBar.setMax(512);
        this.brightnessSeekBar.setProgress(256);
        this.effectProcessor = new ImageEffects(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Android requires window features to be requested before setContentView and throws
        // otherwise.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_adjust);
        this.adView = (AdView)this.findViewById(R.id.adView);
        // Ads are requested only when a network is available, but the listener is attached either
        // way.
        if (this.isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            this.adView.loadAd(adRequest);
        }
        this.adView.setAdListener(new AdStatusListener(this));
        this.initViews();
        this.sourceBitmap = EditorState.sourceBitmap;
        // Until an adjustment runs, the adjusted bitmap is the unmodified source.
        EditorState.adjustedBitmap = this.sourceBitmap;
        // Views are not yet measured during onCreate, so AdjustLayoutRunnable is posted to run 500
        // ms later on the main looper.
        new Handler().postDelayed(new AdjustLayoutRunnable(this), 500L);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // onProgressChanged is empty, so dragging does no work; one task runs with the final
        // position when the thumb is released.
        new ApplyAdjustmentTask(seekBar.getProgress()).execute(new Void[0]);
    }

    private class ApplyAdjustmentTask
    extends AsyncTask<Void, Void, Bitmap> {
        ProgressDialog progressDialog;
        int level;

        public ApplyAdjustmentTask(int level) {
            this.level = level;
        }

        @Override
        protected Bitmap doInBackground(Void ... params) {
            AdjustActivity.this.applyAdjustment(this.level);
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // The task returns null, so the image shown is read from the static field that
            // applyAdjustment wrote.
            AdjustActivity.this.editImage.setImageBitmap(EditorState.adjustedBitmap);
            this.progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            this.progressDialog = new ProgressDialog(AdjustActivity.this);
            this.progressDialog.setMessage("Loading...");
            this.progressDialog.setCanceledOnTouchOutside(false);
            // Neither touching outside nor pressing Back dismisses the dialog, so input stays
            // blocked until onPostExecute closes it.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
    }

}
