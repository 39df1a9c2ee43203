/*
 * Shows EditorState.croppedBitmap fitted into the editor area and lets the user edit or save it.
 * Edit copies editedBitmap into sourceBitmap and starts CrownEditor for a result. An OK result
 * turns resultBitmap into the new croppedBitmap and runs the layout runnable again. Save writes
 * editedBitmap as a JPEG into a folder named after the app and opens ShareImageActivity on that
 * file.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.model.EditorState;

// The editor: shows the crop, opens the tool screen on edit and saves the picture into the album.
public class EditorActivity extends Activity implements View.OnClickListener {
    /**
     * The request code onActivityResult checks, to know the result comes from CrownEditor.
     */
    static final int REQUEST_EDIT = 1;
    FrameLayout editorLayout;
    ImageView editedImage;
    ProgressBar progressBar;
    ImageView saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_editor);
        this.editorLayout = (FrameLayout) findViewById(R.id.editor_layout);
        this.editedImage = (ImageView) findViewById(R.id.edited_image);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        findViewById(R.id.btnEdit).setOnClickListener(this);
        this.editedImage.setOnTouchListener(new EditorTouchListener(this));
        // The runnable is delayed because getDisplayBitmap reads view sizes, which are zero before
        // layout.
        new Handler().postDelayed(new EditorLayoutRunnable(this), 500L);
    }

    // The crop scaled to fit the picture's area, keeping its aspect ratio.
    public Bitmap getDisplayBitmap() {
        Bitmap bitmap = EditorState.croppedBitmap;
        // The parent is measured rather than editorLayout itself, so the fit uses the whole
        // available area. Example: area 1080x1500 and crop 2000x1000 give scale min(0.54, 1.5) =
        // 0.54, so 1080x540.
        View area = (View) this.editorLayout.getParent();
        float scale = Math.min((float) area.getWidth() / bitmap.getWidth(), (float) area.getHeight() / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    // The screen opens no menu of its own, so a touch on the picture has none to close.
    public void hideMenus() {
    }

    void saveImage() {
        File dir = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
        // If the folder already exists, mkdirs does nothing, and its result is not checked.
        dir.mkdirs();
        // The millisecond timestamp keeps each save's name distinct, so an earlier picture is not
        // overwritten.
        File file = new File(dir, "Photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 100. Note that editedBitmap is saved here, not croppedBitmap.
            EditorState.editedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "Unable to save the picture", Toast.LENGTH_SHORT).show();
            // Returning here keeps the share screen from opening on a file that was not written.
            return;
        }
        Intent intent = new Intent(this, ShareImageActivity.class);
        intent.putExtra("ImagePath", file.getPath());
        startActivity(intent);
    }

    // Shows the picture the tool screen hands back, fitted as the crop was.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            // A cancelled result, or any other request code, leaves the shown picture as it was.
            EditorState.croppedBitmap = EditorState.resultBitmap;
            new EditorLayoutRunnable(this).run();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnEdit:
                EditorState.sourceBitmap = EditorState.editedBitmap;
                startActivityForResult(new Intent(this, CrownEditor.class), REQUEST_EDIT);
                // Must follow startActivityForResult to replace that launch's transition with a
                // slide up.
                overridePendingTransition(R.anim.slide_up, R.anim.stay);
                return;
            case R.id.btnSave:
                saveImage();
                return;
        }
    }
}
