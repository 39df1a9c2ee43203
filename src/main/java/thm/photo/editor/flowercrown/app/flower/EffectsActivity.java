/*
 * Screen where a paper background and a design overlay are chosen for the photo being edited.
 * onCreate reads the source bitmap from EditorState, lists the "paper" and "design" asset folders,
 * and wires the toolbar through initViews. The paper and design buttons toggle two thumbnail
 * menus: design thumbnails are built inline and paper thumbnails through PaperLoadTask. Tapping a
 * thumbnail loads a downsampled asset: a paper replaces the edit image and a design sets the
 * effect image. Next captures the edit frame into EditorState.resultBitmap and finishes with
 * RESULT_OK.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.model.EditorState;

public class EffectsActivity extends Activity implements OnClickListener {
	FrameLayout editFrame;

	/**
	 * Design thumbnail cells, emptied and rebuilt each time the design menu opens.
	 */
	ArrayList<LinearLayout> designViews = new ArrayList<LinearLayout>();

	/**
	 * Paper thumbnail cells, emptied by PaperLoadTask.onPreExecute before each reload.
	 */
	ArrayList<LinearLayout> paperViews = new ArrayList<LinearLayout>();

	Bitmap sourceBitmap;
	ImageView editImage;
	LinearLayout paperLayout;
	LinearLayout designLayout;
	RelativeLayout paperMenu;
	RelativeLayout designMenu;
	List<String> paperNames;
	List<String> designNames;
	/**
	 * Reset to 0 by PaperLoadTask.doInBackground before it posts the thumbnail builders.
	 */
	int paperIndex = 0;
	/**
	 * Increases by one for every design cell added and is never reset, so it grows each time the
	 * menu is opened.
	 */
	int designCount = 0;
	DisplayMetrics displayMetrics;
	int screenHeight, screenWidth;
	ImageView paperButton, designButton;
	ImageView effectImage;
	Animation currentAnimation;
	ImageView nextButton, backButton;
	/**
	 * Picks the largest power-of-two sample size whose halved dimensions still meet both requested
	 * sizes. For an 800x600 image and a request of 200x200, halves are 400x300: at 1, 400 and 300
	 * both pass, so the size becomes 2; at 2, 300/2 = 150 is under 200, so it returns 2 and the
	 * image decodes at 400x300. An image already inside the request gets 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and
			// keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) >= reqHeight
					&& (halfWidth / inSampleSize) >= reqWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	/**
	 * Decodes an asset in two passes on one stream: the first only reads the dimensions, the
	 * second decodes at the sample size those dimensions allow.
	 */
	final Bitmap loadAssetBitmap(String folder, String bitName) {
		InputStream open = null;
		try {
			open = getAssets().open(folder + "/" + bitName);
		} catch (final Exception ee) {
			ee.printStackTrace();
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this fills outWidth and outHeight and returns no pixels.
		Bitmap bitmap = BitmapFactory.decodeStream(open, null, options);
		// Screens wider than 720 px aim for about 200 px thumbnails; others aim for 100 px.
		if (screenWidth > 720) {
			options.inSampleSize = calculateInSampleSize(options, 200, 200);
		} else {
			options.inSampleSize = calculateInSampleSize(options, 100, 100);
		}

		options.inJustDecodeBounds = false;
		try {
			// Rewinds to the start, because the bounds pass has already consumed the stream; the
			// second decode depends on the asset stream supporting reset.
			open.reset();
		} catch (final IOException ee) {
			ee.printStackTrace();
		}
		bitmap = BitmapFactory.decodeStream(open, null, options);
		try {
			open.close();
		} catch (final IOException ee) {
			ee.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Scales the source bitmap to fit inside the edit frame while keeping its aspect ratio, so it
	 * works only after the frame has been measured. A 1000x500 image in a 720x1000 frame gives
	 * 720x360. A 600x1200 image in the same frame first gives 500x1000, which fits. The second
	 * branch shrinks the other side whenever the first guess overflows. Integer division rounds
	 * each result down.
	 */
	public Bitmap getScaledBitmap() {
		int viewWidth = editFrame.getWidth();
		int viewHeight = editFrame.getHeight();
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

	/**
	 * Finds the views, starts both menus hidden, and routes the four toolbar buttons to this
	 * activity's onClick.
	 */
	public void initViews() {
		paperMenu = (RelativeLayout) findViewById(R.id.rl_paper);
		designMenu = (RelativeLayout) findViewById(R.id.rl_design);

		paperMenu.setVisibility(View.GONE);
		designMenu.setVisibility(View.GONE);
		editFrame = (FrameLayout) findViewById(R.id.fl_edit);
		editImage = (ImageView) findViewById(R.id.image_edit);
		effectImage = (ImageView) findViewById(R.id.image_effect);
		paperButton = (ImageView) findViewById(R.id.paper);
		designButton = (ImageView) findViewById(R.id.design);
		paperLayout = (LinearLayout) findViewById(R.id.paper_layout);
		designLayout = (LinearLayout) findViewById(R.id.design_layout);
		nextButton = (ImageView) findViewById(R.id.btnNext);
		backButton = (ImageView) findViewById(R.id.btnBack);
		LinearLayout adlayout = (LinearLayout) findViewById(R.id.layouts);

		paperButton.setOnClickListener(this);
		designButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// On API 28 and above the ad container is hidden.
		if (android.os.Build.VERSION.SDK_INT >= 28) {
			adlayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Renders the edit frame, with its background and overlay, into a bitmap through the drawing
	 * cache; the bitmap is created before destroyDrawingCache releases the cache.
	 */
	public Bitmap captureEditArea() {
		editFrame.postInvalidate();
		editFrame.setDrawingCacheEnabled(true);
		editFrame.buildDrawingCache();
		Bitmap bmp = Bitmap.createBitmap(editFrame.getDrawingCache());
		editFrame.destroyDrawingCache();
		return bmp;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting();
	}

	/**
	 * The captured image goes back through the static EditorState.resultBitmap instead of the
	 * intent, so the caller must read it from there after RESULT_OK.
	 */
	public void saveAndFinish() {
		EditorState.resultBitmap = captureEditArea();
		setResult(RESULT_OK, new Intent());
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnBack:
			onBackPressed();
			break;
		case R.id.btnNext:
			saveAndFinish();
			break;
		case R.id.paper:
			// Opening reloads the paper thumbnails on each open; closing only hides the menu.
			if (paperMenu.getVisibility() == View.VISIBLE) {
				paperMenu.setVisibility(View.GONE);
				currentAnimation = AnimationUtils.loadAnimation(this,
						R.anim.close_menu);
			} else {
				if (android.os.Build.VERSION.SDK_INT >= 11) {
					new PaperLoadTask().executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
				} else {
					new PaperLoadTask().execute();
				}
				paperMenu.setVisibility(View.VISIBLE);
				currentAnimation = AnimationUtils.loadAnimation(this,
						R.anim.open_menu);
			}
			// Both directions use a 200 ms animation, and the design menu is hidden so that only
			// one menu is open at a time.
			currentAnimation.setDuration(200);
			paperMenu.startAnimation(currentAnimation);
			designMenu.setVisibility(View.GONE);
			break;
		case R.id.design:
			if (designMenu.getVisibility() == View.VISIBLE) {
				designMenu.setVisibility(View.GONE);
				currentAnimation = AnimationUtils.loadAnimation(this,
						R.anim.close_menu);
			} else {
				// The row is rebuilt from designNames on every open, so stale cells never pile up.
				designLayout.removeAllViews();
				designViews.clear();
				for (int counter = 0; counter < designNames.size(); counter++) {
					LinearLayout relLaLayout = new LinearLayout(
							getApplicationContext());
					// Cells are 100 px, or 150 px on screens wider than 720 px, with 3 px extra
					// for the 1 px padding; 150 px thumbnails get a 153x153 cell.
					int wi = 100;
					if (screenWidth > 720) {
						wi = 150;
					}
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							wi + 3, wi + 3);
					params.setMargins(2, 2, 2, 2);
					relLaLayout.setLayoutParams(params);
					relLaLayout.setGravity(Gravity.CENTER);
					relLaLayout.setPadding(1, 1, 1, 1);

					ImageView itemImageView = new ImageView(
							getApplicationContext());
					ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
							wi, wi);

					itemImageView.setLayoutParams(layoutParams);
					itemImageView.setScaleType(ScaleType.FIT_XY);
					try {
						ImageLoader.getInstance().displayImage(
								"assets://design/" + designNames.get(counter),
								itemImageView);
						itemImageView.setTag(counter);

						designCount++;
						relLaLayout.addView(itemImageView);

						itemImageView.setOnClickListener(designItemClick);

						designLayout.addView(relLaLayout);
						designViews.add(relLaLayout);
					} catch (Exception e) {

						e.printStackTrace();
					}
				}
				designMenu.setVisibility(View.VISIBLE);
				currentAnimation = AnimationUtils.loadAnimation(this,
						R.anim.open_menu);
			}
			currentAnimation.setDuration(200);
			designMenu.startAnimation(currentAnimation);
			paperMenu.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	AdView adView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// requestWindowFeature has to run before setContentView or the framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_effects);

		adView = (AdView) findViewById(R.id.adView);
		// An ad request is sent only when a network is active or connecting; the listener is
		// attached either way.
		if (isNetworkAvailable()) {
			AdRequest.Builder builder = new AdRequest.Builder();
			AdRequest ad = builder.build();
			adView.loadAd(ad);
		}
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			public void onAdFailedToLoad(int errorCode) {

			}

			public void onAdOpened() {
			}

			public void onAdLeftApplication() {
			}

			public void onAdClosed() {
			}
		});

		// Screen width is read before any thumbnail is built, because loadAssetBitmap and the
		// design cells size themselves by it.
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;

		sourceBitmap = EditorState.sourceBitmap;
		initViews();
		String parr[] = null;
		String darr[] = null;
		try {
			parr = getAssets().list("paper");
			darr = getAssets().list("design");

		} catch (final IOException e1) {
			e1.printStackTrace();
		}

		// paperNames and designNames are fixed-size list views over the asset listings and are
		// indexed by the thumbnail tags.
		paperNames = Arrays.asList(parr);
		designNames = Arrays.asList(darr);

		// Runs EffectsImageReveal on the main thread half a second after creation.
		new Handler().postDelayed(new EffectsImageReveal(this), 500);

	}

	/**
	 * Loads the tapped design at thumbnail resolution into the overlay; if loading throws, null is
	 * passed, which clears the overlay.
	 */
	OnClickListener designItemClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();
			Bitmap itemToSet = null;
			try {
				itemToSet = loadAssetBitmap("design", designNames.get(position));

			} catch (Exception e) {
				e.printStackTrace();
			}

			effectImage.setImageBitmap(itemToSet);

		}
	};

	/**
	 * Loads the tapped paper, stretches it to the edit image's current size, and centres the image
	 * view at full height with wrapped width. If the decode or scaling throws, the old image stays
	 * as it was.
	 */
	OnClickListener paperItemClick = new OnClickListener() {
		@Override
		public void onClick(View v) {

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.MATCH_PARENT);

			params.gravity = Gravity.CENTER;
			int position = (Integer) v.getTag();
			final Bitmap itemToSet;
			try {
				itemToSet = loadAssetBitmap("paper",
						paperNames.get(position));
				Bitmap scaledBitmap = Bitmap.createScaledBitmap(itemToSet,
						editImage.getWidth(),
						editImage.getHeight(), true);
				editImage.setLayoutParams(params);
				editImage.setImageBitmap(scaledBitmap);
				editImage.setAdjustViewBounds(true);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * Reloads the paper menu: onPreExecute empties the row on the UI thread; doInBackground only
	 * posts UI work.
	 */
	class PaperLoadTask extends AsyncTask<Void, Void, Bitmap> {
		final EffectsActivity activity = EffectsActivity.this;

		@Override
		protected void onPreExecute() {
			paperLayout.removeAllViewsInLayout();
			paperLayout.refreshDrawableState();
			paperViews.clear();
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			paperIndex = 0;
			for (int ctr = 0; ctr < paperNames.size(); ctr++) {
				// Posts one EffectsThumbnailBuilder per paper asset to the UI thread, since views
				// may only be touched there.
				runOnUiThread(new EffectsThumbnailBuilder(this));
			}
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
		}
	}
}
