/*
 * Adds the photo at EditorState.imageUri as a sticker over EditorState.sourceBitmap. The edit
 * frame is laid out by a runnable after half a second. Next hides every sticker's controls,
 * snapshots the frame into EditorState.resultBitmap and finishes with RESULT_OK, which
 * EditorActivity picks up in onActivityResult.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.model.EditorState;
import thm.photo.editor.flowercrown.sticker.StickerView;

// Puts the photo picked at EditorState.imageUri on the picture as a sticker; next hands back the picture.
public class PhotoActivity extends Activity implements View.OnClickListener {
    FrameLayout editFrame;
    ImageView editImage, hideShowButton, nextButton, backButton;
    LinearLayout bottomLayout;
    /**
     * Every sticker added, kept so that deselectAll can reach each one.
     */
    ArrayList<StickerView> stickers = new ArrayList<StickerView>();
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo);
        editFrame = (FrameLayout) findViewById(R.id.fl_edit);
        editImage = (ImageView) findViewById(R.id.image_edit);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        hideShowButton = (ImageView) findViewById(R.id.hide_show);
        nextButton = (ImageView) findViewById(R.id.btnNext);
        backButton = (ImageView) findViewById(R.id.btnBack);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        bitmap = EditorState.sourceBitmap;
        new Handler().postDelayed(new PhotoLayoutRunnable(this), 500);
        editImage.setOnTouchListener(new PhotoTouchListener(this));
        hideShowButton.setOnTouchListener(new PhotoGestureListener(this));
        // The URI's string form is passed to StickerView as the image to load.
        addPhoto(EditorState.imageUri.toString());
    }

    void addPhoto(String path) {
        // The options cache the image in memory, turn it by its EXIF orientation and decode it at
        // full 32-bit colour.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        final StickerView photo = new StickerView(this, options, path);
        editFrame.addView(photo);
        stickers.add(photo);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bringToFront moves the sticker to the end of the frame's children, so it draws
                // above the others. The click also shows the bottom bar.
                photo.bringToFront();
                bottomLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    void deselectAll() {
        for (StickerView sticker : stickers) {
            sticker.hideControls();
        }
    }

    // The picture fitted into the edit frame, keeping its aspect ratio.
    public Bitmap getScaledBitmap() {
        int width = editFrame.getWidth();
        int height = editFrame.getHeight();
        // The comparison cross-multiplies so no float is needed. Example: frame 1000x1000 and
        // picture 2000x1000 give 2000000 >= 1000000, so height = 1000*1000/2000 = 500, for
        // 1000x500. Integer division rounds down.
        if (bitmap.getWidth() * height >= bitmap.getHeight() * width) {
            height = bitmap.getHeight() * width / bitmap.getWidth();
        } else {
            width = bitmap.getWidth() * height / bitmap.getHeight();
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // The back path finishes without setResult, so the caller gets the default
                // RESULT_CANCELED and keeps its picture.
                onBackPressed();
                break;
            case R.id.btnNext:
                // Controls are hidden first so they do not end up in the snapshot.
                deselectAll();
                editFrame.setDrawingCacheEnabled(true);
                editFrame.buildDrawingCache();
                // createBitmap copies the cache, so the result survives destroyDrawingCache on the
                // next line.
                EditorState.resultBitmap = Bitmap.createBitmap(editFrame.getDrawingCache());
                editFrame.destroyDrawingCache();
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
