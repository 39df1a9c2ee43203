/*
 * Provides a sticker overlay that can be dragged, resized, rotated, flipped and tinted, and that
 * lives inside a FrameLayout parent. The constructor inflates the layout, loads the image by path
 * and gives each handle its listener. The listeners change this frame's FrameLayout.LayoutParams
 * (margins for position, width and height for size) and its rotation. They share the drag,
 * base-size and start-margin fields, which each gesture sets on ACTION_DOWN and reads on
 * ACTION_MOVE. The parent must be a FrameLayout, because the listeners cast it.
 */
package thm.photo.editor.flowercrown.sticker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import thm.photo.editor.flowercrown.R;

public class StickerView extends FrameLayout {
	/**
	 * While true, every handle listener returns at once, so the sticker ignores touches; set
	 * through setFreeze.
	 */
	boolean frozen = false;

	// Objects
	Activity activity;

	FrameLayout parentView;

	Bitmap image;
	public LayoutInflater inflater;

	public interface StickerDoubleTapListener {

	}

	DisplayImageOptions options;
	Bitmap shadowBitmap;
	float opacity = 1.0F;
	boolean keepBackground;
	FrameLayout stickerFrame;
	/**
	 * Shared scratch state for all gestures: each listener overwrites these on its own
	 * ACTION_DOWN, so only one gesture at a time gives correct results.
	 */
	int dragOffsetX, dragOffsetY;
	int centerX, centerY;
	float baseRotation;

	int screenWidth;
	int screenHeight;

	/**
	 * Screen {width, height} from ScreenHelper. Only the width is used, as the bound for every
	 * resize.
	 */
	int[] screenSize;
	int baseWidth, baseHeight;

	int startLeftMargin, startRightMargin;

	int startTopMargin;

	ImageView zoomButton, flipButton, closeButton, rotateButton, rightButton, bottomButton, stickerImage, outRing;

	StickerDoubleTapListener doubleTapListener;

	public StickerView(Activity activity, DisplayImageOptions imageOptions, String path) {
		super(activity);

		DisplayMetrics displaymetrics = activity.getResources().getDisplayMetrics();
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;

		this.activity = activity;
		this.screenSize = new ScreenHelper(this.activity).getScreenSize();
		this.stickerFrame = this;
		options = imageOptions;

		dragOffsetX = 0;
		dragOffsetY = 0;
		centerX = 0;
		centerY = 0;

		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.clipsticker, this, true);

		// Starts as a square whose side is half the screen width.
		stickerFrame.setLayoutParams(new FrameLayout.LayoutParams(screenSize[0] / 2, screenSize[0] / 2));
		stickerImage = (ImageView) findViewById(R.id.stikerimage);
		// The tag holds the current tint colour as an Integer. Starting at 0 lets setImage cast it
		// and call setColor before any tint has been chosen.
		stickerImage.setTag(0);
		closeButton = (ImageView) findViewById(R.id.close);
		rotateButton = (ImageView) findViewById(R.id.rotate);
		zoomButton = (ImageView) findViewById(R.id.zoom);
		rightButton = (ImageView) findViewById(R.id.right);
		bottomButton = (ImageView) findViewById(R.id.bottom);
		flipButton = (ImageView) findViewById(R.id.flip);
		outRing = (ImageView) findViewById(R.id.outring);

		ImageLoader.getInstance().displayImage(path, stickerImage, imageOptions);

		stickerImage.setOnTouchListener(new DragListener());

		zoomButton.setOnTouchListener(new ZoomListener());

		rightButton.setOnTouchListener(new ResizeRightListener());

		bottomButton.setOnTouchListener(new ResizeBottomListener());

		rotateButton.setOnTouchListener(new RotateListener());

		closeButton.setOnClickListener(new DeleteListener());

		flipButton.setOnClickListener(new FlipListener());

