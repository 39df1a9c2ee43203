package thm.photo.editor.flowercrown.app.flower;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import b.c.a.b.d_2;
import b.c.a.b.f_2;

import java.util.ArrayList;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.model.EditorState;
import thm.photo.editor.flowercrown.sticker.StickerView;

public class StickerActivity extends Activity implements OnClickListener
{
	public d_2 options;
	public final int requestCode = 111;
	private int i = 0;
	FrameLayout fl_editLayout;

	ImageView add_new, hide_show, image_edit, nextButton, backButton;

	private ArrayList<View> viewList;

	ArrayList<StickerView> list = new ArrayList<StickerView>();
	Bitmap bitmap;

	StickerView current_element = null;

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


		i++;

		// Configure the image loader used by the sticker views
		b.c.a.b.h.a_2 configBuilder = new b.c.a.b.h.a_2(this);
		configBuilder.b(3);
		configBuilder.b();
		configBuilder.a(new b.c.a.a.a.b.c());
		configBuilder.a(52428800); // 50 Mb
		configBuilder.a(b.c.a.b.a.g.LIFO);
		configBuilder.c();
		f_2.d().a(configBuilder.a());

		d_2.a_2 builder = new d_2.a_2();
		builder.a(true);

		builder.c(R.mipmap.app_icon);
		builder.b(true);
		builder.c(true);
		builder.a(Bitmap.Config.ARGB_8888);
		options = builder.a();

		final StickerView iv = new StickerView(this, options, strPath);

		iv.setOpacity(255.0F);

		iv.setId(i);

		fl_editLayout.addView(iv);

		list.add(iv);

		iv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				current_element = iv;

				iv.bringToFront();
				deselectAll();

			}
		});



	}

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
		Bitmap b = Bitmap.createBitmap(fl_editLayout.getDrawingCache());
		fl_editLayout.destroyDrawingCache();
		return b;
	}

	public void saveAndFinish() {
		deselectAll();
		
		EditorState.editedBitmap = captureEditLayout();

		Intent in = new Intent();
		setResult(Activity.RESULT_OK, in);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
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
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Set full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_sticker);
		initViews();
		bitmap = EditorState.sourceBitmap;

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
			}

		}, 500);
		image_edit.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		hide_show.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

	}

}
