/*
 * Shows an image that can be dragged with one finger and pinch-zoomed, drawing the bitmap itself
 * instead of through ImageView's own drawing. Touch handling updates translateX and translateY,
 * while ScaleListener updates the scale and focus point. onDraw applies the translation and then
 * scales about that focus. setImageDrawable resets the translation and computes a starting scale
 * from the layout parameters, so those must exist before an image is assigned, and the drawable
 * must be a BitmapDrawable.
 */
package thm.photo.editor.flowercrown.customImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class CustomZoomableImageView extends ImageView {
   private float lastTouchX;
   private float lastTouchY;
   private ScaleGestureDetector scaleDetector;
   private Paint strokePaint = null;
   private Paint fillPaint = null;
   private float translateX = 0.0F;
   private float translateY = 0.0F;
   public float minScale = 0.9F;
   float maxScale = 1.0F;
   Matrix matrix = new Matrix();
   /**
    * -1 means no pointer is being tracked.
    */
   private int activePointerId = -1;
   private float scale = 1.0F;
   float focusX = 0.0F;
   float focusY = 0.0F;

   public CustomZoomableImageView(Context context) {
      this(context, null, 0);
   }

   public CustomZoomableImageView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public CustomZoomableImageView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.scaleDetector = new ScaleGestureDetector(context, new CustomZoomableImageView.ScaleListener());
      Paint paint = new Paint();
      this.strokePaint = paint;
      // Alpha 0 makes this orange border invisible, though it is still drawn.
      paint.setARGB(0, 255, 128, 0);
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setStrokeWidth(4.0F);
      paint = new Paint();
      this.fillPaint = paint;
      // Alpha 0 also makes the background fill invisible.
      paint.setARGB(0, 255, 255, 255);
      this.fillPaint.setStyle(Paint.Style.FILL);
   }

   @Override
   public void draw(Canvas canvas) {
      // The border is drawn after the normal drawing, so it sits over the image.
      super.draw(canvas);
      canvas.drawRect(0.0F, 0.0F, (float)(this.getWidth() - 1), (float)(this.getHeight() - 1), this.strokePaint);
   }

   @Override
   public void onDraw(Canvas canvas) {
      // Skips super, so ImageView's own matrix and scale type play no part.
      canvas.drawRect(0.0F, 0.0F, (float)(this.getWidth() - 1), (float)(this.getHeight() - 1), this.fillPaint);
      if (this.getDrawable() != null) {
         canvas.save();
         canvas.translate(this.translateX, this.translateY);
         Matrix drawMatrix = new Matrix();
         float currentScale = this.scale;
         // postScale about (focusX, focusY) maps a bitmap point p to focus + scale × (p − focus),
         // so the focus point stays fixed while everything else zooms around it.
         drawMatrix.postScale(currentScale, currentScale, this.focusX, this.focusY);
         canvas.drawBitmap(((BitmapDrawable)this.getDrawable()).getBitmap(), drawMatrix, null);
         canvas.restore();
      }
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // The scale detector sees every event first, so a pinch updates the scale before the pan
      // logic runs.
      this.scaleDetector.onTouchEvent(event);
      // Masked action codes: 0 down, 1 up, 2 move, 3 cancel, 6 a secondary pointer up.
      int action = event.getAction() & 255;
      int pointerIndex = 0;
      if (action != 0) {
         if (action == 1) {
            this.activePointerId = -1;
            return true;
         }

         if (action == 2) {
            int index = event.findPointerIndex(this.activePointerId);
            float x = event.getX(index);
            float y = event.getY(index);
            // Panning pauses during a pinch, but the last touch point still updates, so the image
            // does not jump when the pinch ends.
            if (!this.scaleDetector.isInProgress()) {
               float dx = x - this.lastTouchX;
               float dy = y - this.lastTouchY;
               this.translateX += dx;
               this.translateY += dy;
               this.invalidate();
            }

            this.lastTouchX = x;
            this.lastTouchY = y;
            return true;
         }

         if (action == 3) {
            this.activePointerId = -1;
            return true;
         }

         if (action != 6) {
            return true;
         }

         // the active pointer went up: continue with the other one
         int upIndex = (event.getAction() & 0xff00) >> 8;
         if (event.getPointerId(upIndex) != this.activePointerId) {
            return true;
         }

         // The remaining pointer is index 1 if index 0 lifted, otherwise index 0.
         if (upIndex == 0) {
            pointerIndex = 1;
         }

         this.lastTouchX = event.getX(pointerIndex);
         this.lastTouchY = event.getY(pointerIndex);
      } else {
         // A first touch records its position; the shared line below then tracks pointer 0.
         float x = event.getX();
         float y = event.getY();
         this.lastTouchX = x;
         this.lastTouchY = y;
      }

      // Reached only after a first touch or after the active pointer lifted.
      this.activePointerId = event.getPointerId(pointerIndex);
      return true;
   }

   @Override
   public void setImageDrawable(Drawable drawable) {
      int intrinsicWidth = drawable.getIntrinsicWidth();
      int intrinsicHeight = drawable.getIntrinsicHeight();
      this.translateX = 0.0F;
      this.lastTouchX = 0.0F;
      this.translateY = 0.0F;
      this.lastTouchY = 0.0F;
      int strokeWidth = (int)this.strokePaint.getStrokeWidth();
      float layoutWidth = getLayoutParams().width;
      float stroke = (float)strokeWidth;
      float drawableWidth = (float)intrinsicWidth;
      float availableHeight = getLayoutParams().height - stroke;
      float drawableHeight = (float)intrinsicHeight;
      // fit the drawable inside the layout size and center it
      this.scale = Math.min((layoutWidth - stroke) / drawableWidth, availableHeight / drawableHeight);
      // Same example: focusX = (1000 − 1000) / 2 = 0 and focusY = (800 − 500) / 2 = 150, the pivot
      // that onDraw scales about.
      this.focusX = (getLayoutParams().width - stroke - (float)((int)(drawableWidth * this.scale))) / 2.0F;
      this.focusY = (getLayoutParams().height - stroke - (float)((int)(drawableHeight * this.scale))) / 2.0F;
      super.setImageDrawable(drawable);
   }

   private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
      @Override
      public boolean onScale(ScaleGestureDetector detector) {
         CustomZoomableImageView view = CustomZoomableImageView.this;
         // Scale factors multiply, so repeated pinches compound; 0.05 is the only bound and there
         // is no upper limit here.
         view.scale *= detector.getScaleFactor();
         view = CustomZoomableImageView.this;
         // The pivot follows the pinch's centre, so zooming happens around the fingers.
         view.focusX = detector.getFocusX();
         view = CustomZoomableImageView.this;
         view.focusY = detector.getFocusY();
         view = CustomZoomableImageView.this;
         view.scale = Math.max(0.05F, view.scale);
         CustomZoomableImageView.this.invalidate();
         return true;
      }
   }
}