		// Runs inside the constructor, before the view has a parent, so it sets only margins.
		centerOnParent();

	}

	class ResizeRightListener implements OnTouchListener {


        @Override
		public boolean onTouch(View v, MotionEvent event) {
			if (frozen) {
				return true;
			}
			final int X = (int) event.getRawX();

			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) stickerFrame.getLayoutParams();
			final int position[] = new int[2];

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				dragOffsetX = X;
				baseWidth = stickerFrame.getWidth();
				baseHeight = stickerFrame.getHeight();
				stickerFrame.getLocationOnScreen(position);
				startLeftMargin = params.leftMargin;
				startRightMargin = params.rightMargin;

				break;

			case MotionEvent.ACTION_MOVE:

				// The width grows by twice the drag, and the left margin moves by one drag the
				// other way, so the centre stays put. Example: base 400, drag right by 50 gives
				// width 500 and leftMargin start-50.
				int finalWidth = baseWidth + 2 * (X - dragOffsetX);

				// Accepted only between a sixth and one and a half times the screen width. At 1080
				// px that is 180 to 1620; outside that range the last size is kept.
				if (finalWidth > screenSize[0] / 6 && finalWidth < screenSize[0] / 2 + screenSize[0]) {
					params.width = finalWidth;
					params.leftMargin = startLeftMargin - (X - dragOffsetX);
				}
				stickerFrame.setLayoutParams(params);

				break;

			}
			stickerFrame.invalidate();

			return true;

		}
	}

    class ResizeBottomListener implements OnTouchListener {


        @Override
		public boolean onTouch(View v, MotionEvent event) {

			if (frozen) {
				return true;
			}
			final int Y = (int) event.getRawY();
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) stickerFrame.getLayoutParams();
			final int position[] = new int[2];

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				dragOffsetY = Y;
				baseHeight = stickerFrame.getHeight();
				stickerFrame.getLocationOnScreen(position);
				startTopMargin = params.topMargin;

				break;

			case MotionEvent.ACTION_MOVE:

				// Works like the right handle, vertically: the height grows by twice the drag, and
				// the top margin shifts up by one drag. The bounds again come from screen width.
				int finalHeight = baseHeight + 2 * (Y - dragOffsetY);

				if (finalHeight > screenSize[0] / 6 && finalHeight < screenSize[0] / 2 + screenSize[0]) {

					params.height = finalHeight;
					params.topMargin = startTopMargin - (Y - dragOffsetY);
				}
				stickerFrame.setLayoutParams(params);
				break;

			}
			stickerFrame.invalidate();

			return true;
		}
	}

	/**
	 * extractAlpha yields the source's alpha mask and its offset. Drawing that mask with a colour
	 * paint fills every opaque area with solid grey 0xff555555. With brushSize 0, the mask is
	 * scaled to its own size, so the shadow matches the source exactly. The mask is recycled once
	 * it has been drawn.
	 */
	public Bitmap createShadow(Bitmap originalBitmap) {
		final int dstWidth = originalBitmap.getWidth();
		final int dstHeight = originalBitmap.getHeight();
		final Bitmap dest = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(dest);

		final int brushSize = 0;
		int[] offset = new int[2];
		final Bitmap alpha = originalBitmap.extractAlpha(new Paint(), offset);
		final Paint paint = new Paint();
		paint.setColor(0xff555555);
		canvas.drawBitmap(Bitmap.createScaledBitmap(alpha, alpha.getWidth() + brushSize, alpha.getHeight() + brushSize,
				false), offset[0], offset[1] - brushSize, paint);
		alpha.recycle();
		return dest;
	}

	class DeleteListener implements OnClickListener {


        @Override
		public void onClick(View v) {

			if (frozen) {
				return;
			}
			parentView = ((FrameLayout) getParent());
			// The parent's click runs while the sticker is still attached, and then the sticker is
			// removed.
			parentView.performClick();
			parentView.removeView(stickerFrame);

		}
	}

	class DragListener implements OnTouchListener {

		/**
		 * onDoubleTap returns false, so double taps are not consumed.
		 */
		final GestureDetector gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
			public boolean onDoubleTap(final MotionEvent e) {
				return false;
			}
		});

        @Override
		public boolean onTouch(View v, MotionEvent event) {

			if (frozen) {
				return true;
			}
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) stickerFrame.getLayoutParams();

			final int position[] = new int[2];

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A touch on the image shows all the handles that hideControls hides. The stored
				// offsets are finger minus margins, so later moves keep the grab point under the
				// finger.
				stickerFrame.performClick();
				closeButton.setVisibility(View.VISIBLE);
				rotateButton.setVisibility(View.VISIBLE);
				zoomButton.setVisibility(View.VISIBLE);
				flipButton.setVisibility(View.VISIBLE);

				outRing.setVisibility(View.VISIBLE);
				rightButton.setVisibility(View.VISIBLE);
				bottomButton.setVisibility(View.VISIBLE);

				dragOffsetX = (int) (event.getRawX() - params.leftMargin);
				dragOffsetY = (int) (event.getRawY() - params.topMargin);

				break;


			case MotionEvent.ACTION_MOVE:
				position[0] = (int) event.getRawX();
				position[1] = (int) event.getRawY();

				parentView = ((FrameLayout) getParent());

				// Each axis is checked on its own. The new margin is accepted only if at least
				// half the sticker stays inside the parent on that axis; otherwise that axis does
				// not move.
				if (position[0] - dragOffsetX > -(stickerFrame.getWidth() * 1 / 2) && position[0] - dragOffsetX < (parentView.getWidth()-stickerFrame.getWidth()/2))
					params.leftMargin = position[0] - dragOffsetX;
				if (position[1] - dragOffsetY > -(stickerFrame.getHeight() * 1 / 2) && position[1] - dragOffsetY < (parentView.getHeight() - stickerFrame.getHeight() / 2))
					params.topMargin = position[1] - dragOffsetY;

				// Large negative right and bottom margins keep the layout from shrinking the frame
				// when it is dragged near the parent's right or bottom edge.
				params.rightMargin = -1000;
				params.bottomMargin = -1000;
				stickerFrame.setLayoutParams(params);

				break;

			}
			stickerFrame.invalidate();
			gestureDetector.onTouchEvent(event);

			return true;

		}
	}

	class FlipListener implements OnClickListener {
		/**
		 * Counts clicks per listener instance: the first click mirrors the image horizontally, and
		 * the second restores it and resets the count.
		 */
		public int clicks = 0;


        @Override
		public void onClick(View v) {

			if (frozen) {
				return;
			}
			clicks = clicks + 1;
			parentView = ((FrameLayout) getParent());
			parentView.performClick();

			if (clicks == 1)
				stickerImage.setScaleX(-1);
			if (clicks == 2) {
				stickerImage.setScaleX(1);
				clicks = 0;

			}// end if
		}// end onClick

	}

	public void hideControls() {

		closeButton.setVisibility(View.GONE);
		rotateButton.setVisibility(View.GONE);
		zoomButton.setVisibility(View.GONE);
		flipButton.setVisibility(View.GONE);

		rightButton.setVisibility(View.GONE);
		bottomButton.setVisibility(View.GONE);

		outRing.setVisibility(View.GONE);

	}

	/**
	 * Rotates the frame by the angle the finger sweeps around the sticker's centre, added to the
	 * rotation it had on touch-down.
	 */
	class RotateListener implements OnTouchListener {


        @Override
		public boolean onTouch(View v, MotionEvent event) {

			if (frozen) {
				return true;
			}
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) stickerFrame.getLayoutParams();
			parentView = ((FrameLayout) getParent());
			int[] pos = new int[2];
			parentView.getLocationOnScreen(pos);
			// Touch coordinates are made relative to the parent, so they can be compared with the
			// margin-based centre.
			int X = (int) event.getRawX() - pos[0];
			int Y = (int) event.getRawY() - pos[1];

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				baseRotation = stickerFrame.getRotation();
				centerX = params.leftMargin + getWidth() / 2;
				centerY = params.topMargin + getHeight() / 2;
				dragOffsetX = X - centerX;
				// Y is flipped so that up is positive, as atan2 expects.
				dragOffsetY = centerY - Y;

				break;

			case MotionEvent.ACTION_MOVE:

				double angle1 = Math.toDegrees(Math.atan2(dragOffsetY, dragOffsetX));

				double angle2 = Math.toDegrees(Math.atan2(centerY - Y, X - centerX));

				// Since y is flipped, angle1 - angle2 is a clockwise sweep, matching setRotation.
				// Example: start right of centre (0°), finger moves below it (-90°), finalAngle is
				// 90, and the frame turns 90° clockwise.
				int finalAngle = (int) (angle1 - angle2);

				if (finalAngle < 0)
					finalAngle += 360;

				stickerFrame.setLayerType(View.LAYER_TYPE_HARDWARE, null);

				stickerFrame.setRotation((baseRotation + finalAngle) % 360);

				break;

			}

			stickerFrame.invalidate();

			return true;
		}
	}

	public void centerOnParent() {
		parentView = ((FrameLayout) getParent());
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) stickerFrame.getLayoutParams();
		// Puts the frame's top-left corner 400 px left of and above the screen centre, using the
		// display metrics read in the constructor.
		params.topMargin = ((int) screenHeight / 2) - 400;
		params.leftMargin = ((int) screenWidth / 2) - 400;
		stickerFrame.setLayoutParams(params);
	}

	public float getOpacity() {
		return stickerImage.getAlpha();
	}

	public void hideImage() {

		stickerImage.setVisibility(View.GONE);

	}

	public void showImage() {

		stickerImage.setVisibility(View.VISIBLE);

	}

	public void setColor(int bgcolor) {
		stickerImage.getDrawable().setColorFilter(null);
		if (bgcolor != 0) {
			// LightingColorFilter with add 0 multiplies each RGB channel by the matching channel
			// of bgcolor. A colour of 0 leaves the filter cleared, so the image is untinted.
			stickerImage.getDrawable().setColorFilter(new LightingColorFilter(bgcolor, 0));
		}
		// The colour is stored in the tag so that setImage can apply it again. The long click
		// notifies any long-click listener of the change.
		stickerImage.setTag(bgcolor);
		stickerFrame.performLongClick();
	}

	public void setOpacity(float opacity2) {
		this.opacity = opacity2;
		stickerImage.setAlpha(opacity);
	}

	class ZoomListener implements OnTouchListener {


        @Override
		public boolean onTouch(View v, MotionEvent event) {

			if (frozen) {
				return true;
			}
			final int X = (int) event.getRawX();
			final int Y = (int) event.getRawY();

			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) stickerFrame.getLayoutParams();

			final int position[] = new int[2];

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				dragOffsetX = X;
				dragOffsetY = Y;

				baseWidth = stickerFrame.getWidth();
				baseHeight = stickerFrame.getHeight();
				stickerFrame.getLocationOnScreen(position);
				startLeftMargin = params.leftMargin;
				startTopMargin = params.topMargin;

				break;

			case MotionEvent.ACTION_MOVE:

				// Direction of the drag from the touch-down point, in 0..360 degrees.
				float angle1 = (float) Math.toDegrees(Math.atan2(Y - dragOffsetY, X - dragOffsetX));
				if (angle1 < 0.0f) {
					angle1 += 360.0f;
				}
				// Drag distance projected onto the sticker's rotation
				int deltaWidth = (int) (Math.sqrt((X - dragOffsetX) * (X - dragOffsetX) + (Y - dragOffsetY) * (Y - dragOffsetY))
						* Math.cos(Math.toRadians((angle1 - stickerFrame.getRotation()))));
				// deltaWidth is the drag projected onto the sticker's own x axis. Example:
				// rotation 0, drag (30,40): the distance is 50 and cos(53.13°) is 0.6, so
				// deltaWidth is 30 and the width grows by 60.
				int finalWidth = baseWidth + 2 * deltaWidth;

				// With the same drag, finalHeight is base plus 2*(50*0.8) = base+80. It only takes
				// part in the range check below.
				int finalHeight = baseHeight + 2 * (int) (Math.sqrt(deltaWidth * deltaWidth + (Y - dragOffsetY) * (Y - dragOffsetY))
						* Math.sin(Math.toRadians(angle1 - stickerFrame.getRotation())));

				if (finalWidth > screenSize[0] / 6 && finalWidth < screenSize[0] / 2 + screenSize[0]
						&& finalHeight > screenSize[0] / 6 && finalHeight < screenSize[0] / 2 + screenSize[0]) {

					// Both sides are set from finalWidth, so the frame stays square. The margins
					// are kept at their start values, so it grows right and down from its top-left
					// corner.
					params.width = finalWidth;
					params.leftMargin = startLeftMargin;
					params.height = finalWidth;
					params.topMargin = startTopMargin;

				}
				stickerFrame.setLayoutParams(params);

				break;

			}
			stickerFrame.invalidate();

			return true;

		}
	}

	public void setFreeze(boolean val) {
		frozen = val;
	}


	public void setImage(Bitmap color) {

		// Only the first call stores the bitmap and builds its shadow. Later calls show the stored
		// bitmap again, not the argument.
		if (image == null) {
			image = color;
			shadowBitmap = createShadow(image);
		}
		if (keepBackground) {
			stickerImage.setImageBitmap(image);
		} else {

			stickerImage.setImageBitmap(image);

			stickerImage.setBackgroundResource(0);
		}

		// Applies the stored opacity and the tint colour from the tag again, so both survive a new
		// bitmap.
		stickerImage.setAlpha(opacity);
		setColor((Integer) stickerImage.getTag());
		stickerFrame.performLongClick();
	}

	public void setOnDoubleTapListener(StickerDoubleTapListener dt) {
		// Stores the listener; StickerDoubleTapListener declares no methods.
		doubleTapListener = dt;
	}

}
