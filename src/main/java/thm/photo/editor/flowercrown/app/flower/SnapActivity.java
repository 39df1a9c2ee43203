/*
 * Shows EditorState.sourceBitmap scaled to fit the edit frame, with EditorState.text as a centred
 * caption view on top. On Next, it renders the frame into EditorState.resultBitmap and finishes
 * with RESULT_OK. The fitting waits on a delayed runnable in onCreate because getScaledBitmap
 * reads the frame's measured size. Captions are kept in tagViews, each tagged with its index
 * there, and a long press on one is handled by TagLongClickListener.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.model.EditorState;

// Shows the picture with the typed text as a caption across it.
public class SnapActivity extends Activity implements View.OnClickListener {
    Bitmap bitmap;
    FrameLayout editFrame;
    ImageView editImage;
    ImageView nextButton;
    ImageView backButton;
    ArrayList<View> tagViews = new ArrayList<View>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_snap);
        editFrame = (FrameLayout) findViewById(R.id.fl_edit);
        editImage = (ImageView) findViewById(R.id.image_edit);
        nextButton = (ImageView) findViewById(R.id.btnNext);
        backButton = (ImageView) findViewById(R.id.btnBack);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        bitmap = EditorState.sourceBitmap;
        // The half-second delay lets the frame be laid out first. Before layout its width and
        // height are 0, and a 0 target size would make createScaledBitmap throw.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap fitted = getScaledBitmap();
                // The frame is resized to the fitted picture, so the caption and the later capture
                // cover the picture alone, with no empty margins.
                editFrame.setLayoutParams(new RelativeLayout.LayoutParams(fitted.getWidth(), fitted.getHeight()));
                editImage.setImageBitmap(fitted);
                addCaption(EditorState.text);
            }
        }, 500);
    }

    public Bitmap getScaledBitmap() {
        int width = editFrame.getWidth();
        int height = editFrame.getHeight();
        // Cross-multiplying compares the aspect ratios without division. If the picture is
        // relatively wider than the frame, the width stays and the height shrinks; otherwise the
        // height stays. Example: frame 1080x1500 and picture 2000x1000 give 2000*1500 > 1000*1080,
        // so height = 1000*1080/2000 = 540 and the result is 1080x540.
        if (bitmap.getWidth() * height > bitmap.getHeight() * width) {
            height = bitmap.getHeight() * width / bitmap.getWidth();
        } else {
            width = bitmap.getWidth() * height / bitmap.getHeight();
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    void addCaption(String text) {
        TextView caption = new TextView(this);
        caption.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        caption.setText(text);
        caption.setTextSize(20.0f);
        caption.setTextColor(Color.WHITE);
        caption.setBackgroundColor(0x99000000);
        caption.setGravity(Gravity.CENTER);
        // The tag is the caption's index in tagViews, read before the caption is added, so the
        // first caption gets 0.
        caption.setTag(tagViews.size());
        caption.setOnLongClickListener(new TagLongClickListener(this));
        editFrame.addView(caption);
        tagViews.add(caption);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnNext:
                editFrame.setDrawingCacheEnabled(true);
                editFrame.buildDrawingCache();
                // Captures the frame as drawn, with the picture and caption views together. The
                // cache is switched off and destroyed right after.
                EditorState.resultBitmap = Bitmap.createBitmap(editFrame.getDrawingCache());
                editFrame.setDrawingCacheEnabled(false);
                editFrame.destroyDrawingCache();
                setResult(Activity.RESULT_OK, new Intent());
                finish();
                break;
        }
    }
}
