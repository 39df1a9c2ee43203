/*
 * Lets the user trace a free-hand outline over a source bitmap and cuts out the enclosed pixels as
 * a new bitmap. A touch down starts the path. Each move extends it with quadratic segments clamped
 * to the bitmap's on-screen rectangle and paints a magnified patch near its top-left corner.
 * Lifting the finger closes the path and builds the crop. The mask bitmap that onDraw paints is
 * created in onSizeChanged, so layout must happen before drawing or touch handling. Results go to
 * CropState and to croppedBitmap, which SaveCropTask writes to storage.
 */
package thm.photo.editor.flowercrown.crop;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import thm.photo.editor.flowercrown.app.flower.FreeCrop;

public class CropView extends View {
   /**
    * Holds the latest crop, sized to the traced path's bounds; SaveCropTask reads it directly, as
    * it does cropCount, which numbers the saved files.
    */
   Bitmap croppedBitmap;
   int cropCount;
   /**
    * View-sized layer that onDraw paints first; the move handler draws magnifier patches onto it,
    * so they stay until the view is resized.
    */
   private Bitmap maskBitmap;
   private Canvas maskCanvas;
   private float lastX;
   private float lastY;
   private Paint strokePaint = new Paint();
   private Path strokePath = new Path();
   private Paint fillPaint = new Paint(Paint.DITHER_FLAG);
   private Path cropPath = new Path();
   Context context;
   Bitmap sourceBitmap;
   int sourceHeight;
   int sourceWidth;
   private Paint dashPaint;
   public int screenWidth;
   public int screenHeight;
   int margin;
   /**
    * Top-left of the source bitmap in view coordinates; drawing, clamping and cropping all shift
    * by these.
    */
   int offsetX;
   int offsetY;
   /**
    * Press point recorded by startPath; finishPath closes the outline back to it and positions the
    * buttons there.
    */
   float downX;
   float downY;

