/*
 * Runs the main edit screen: it shows the working bitmap, opens one tool activity per button and
 * takes back each tool's result. Bitmaps pass between screens through static EditorState fields
 * rather than intents. Before a tool starts, the current bitmap is written to
 * EditorState.sourceBitmap. On RESULT_OK the request code decides which EditorState field becomes
 * the new working bitmap. Some codes chain into a second activity (sticker 111 to 101, text 112 to
 * 113, tag 999 to 333, photo pick 212 to 666). The Next button renders the edit frame into
 * EditorState.resultBitmap and returns RESULT_OK to the caller.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.customImageView.PhotoEffectBuilder;
import thm.photo.editor.flowercrown.model.EditorState;

public class CrownEditor extends Activity implements View.OnClickListener {
    ImageView addPhotoButton;
    AdView adView;
    /**
     * Working image; replaced whenever a tool returns RESULT_OK and published as
     * EditorState.sourceBitmap before each tool launch.
     */
    Bitmap bitmap;
    ImageView cropButton;
    PhotoEffectBuilder customView;
    DisplayMetrics displayMetrics;
    /**
     * Filled from the default display's metrics in onCreate.
     */
    int screenWidth;
    int screenHeight;
    ImageView editButton;
    ImageView editImage;
    ImageView adjustButton;
    ImageView filtersButton;
    ImageView backButton;
    ImageView freeCropButton;
    LinearLayout filterLayout;
    RelativeLayout mainLayout;
    RelativeLayout filterPanel;
    RelativeLayout framePanel;
    ImageView nextButton;
    RelativeLayout seekbarPanel;
    RelativeLayout shapePanel;
    ImageView splashButton;
    ImageView stickerButton;
    ImageView tagButton;
    ImageView textButton;
    /**
     * Container whose current size bounds getFittedBitmap; after a crop it is resized to the
     * fitted bitmap.
     */
    FrameLayout editFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crown_editor);
        this.adView = (AdView) findViewById(R.id.adView);
        // An ad is requested only when a network is active or connecting; the listener is attached
        // in either case.
        if (isNetworkAvailable()) {
            this.adView.loadAd(new AdRequest.Builder().build());
        }
        this.adView.setAdListener(new AdStatusListener(this));
        this.displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        DisplayMetrics displayMetrics = this.displayMetrics;
        this.screenHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        initViews();
        // The starting image is read from the shared EditorState, so it must be set there before
        // this screen opens.
        this.bitmap = EditorState.sourceBitmap;
        this.customView = new PhotoEffectBuilder(this);
        Handler handler = new Handler();
        // A no-argument Handler uses the main thread's looper, so the runnable runs on the UI
        // thread 500 ms after onCreate returns.
        handler.postDelayed(new CrownEditorLayoutRunnable(this), 500L);
        // All four tool panels start hidden.
        this.filterPanel.setVisibility(View.GONE);
        this.framePanel.setVisibility(View.GONE);
        this.shapePanel.setVisibility(View.GONE);
        this.seekbarPanel.setVisibility(View.GONE);
        this.editImage.setOnTouchListener(new CrownEditorTouchListener(this));
    }

    // Scales the current bitmap to fit the edit frame, keeping its aspect ratio.
    public Bitmap getFittedBitmap() {
        // Fits the bitmap inside the frame by scaling the longer side first: a 2000x1000 bitmap in
        // a 1000x800 frame gives height 1000*1000/2000 = 500, which fits, so 1000x500. In a
        // 1000x400 frame the 500 overflows, so width becomes 1000*400/500 = 800, giving 800x400.
        // Integer division truncates each result.
        try {
            int width = this.editFrame.getWidth();
            int height = this.editFrame.getHeight();
            int bitmapWidth = this.bitmap.getWidth();
            int bitmapHeight = this.bitmap.getHeight();
            // Square bitmaps take this branch.
            if (bitmapWidth >= bitmapHeight) {
                int scaledHeight = (bitmapHeight * width) / bitmapWidth;
                if (scaledHeight > height) {
                    width = (width * height) / scaledHeight;
                } else {
                    height = scaledHeight;
                }
            } else {
                // Portrait case, the mirror image: a 1000x2000 bitmap in a 1000x800 frame gives
                // width 1000*800/2000 = 400, so 400x800.
                int scaledWidth = (bitmapWidth * height) / bitmapHeight;
                if (scaledWidth > width) {
                    height = (height * width) / scaledWidth;
                } else {
                    width = scaledWidth;
                }
            }
            return Bitmap.createScaledBitmap(this.bitmap, width, height, true);
        } catch (Exception e) {
            return this.bitmap;
        }
    }

    public void initViews() {
        this.backButton = (ImageView) findViewById(R.id.btnBack);
        this.nextButton = (ImageView) findViewById(R.id.btnNext);
        this.mainLayout = (RelativeLayout) findViewById(R.id.main);
        this.editFrame = (FrameLayout) findViewById(R.id.fl_edit);
        this.editImage = (ImageView) findViewById(R.id.image_edit);
        this.filterPanel = (RelativeLayout) findViewById(R.id.rl_filter);
        this.framePanel = (RelativeLayout) findViewById(R.id.rl_frame);
        this.shapePanel = (RelativeLayout) findViewById(R.id.rl_shape);
        this.seekbarPanel = (RelativeLayout) findViewById(R.id.rl_seekbar);
        this.tagButton = (ImageView) findViewById(R.id.tag);
        this.stickerButton = (ImageView) findViewById(R.id.sticker);
        this.editButton = (ImageView) findViewById(R.id.edit);
        this.adjustButton = (ImageView) findViewById(R.id.adjust);
        this.splashButton = (ImageView) findViewById(R.id.splash);
        this.addPhotoButton = (ImageView) findViewById(R.id.add_photo);
        this.cropButton = (ImageView) findViewById(R.id.cropper);
        this.freeCropButton = (ImageView) findViewById(R.id.free_crop);
        this.filtersButton = (ImageView) findViewById(R.id.my_filters);
        this.textButton = (ImageView) findViewById(R.id.mytext);
        this.filterLayout = (LinearLayout) findViewById(R.id.filter_layout);
        this.backButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.tagButton.setOnClickListener(this);
        this.stickerButton.setOnClickListener(this);
        this.editButton.setOnClickListener(this);
        this.adjustButton.setOnClickListener(this);
        this.splashButton.setOnClickListener(this);
        this.addPhotoButton.setOnClickListener(this);
        this.cropButton.setOnClickListener(this);
        this.freeCropButton.setOnClickListener(this);
        this.filtersButton.setOnClickListener(this);
        this.textButton.setOnClickListener(this);
    }

    // Renders the edit frame into a new bitmap.
    public Bitmap getEditBitmap() {
        // Captures what the frame shows, including any child views layered over the image, rather
        // than the raw bitmap.
        this.editFrame.postInvalidate();
        this.editFrame.setDrawingCacheEnabled(true);
        this.editFrame.buildDrawingCache();
        Bitmap createBitmap = Bitmap.createBitmap(this.editFrame.getDrawingCache());
        // The cache is turned off and destroyed only after createBitmap has built the result from
        // it.
        this.editFrame.setDrawingCacheEnabled(false);
        this.editFrame.destroyDrawingCache();
        return createBitmap;
    }

    public boolean isNetworkAvailable() {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; a connecting network also
        // counts as available.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public void saveAndFinish() {
        // The rendered frame is the result; the caller reads it from EditorState.resultBitmap,
        // because the returned intent carries no data.
        EditorState.resultBitmap = getEditBitmap();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed tools leave the working bitmap and view unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // These codes are second steps of chains started below, or direct tool returns;
                // each adopts EditorState.resultBitmap as the new working image.
                case 101:
                    this.bitmap = EditorState.resultBitmap;
                    this.editImage.setImageBitmap(this.bitmap);
                    return;
                // The sticker library's result opens a second screen on the current bitmap, whose
                // result comes back as 101.
                case 111:
                    EditorState.sourceBitmap = this.bitmap;
                    startActivityForResult(new Intent(this, StickerActivity.class), 101);
                    overridePendingTransition(R.anim.slide_up, R.anim.stay);
                    return;
                // Text entry opened from the text button continues to StickerText, returning as
                // 113.
                case 112:
                    EditorState.sourceBitmap = this.bitmap;
                    startActivityForResult(new Intent(this, StickerText.class), 113);
                    overridePendingTransition(R.anim.slide_up, R.anim.stay);
                    return;
                case 113:
                    this.bitmap = EditorState.resultBitmap;
                    this.editImage.setImageBitmap(this.bitmap);
                    return;
                // Free crop returns through resultBitmap. The image is refitted, and the frame and
                // image view are sized to exactly the fitted bitmap so the frame hugs the new
                // crop.
                case 114:
                    this.bitmap = EditorState.resultBitmap;
                    Bitmap fittedBitmap = getFittedBitmap();
                    this.bitmap = fittedBitmap;
                    this.editFrame.setLayoutParams(new RelativeLayout.LayoutParams(fittedBitmap.getWidth(), this.bitmap.getHeight()));
                    this.editImage.setLayoutParams(new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight()));
                    this.editImage.setImageBitmap(this.bitmap);
                    return;
                case 212:
                    // data carries the picked image's URI, published for the next screen together
                    // with the current bitmap.
                    EditorState.imageUri = data.getData();
                    EditorState.sourceBitmap = this.bitmap;
                    startActivityForResult(new Intent(this, PhotoActivity.class), 666);
                    overridePendingTransition(R.anim.slide_up, R.anim.stay);
                    return;
                case 222:
                    this.bitmap = EditorState.resultBitmap;
                    this.editImage.setImageBitmap(this.bitmap);
                    return;
                case 333:
                    this.bitmap = EditorState.resultBitmap;
                    this.editImage.setImageBitmap(this.bitmap);
                    return;
                case 444:
                    this.bitmap = EditorState.resultBitmap;
                    this.editImage.setImageBitmap(this.bitmap);
                    return;
                case 555:
                    this.bitmap = EditorState.resultBitmap;
                    this.editImage.setImageBitmap(this.bitmap);
                    return;
                case 666:
                    this.bitmap = EditorState.resultBitmap;
                    this.editImage.setImageBitmap(this.bitmap);
                    return;
                case 777:
                    this.bitmap = EditorState.resultBitmap;
                    this.editImage.setImageBitmap(this.bitmap);
                    return;
                // Unlike free crop, this cropper hands its image back through
                // EditorState.croppedBitmap, then gets the same fit-and-resize treatment.
                case 888:
                    this.bitmap = EditorState.croppedBitmap;
                    this.bitmap = getFittedBitmap();
                    this.editFrame.setLayoutParams(new RelativeLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight()));
                    this.editImage.setLayoutParams(new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight()));
                    this.editImage.setImageBitmap(this.bitmap);
                    return;
                // Text entry opened from the tag button continues to SnapActivity, returning as
                // 333.
                case 999:
                    EditorState.sourceBitmap = this.bitmap;
                    startActivityForResult(new Intent(this, SnapActivity.class), 333);
                    overridePendingTransition(R.anim.slide_up, R.anim.stay);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_photo:
                // Opens the system image picker on external media; the chosen image comes back as
                // request 212.
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, 212);
                return;
            case R.id.adjust:
                EditorState.sourceBitmap = this.bitmap;
                startActivityForResult(new Intent(this, AdjustActivity.class), 444);
                overridePendingTransition(R.anim.slide_up, R.anim.stay);
                return;
            case R.id.btnBack:
                onBackPressed();
                return;
            case R.id.btnNext:
                saveAndFinish();
                return;
            case R.id.cropper:
                EditorState.sourceBitmap = this.bitmap;
                startActivityForResult(new Intent(this, CropImageActivity.class), 888);
                overridePendingTransition(R.anim.slide_up, R.anim.stay);
                return;
            case R.id.edit:
                EditorState.sourceBitmap = this.bitmap;
                startActivityForResult(new Intent(this, OrientationActivity.class), 777);
                overridePendingTransition(R.anim.slide_up, R.anim.stay);
                return;
            case R.id.free_crop:
                EditorState.sourceBitmap = this.bitmap;
                startActivityForResult(new Intent(this, FreeCrop.class), 114);
                overridePendingTransition(R.anim.slide_up, R.anim.stay);
                return;
            case R.id.my_filters:
                EditorState.sourceBitmap = this.bitmap;
                startActivityForResult(new Intent(this, EffectsActivity.class), 222);
                overridePendingTransition(R.anim.slide_up, R.anim.stay);
                return;
            // mytext and tag both open TextAdd, but with different request codes (112 and 999), so
            // onActivityResult sends the text on to StickerText or SnapActivity respectively.
            case R.id.mytext:
                EditorState.sourceBitmap = this.bitmap;
                startActivityForResult(new Intent(this, TextAdd.class), 112);
                overridePendingTransition(R.anim.slide_up, R.anim.stay);
                return;
            case R.id.splash:
                EditorState.sourceBitmap = this.bitmap;
                startActivityForResult(new Intent(this, SplashActivity.class), 555);
                overridePendingTransition(R.anim.slide_up, R.anim.stay);
                return;
            case R.id.sticker:
                EditorState.sourceBitmap = this.bitmap;
                startActivityForResult(new Intent(this, StickerLibrary.class), 111);
                overridePendingTransition(R.anim.slide_up, R.anim.stay);
                return;
            case R.id.tag:
                EditorState.sourceBitmap = this.bitmap;
                startActivityForResult(new Intent(this, TextAdd.class), 999);
                overridePendingTransition(R.anim.slide_up, R.anim.stay);
                return;
            default:
                return;
        }
    }
}
