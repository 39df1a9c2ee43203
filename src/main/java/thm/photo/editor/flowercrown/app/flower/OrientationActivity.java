/*
 * Orientation step of the editor. It shows EditorState.sourceBitmap and lets the user mirror it
 * through PhotoEffectBuilder or turn the image view in 90-degree steps. On Next it captures the
 * edit frame into EditorState.resultBitmap and returns RESULT_OK. Mirroring rebuilds the bitmap
 * from the builder's base, while rotation only changes the view's rotation, which the capture of
 * the frame includes. OrientationLayoutRunnable is posted to run half a second after onCreate.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.customImageView.PhotoEffectBuilder;
import thm.photo.editor.flowercrown.model.EditorState;

public class OrientationActivity extends Activity implements View.OnClickListener {
    PhotoEffectBuilder photoEffectBuilder;
    ImageView rotateLeftButton,rotateRightButton,flipHorizontalButton,
            flipVerticalButton,nextButton,backButton;
    ImageView editImage;
    FrameLayout editFrame;
    Bitmap bitmap;
    AdView adView;

    /**
     * Fits bitmap inside editFrame, keeping its aspect ratio, with integer arithmetic. For a
     * 2000x1000 bitmap in a 1000x800 frame, height = 1000*1000/2000 = 500, which fits, giving
     * 1000x500. For 1000x900 in the same frame, height would be 900, so width shrinks to
     * 1000*800/900 = 888, giving 888x800. The frame must already be laid out: a zero frame size
     * yields a zero dimension, which createScaledBitmap rejects.
     */
    public Bitmap getScaledBitmap() {
        int maxWidth = editFrame.getWidth();
        int maxHeight = editFrame.getHeight();

        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        if (originalWidth >= originalHeight) {
            int height = originalHeight * maxWidth / originalWidth;
            if (height > maxHeight) {
                maxWidth = maxWidth * maxHeight / height;
            } else {
                maxHeight = height;
            }
        } else {
            int width = originalWidth * maxHeight / originalHeight;
            if (width > maxWidth) {
                maxHeight = maxHeight * maxWidth / width;
            } else {
                maxWidth = width;
            }
        }
        return Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true);
    }
    public void bindViews() {

        photoEffectBuilder = new PhotoEffectBuilder(this);
        rotateLeftButton = (ImageView)findViewById(R.id.image_rotate_left);
        rotateRightButton = (ImageView)findViewById(R.id.image_rotate_right);
        flipHorizontalButton = (ImageView)findViewById(R.id.flip_horizontal);
        flipVerticalButton = (ImageView)findViewById(R.id.flip_vertical);

        editFrame = (FrameLayout) findViewById(R.id.fl_edit);
        editImage = (ImageView)findViewById(R.id.image_edit);

        nextButton=(ImageView)findViewById(R.id.btnNext);
        backButton=(ImageView)findViewById(R.id.btnBack);

        rotateLeftButton.setOnClickListener(this);
        rotateRightButton.setOnClickListener(this);
        flipHorizontalButton.setOnClickListener(this);
        flipVerticalButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

    }
    /**
     * Renders editFrame, including the image view's rotation, into its drawing cache, and takes a
     * bitmap from it before the cache is destroyed.
     */
    public Bitmap captureEditArea() {
        editFrame.postInvalidate();
        editFrame.setDrawingCacheEnabled(true);
        editFrame.buildDrawingCache();
        Bitmap bitmap=Bitmap.createBitmap(editFrame.getDrawingCache());
        editFrame.destroyDrawingCache();

        return bitmap;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * The result travels through EditorState; the result intent stays empty.
     */
    public void saveAndFinish() {
        EditorState.resultBitmap = captureEditArea();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * The flip buttons toggle a mirror flag and show a fresh bitmap built from the base. The
     * rotate buttons add or subtract 90 degrees from the current view rotation, so turns
     * accumulate: three left taps give -270.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.flip_vertical:
                if(photoEffectBuilder.isMirrorHorizontal())
                    photoEffectBuilder.setMirrorHorizontal(false);
                else
                    photoEffectBuilder.setMirrorHorizontal(true);
                editImage.setImageBitmap(photoEffectBuilder.build());
                return;

            case R.id.flip_horizontal:
                if(photoEffectBuilder.isMirrorVertical())
                    photoEffectBuilder.setMirrorVertical(false);
                else
                    photoEffectBuilder.setMirrorVertical(true);
                editImage.setImageBitmap(photoEffectBuilder.build());
                return;

            case R.id.btnNext:
                saveAndFinish();
                return;

            case R.id.btnBack:
                onBackPressed();
                return;

            case R.id.image_rotate_left:
                editImage.getRotation();
                editImage.setRotation(editImage.getRotation() - 90);
                return;
            case R.id.image_rotate_right:
                editImage.setRotation(editImage.getRotation() + 90);
                return;
        }
    }

    /**
     * sourceBitmap is handed to the builder before any flip can rebuild from it. The window
     * feature is requested before setContentView, as the platform requires.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_orientation);
        adView = (AdView) findViewById(R.id.adView);

        // The banner ad loads only when a network is available, but its listener is set
        // regardless.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        adView.setAdListener(new AdStatusListener(this));

        bindViews();

        bitmap = EditorState.sourceBitmap;

        photoEffectBuilder.setBase(bitmap);
        new Handler().postDelayed(new OrientationLayoutRunnable(this), 500);

    }
}
