/*
 * Lets the user place stickers over an image inside a FrameLayout and then returns a snapshot of
 * that layout. The add button opens StickerLibrary for a result with code 111. On RESULT_OK,
 * onActivityResult reads EditorState.selectedStickerPath and adds a new StickerView to the layout.
 * The next button hides every sticker's controls, stores a copy of the layout's drawing cache in
 * EditorState.resultBitmap and finishes with RESULT_OK. Data passes between screens only through
 * EditorState's static fields, not through the Intents.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.model.EditorState;
import thm.photo.editor.flowercrown.sticker.StickerView;

public class StickerActivity extends Activity implements OnClickListener
{
	public DisplayImageOptions options;
	public final int requestCode = 111;
	private int i = 0;
	FrameLayout fl_editLayout;

	ImageView add_new, hide_show, image_edit, nextButton, backButton;

	private ArrayList<View> viewList;

	ArrayList<StickerView> list = new ArrayList<StickerView>();
	Bitmap bitmap;

	StickerView current_element = null;

	/**
	 * Visits each child of fl_editLayout and hides the controls of each StickerView. Each sticker
	 * is looked up again with findViewById, using the id that addSticker assigned to it.
	 */
	final void deselectAll() {
		for(int i=0; i<fl_editLayout.getChildCount(); i++){
			View v = fl_editLayout.getChildAt(i);
			if(v instanceof StickerView){
				StickerView sv = (StickerView) findViewById(fl_editLayout.getChildAt(i).getId());
				sv.hideControls();
			}
		}
	}

	public void addSticker(String path) {

		String strPath = path.toString();

		deselectAll();


		// The counter gives the stickers ids 1, 2, 3 and so on. deselectAll uses these ids to find
		// each sticker.
		i++;

		// Configure the image loader used by the sticker views
		ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(this);
		configBuilder.threadPriority(3);
		configBuilder.denyCacheImageMultipleSizesInMemory();
		configBuilder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
		configBuilder.diskCacheSize(52428800); // 50 Mb
		configBuilder.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO);
		configBuilder.writeDebugLogs();
		// Sets up the shared ImageLoader singleton before the StickerView below is built with
		// these display options.
		ImageLoader.getInstance().init(configBuilder.build());

		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true);

		builder.showImageOnLoading(R.mipmap.app_icon);
		builder.cacheOnDisk(true);
		builder.considerExifParams(true);
		builder.bitmapConfig(Bitmap.Config.ARGB_8888);
		options = builder.build();

		final StickerView iv = new StickerView(this, options, strPath);

		iv.setOpacity(255.0F);

		iv.setId(i);

		fl_editLayout.addView(iv);

		list.add(iv);

		// Tapping a sticker makes it the current one and moves it above the other children. It
		// then hides the controls on every sticker, including this one.
		iv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				current_element = iv;

				iv.bringToFront();
				deselectAll();

			}
		});



	}

	/**
	 * Fits the source bitmap inside the layout and keeps its aspect ratio, using integer division.
	 * For a 1000x800 layout and a 2000x1000 bitmap, height = 1000*1000/2000 = 500, which fits, so
	 * the result is 1000x500. For a 1000x1000 bitmap, height = 1000, which is more than 800, so
	 * width = 1000*800/1000 = 800 and the result is 800x800.
	 */
	public Bitmap getScaledSourceBitmap() {
		int layoutWidth = fl_editLayout.getWidth();
		int layoutHeight = fl_editLayout.getHeight();
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		if (bitmapWidth >= bitmapHeight) {
			int height = (bitmapHeight * layoutWidth) / bitmapWidth;
			if (height > layoutHeight) {
				layoutWidth = (layoutWidth * layoutHeight) / height;
			} else {
				layoutHeight = height;
			}
		} else {
			int width = (bitmapWidth * layoutHeight) / bitmapHeight;
			if (width > layoutWidth) {
				layoutHeight = (layoutHeight * layoutWidth) / width;
			} else {
				layoutWidth = width;
			}
		}
		return Bitmap.createScaledBitmap(bitmap, layoutWidth, layoutHeight,
				true);
	}

	public void initViews() {
		fl_editLayout = (FrameLayout) findViewById(R.id.fl_edit);
		add_new = (ImageView) findViewById(R.id.add_new);
		hide_show = (ImageView) findViewById(R.id.hide_show);
		image_edit = (ImageView) findViewById(R.id.image_edit);
		nextButton = (ImageView) findViewById(R.id.btnNext);
		backButton = (ImageView) findViewById(R.id.btnBack);
		viewList = new ArrayList<View>();
		add_new.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	public Bitmap captureEditLayout() {
		fl_editLayout.postInvalidate();
		fl_editLayout.setDrawingCacheEnabled(true);
		fl_editLayout.buildDrawingCache();
		// The cache bitmap is copied so the result stays usable after destroyDrawingCache.
		Bitmap b = Bitmap.createBitmap(fl_editLayout.getDrawingCache());
		fl_editLayout.destroyDrawingCache();
		return b;
	}

	public void saveAndFinish() {
		// Controls are hidden first so they are not drawn into the captured image.
		deselectAll();
		
		EditorState.resultBitmap = captureEditLayout();

		Intent in = new Intent();
		setResult(Activity.RESULT_OK, in);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Must match the requestCode field that onClick passes to startActivityForResult.
			case 111:

				addSticker(EditorState.selectedStickerPath);

				break;

			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		Intent intent;

		switch (v.getId()) {
		case R.id.add_new:
			intent = new Intent(this, StickerLibrary.class);
			startActivityForResult(intent, requestCode);
			overridePendingTransition(R.anim.slide_up, R.anim.stay);
			break;
		case R.id.btnBack:
			this.onBackPressed();
			break;
		case R.id.btnNext:

			deselectAll();
			saveAndFinish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Set full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_sticker);
		initViews();
		// getScaledSourceBitmap reads this field, so it must be set before that method is called.
		bitmap = EditorState.sourceBitmap;

		// The delay gives the layout time to be measured, because getScaledSourceBitmap reads its
		// width and height.
		new Handler().postDelayed(new StickerImageSetter(this), 500);
		image_edit.setOnTouchListener(new StickerTouchListener(this));
		hide_show.setOnTouchListener(new StickerGestureListener(this));

	}

}
