/*
 * Free-form crop screen. onCreate takes the source bitmap from EditorState, publishes itself in
 * the static instance, and wires the cut, undo, redo, next, back and erase buttons to their
 * listeners. CropLoader runs 500 ms later on the main thread. positionButtons shows the
 * save/cancel container next to a given point; saving goes through SaveCropClickListener and the
 * crop view, and NextClickListener hands the cropped bitmap back through EditorState.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.model.EditorState;
import thm.photo.editor.flowercrown.crop.CropView;

public class FreeCrop extends Activity {

	CropView cropView;
	Bitmap sourceBitmap;
	/**
	 * The pixel size of 64 dp, computed in onCreate; at density 2 it is 128 px.
	 */
	float sixtyFourDp;
	RelativeLayout canvasLayout;
	AdView adView;
	/**
	 * Set in onCreate so that code outside the activity can reach the current crop screen.
	 */
	public static FreeCrop instance;
	RelativeLayout mainLayout;
	int screenWidth, screenHeight;

	/**
	 * Fits the source bitmap inside the canvas layout with its aspect ratio kept, so it needs a
	 * measured layout. A 1200x800 image in a 480x600 canvas gives 480x320. An 800x1200 image in
	 * the same canvas gives 400x600.
	 */
	public Bitmap getFittedBitmap() {
		int viewWidth = canvasLayout.getWidth();
		int viewHeight = canvasLayout.getHeight();
		final int imageWidth = sourceBitmap.getWidth();
		final int imageHeight = sourceBitmap.getHeight();
		int newWidth;
		int newHeight;

		if (imageWidth >= imageHeight) {
			newHeight = (imageHeight * viewWidth / imageWidth);
			newWidth = viewWidth;
			if (newHeight > viewHeight) {
				newWidth = (newWidth * viewHeight) / newHeight;
				newHeight = viewHeight;
			}
		} else {
			newWidth = (imageWidth * viewHeight / imageHeight);
			newHeight = viewHeight;
			if (newWidth > viewWidth) {
				newHeight = (newHeight * viewWidth) / newWidth;
				newWidth = viewWidth;
			}
		}
		return Bitmap.createScaledBitmap(sourceBitmap, newWidth, newHeight,
				true);
	}

	public static RectF cropRect = new RectF();

	/**
	 * Moves the save/cancel container to (cx, cy) and keeps it on screen near the right and bottom
	 * edges. With screenWidth 480, any cx at or beyond 330 is shifted left by 200. With
	 * screenHeight 800, any cy at or beyond 600 is shifted up by 100 px. The button listeners are
	 * attached again on every call.
	 */
	public void positionButtons(final int cx, final int cy) {
		cropContainer.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cropContainer
				.getLayoutParams();
		int leftMargin = cx;
		if (cx >= screenWidth - ((screenWidth * 150) / 480)) {
			leftMargin = cx - ((screenWidth * 200) / 480);
		}
		int topMargin = cy;
		if (cy >= screenHeight - ((screenHeight * 200) / 800)) {
			topMargin = cy - 100;
		}
		lp.leftMargin = leftMargin;
		lp.topMargin = topMargin;
		cropContainer.setVisibility(View.VISIBLE);
		cropContainer.setLayoutParams(lp);
		// The first button saves the crop and clears the path; the second only hides the
		// container.
		findViewById(R.id.button1).setOnClickListener(
				new SaveCropClickListener(this));
		findViewById(R.id.button2).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						hideContainer();
					}
				});
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
				CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting();
	}

	RelativeLayout cropContainer;

	public void hideContainer() {
		cropContainer.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_free_crop);

		adView = (AdView) findViewById(R.id.adView);
		if (isNetworkAvailable()) {
			AdRequest.Builder builder = new AdRequest.Builder();
			AdRequest ad = builder.build();
			adView.loadAd(ad);
		}

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// When the ad fails, the layouts container is stretched to fill its parent in both
				// directions.
				LinearLayout layouts = (LinearLayout) findViewById(R.id.layouts);
				LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				layouts.setLayoutParams(param2);
			}

			@Override
			public void onAdOpened() {
			}

			@Override
			public void onAdLeftApplication() {
			}

			@Override
			public void onAdClosed() {
			}
		});

		canvasLayout = (RelativeLayout) findViewById(R.id.myLayout);

		// The bitmap is shared through EditorState and has to be set before this screen starts.
		sourceBitmap = EditorState.sourceBitmap;
		instance = FreeCrop.this;

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		cropContainer = (RelativeLayout) findViewById(R.id.btn_container);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		mainLayout = (RelativeLayout) findViewById(R.id.rl_main);
		DisplayMetrics mDisplayMetrix = null;

		BitmapFactory.Options options = new BitmapFactory.Options();

		options.inJustDecodeBounds = true;
		Resources mResources = getApplicationContext().getResources();
		mDisplayMetrix = mResources.getDisplayMetrics();
		// Overwrites the window-derived sizes with the resource display metrics, and
		// positionButtons uses these.
		screenWidth = mDisplayMetrix.widthPixels;
		screenHeight = mDisplayMetrix.heightPixels;
		sixtyFourDp = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				64,
				getApplicationContext().getResources()
						.getDisplayMetrics());

		new Handler().postDelayed(new CropLoader(this), 500);
		findViewById(R.id.btn_cut).setOnClickListener(
				new CropClickListener(this));

		findViewById(R.id.btn_undo).setOnClickListener(
				new UndoClickListener(this));

		findViewById(R.id.btn_redo).setOnClickListener(
				new RedoClickListener(this));
		findViewById(R.id.btnNext).setOnClickListener(
				new NextClickListener(this));
		findViewById(R.id.backbtn).setOnClickListener(
				new BackClickListener(this));
		findViewById(R.id.btn_erase).setOnClickListener(
				new EraseClickListener(this));
	}
}