   public CropView(Context context, Bitmap sourceBitmap) {
      super(context);
      this.context = context;
      this.sourceBitmap = sourceBitmap;
      this.sourceHeight = this.sourceBitmap.getHeight();
      this.sourceWidth = this.sourceBitmap.getWidth();
      this.strokePaint.setAntiAlias(true);
      this.strokePaint.setColor(Color.BLUE);
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setStrokeJoin(Paint.Join.MITER);
      this.strokePaint.setStrokeWidth(4.0F);
      this.dashPaint = new Paint();
      this.dashPaint.setAntiAlias(true);
      this.dashPaint.setDither(true);
      this.dashPaint.setColor(Color.WHITE);
      float[] intervals = new float[]{10.0F, 20.0F};
      this.dashPaint.setPathEffect(new DashPathEffect(intervals, 0.0F));
      this.dashPaint.setStyle(Paint.Style.STROKE);
      this.dashPaint.setStrokeJoin(Paint.Join.ROUND);
      this.dashPaint.setStrokeCap(Paint.Cap.ROUND);
      this.dashPaint.setStrokeWidth(dpToPx(2.0F));
      DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
      this.screenWidth = metrics.widthPixels;
      this.screenHeight = metrics.heightPixels;
      // 64 dp in pixels, reserved below the image when it is centered vertically.
      this.margin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64.0F, this.context.getResources().getDisplayMetrics());
      // center the source bitmap on screen
      if (this.screenWidth == this.sourceWidth) {
         this.offsetX = 0;
         // Example: a 1920 px tall screen, a 192 px margin and a 1200 px tall source give offsetY
         // (1920 - 192 - 1200) / 2 = 264.
         this.offsetY = (this.screenHeight - this.margin - this.sourceHeight) / 2;
      } else {
         this.offsetY = 0;
         // Any other source width, narrower or wider, centers horizontally and pins the top to 0;
         // a wider source gives a negative offsetX.
         this.offsetX = (this.screenWidth - this.sourceWidth) / 2;
      }

   }

   /**
    * Scales by the system densityDpi over the 160 baseline and rounds; at 480 dpi, 2 dp gives 6
    * px.
    */
   public static float dpToPx(float dp) {
      DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
      return (float)Math.round(dp * ((float)metrics.densityDpi / 160.0F));
   }

   /**
    * Adds a segment only when the finger moved at least 4 px on either axis, so small jitter adds
    * nothing. The segment is a quadratic curve with the previous point as control and the midpoint
    * as end, which smooths corners. A midpoint coordinate below 5 is replaced by the previous
    * coordinate plus 5: from (2, 2) to (2, 8) the midpoint (2, 5) becomes (7, 5).
    */
   private void extendPath(float x, float y) {
      float dx = Math.abs(x - this.lastX);
      float dy = Math.abs(y - this.lastY);
      if (dx >= 4.0F || dy >= 4.0F) {
         int midX = (int)((this.lastX + x) / 2.0F);
         int midY = (int)((this.lastY + y) / 2.0F);
         int endX = midX;
         if (midX < 5) {
            endX = (int)(this.lastX + 5.0F);
         }

         int endY = midY;
         if (midY < 5) {
            endY = (int)(this.lastY + 5.0F);
         }

         this.cropPath.quadTo(this.lastX, this.lastY, (float)endX, (float)endY);
         this.lastX = x;
         this.lastY = y;
         // Moves the 10 dp ring to the finger's new position; only one ring exists at a time.
         this.strokePath.reset();
         this.strokePath.addCircle(this.lastX, this.lastY, dpToPx(10.0F), Path.Direction.CW);
      }

   }

   /**
    * Discards any earlier outline, first asking FreeCrop.instance to hide its container if one
    * existed, then starts fresh at the press point.
    */
   private void startPath(float x, float y) {
      if (!this.cropPath.isEmpty()) {
         FreeCrop.instance.hideContainer();
      }

      this.cropPath.reset();
      this.cropPath.moveTo(x, y);
      this.lastX = x;
      this.lastY = y;
      this.downX = this.lastX;
      this.downY = this.lastY;
   }

   /**
    * Closes the outline with a line to the last point and one back to the press point. It crops
    * only if the bounds are at least 4 px wide and 4 px high; smaller shapes count as taps and
    * clear the path.
    */
   private void finishPath() {
      this.cropPath.lineTo(this.lastX, this.lastY);
      this.cropPath.lineTo(this.downX, this.downY);
      RectF bounds = new RectF();
      this.cropPath.computeBounds(bounds, true);
      float left = bounds.left;
      float top = bounds.top;
      float width = bounds.right - left;
      float height = bounds.bottom - top;
      if (!(width < 4.0F) && !(height < 4.0F)) {
         FreeCrop.instance.positionButtons((int)this.downX, (int)this.downY);
         CropState.hasCrop = true;
         this.strokePath.reset();
         // Canvas the size of the mask, so path coordinates and the source offset can be used
         // unchanged.
         this.croppedBitmap = Bitmap.createBitmap(this.maskBitmap.getWidth(), this.maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(this.croppedBitmap);
         Paint paint = new Paint();
         paint.setAntiAlias(true);
         // The default paint fills the closed path, giving the opaque area that SRC_IN then keeps.
         canvas.drawPath(this.cropPath, paint);
         // keep only the source pixels inside the drawn path
         paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
         canvas.drawBitmap(this.sourceBitmap, (float)this.offsetX, (float)this.offsetY, paint);
         // Trims to the path's bounding box, so the result's size follows the outline, not the
         // source.
         this.croppedBitmap = Bitmap.createBitmap(this.croppedBitmap, (int)left, (int)top, (int)width, (int)height);
         CropState.croppedResult = this.croppedBitmap;
      } else {
         this.cropPath.reset();
         CropState.hasCrop = false;
      }

   }

   /**
    * Empties the outline and hides FreeCrop's container; the last cropped bitmap and CropState
    * keep their values.
    */
   public void clearPath() {
      Path path = this.cropPath;
      if (path != null) {
         path.reset();
         FreeCrop.instance.hideContainer();
      }

      this.invalidate();
   }

   /**
    * Queues the write on a background task and returns false at once, without waiting for it.
    */
   public boolean saveCrop() {
      (new SaveCropTask(this)).execute(new Void[0]);
      return false;
   }

   /**
    * The save is queued before the path is cleared; clearing touches only the path, so the task
    * still finds croppedBitmap.
    */
   public void handleClick() {
      this.saveCrop();
      this.clearPath();
   }

   public Bitmap getCropedBitmap() {
      return this.croppedBitmap;
   }

   @Override
   protected void onDraw(Canvas canvas) {
      // Paints the mask layer, then the dashed white outline, then the finger ring on top.
      super.onDraw(canvas);
      canvas.drawBitmap(this.maskBitmap, 0.0F, 0.0F, this.fillPaint);
      canvas.drawPath(this.cropPath, this.dashPaint);
      canvas.drawPath(this.strokePath, this.strokePaint);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // Exactly specified sizes are used as given; an AT_MOST size is capped by the constant below
      // and an unspecified one is set to it.
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      int height = MeasureSpec.getSize(heightMeasureSpec);
      if (widthMode != MeasureSpec.EXACTLY) {
         if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(1073741824, width);
         } else {
            width = 1073741824;
         }
      }

      if (heightMode != MeasureSpec.EXACTLY) {
         if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(1073741824, height);
         } else {
            height = 1073741824;
         }
      }

      this.setMeasuredDimension(width, height);
   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      // Rebuilds the mask at the new size with the source drawn at its offset, which discards any
      // magnifier patches drawn earlier.
      this.maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      this.maskCanvas = new Canvas(this.maskBitmap);
      this.maskCanvas.drawBitmap(this.sourceBitmap, (float)this.offsetX, (float)this.offsetY, null);
      this.maskCanvas.drawColor(0);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // Only down, up and move change state; any other action returns true without a redraw.
      // Returning true keeps the rest of the gesture coming to this view.
      float x = event.getX();
      float y = event.getY();
      int action = event.getAction();
      if (action != MotionEvent.ACTION_DOWN) {
         if (action != MotionEvent.ACTION_UP) {
            if (action != MotionEvent.ACTION_MOVE) {
               return true;
            }

            // Shows the patch only when the finger is at least 45 dp inside every edge of the
            // source, so the 90 dp square cut around it stays within the bitmap. At 2x density the
            // finger must be more than 90 px from each edge.
            if (x > this.offsetX + dpToPx(45.0F) && y > this.offsetY + dpToPx(45.0F) && x < this.offsetX + this.sourceWidth - dpToPx(45.0F) && y < this.offsetY + this.sourceHeight - dpToPx(45.0F)) {
               // magnified preview of the area under the finger
               Paint paint = new Paint();
               paint.setColor(Color.WHITE);
               paint.setAlpha(8);
               paint.setStrokeWidth(3.0F);
               // A nearly transparent white square from 8 dp to 102 dp frames the patch, which is
               // placed at 10 dp.
               this.maskCanvas.drawRect(this.offsetX + dpToPx(8.0F), this.offsetY + dpToPx(8.0F), dpToPx(102.0F) + this.offsetX, this.offsetY + dpToPx(102.0F), paint);
               this.maskCanvas.drawBitmap(Bitmap.createBitmap(this.sourceBitmap, (int)x - (int)dpToPx(45.0F) - this.offsetX, (int)y - (int)dpToPx(45.0F) - this.offsetY, (int)dpToPx(90.0F), (int)dpToPx(90.0F)), this.offsetX + dpToPx(10.0F), this.offsetY + dpToPx(10.0F), null);
            }

            // keep the path inside the source bitmap
            if (x < this.offsetX) {
               x = this.offsetX;
            }

            if (y < this.offsetY) {
               y = this.offsetY;
            }

            // Clamps the right and bottom edges the same way; an x beyond the source's right edge
            // becomes offsetX + sourceWidth.
            float clampedX = x >= this.offsetX + this.sourceWidth ? this.offsetX + this.sourceWidth : x;
            this.extendPath(clampedX, y >= this.offsetY + this.sourceHeight ? this.offsetY + this.sourceHeight : y);
         } else {
            this.finishPath();
         }
      } else {
         this.startPath(x, y);
      }

      this.invalidate();
      return true;
   }
}
