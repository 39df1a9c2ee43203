/*
 * Loads the picture to crop from one of two sources chosen by the isFromMain extra, closes the
 * screen if nothing could be decoded, and hands the setup of the crop view to a runnable posted
 * after half a second.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.crop.RectCropView;
import thm.photo.editor.flowercrown.model.EditorState;

// The crop screen: from the home screen it crops the picked or shot picture, started for a result the picture being edited.
public class CropImageActivity extends Activity {
    RectCropView cropView;
    Bitmap cropBitmap;
    /**
     * Starts at 1.0, which gives a square when it is used as RectCropView's width-to-height ratio.
     */
    float cropRatio = 1.0f;
    ImageView doneButton;
    ImageView backButton;
    boolean fromMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop_image);
        this.cropView = (RectCropView) findViewById(R.id.cropView);
        this.fromMain = getIntent().getBooleanExtra("isFromMain", false);
        if (this.fromMain) {
            // try-with-resources closes the stream on both paths. A missing file surfaces as
            // FileNotFoundException, an IOException, and leaves cropBitmap null. Data that cannot
            // be decoded also gives null.
            try (InputStream stream = getContentResolver().openInputStream(EditorState.imageUri)) {
                this.cropBitmap = BitmapFactory.decodeStream(stream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Not from the home screen, the screen reuses the bitmap that the calling screen left
            // in EditorState.
            this.cropBitmap = EditorState.sourceBitmap;
        }
        if (this.cropBitmap == null) {
            Toast.makeText(this, "Unable to open the picture", Toast.LENGTH_SHORT).show();
            finish();
            // finish only schedules the close, so the return keeps the delayed setup from being
            // posted with a null bitmap.
            return;
        }
        // RectCropView.setup sizes everything from getWidth and getHeight, which are zero until
        // layout has run.
        new Handler().postDelayed(new CropSetupRunnable(this), 500L);
    }
}
