/*
 * Holds a picture's screen rectangle and a crop rectangle of fixed ratio. setup fits both to the
 * view and must run once the view has its size. Touch events move or resize cropRect while keeping
 * it inside imageRect. getCroppedImage maps cropRect back to bitmap pixels.
 */
package thm.photo.editor.flowercrown.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// The rectangle crop: the picture fitted in the view under a rectangle of a fixed ratio (width / height).
// Dragging inside the rectangle moves it, dragging one of its corners resizes it round the opposite corner.
public class RectCropView extends View {
    /**
     * The value after the four corner indices 0 to 3; -1 means no drag is in progress.
     */
    static final int MOVE = 4;
    Bitmap bitmap;
    float ratio;
    /**
     * Where the fitted picture lies in view coordinates. cropRect never leaves it.
     */
    RectF imageRect = new RectF();
    RectF cropRect = new RectF();
    int dragged = -1;
    float lastX, lastY;
    /**
     * Half the side of a corner's hit box, 24dp. Twice this, 48dp, is also the smallest crop
     * width.
     */
    float touchSize;
    Paint linePaint = new Paint();
    Paint shadePaint = new Paint();

    public RectCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSize = 24 * getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2);
        shadePaint.setColor(0x99000000);
    }

    // Shows the picture and puts the largest rectangle of the ratio in its middle.
    public void setup(Bitmap bitmap, float ratio) {
        this.bitmap = bitmap;
        this.ratio = ratio;
        // Example: view 1000x1000, bitmap 2000x1000, ratio 1 give scale 0.5 and 1000x500, so
        // imageRect is (0,250,1000,750). Then cw = min(1000, 500) = 500 and ch = 500, so cropRect
        // is (250,250,750,750).
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        float cw = Math.min(w, h * ratio), ch = cw / ratio;
        cropRect.set(imageRect.centerX() - cw / 2, imageRect.centerY() - ch / 2, imageRect.centerX() + cw / 2, imageRect.centerY() + ch / 2);
        invalidate();
    }

    // The picture's pixels inside the rectangle.
    public Bitmap getCroppedImage() {
        // Bitmap pixels per view pixel. Example: bitmap width 2000 over width 1000 gives 2, so a
        // crop left of 250 maps to x = 500 and a width of 500 maps to w = 1000.
        float scale = bitmap.getWidth() / imageRect.width();
        int x = Math.round((cropRect.left - imageRect.left) * scale);
        int y = Math.round((cropRect.top - imageRect.top) * scale);
        // The min keeps rounding from running past the bitmap's edge, where createBitmap would
        // throw.
        int w = Math.min(Math.round(cropRect.width() * scale), bitmap.getWidth() - x);
        int h = Math.min(Math.round(cropRect.height() * scale), bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        // Four strips (above, below, left and right of the crop) darken the picture outside it
        // without covering the crop.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragged = -1;
                // corners 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom
                for (int i = 0; i < 4; i++) {
                    float cx = (i & 1) == 0 ? cropRect.left : cropRect.right;
                    float cy = i < 2 ? cropRect.top : cropRect.bottom;
                    // If hit boxes overlap on a small crop, the later corner in the loop wins.
                    if (Math.abs(x - cx) < touchSize && Math.abs(y - cy) < touchSize) {
                        dragged = i;
                    }
                }
                if (dragged == -1 && cropRect.contains(x, y)) {
                    dragged = MOVE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged == MOVE) {
                    // The step is clamped between the room left on each side, so the crop stops at
                    // the picture's edge instead of leaving it.
                    float dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, x - lastX));
                    float dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, y - lastY));
                    cropRect.offset(dx, dy);
                } else if (dragged != -1) {
                    boolean left = (dragged & 1) == 0, top = dragged < 2;
                    float fx = left ? cropRect.right : cropRect.left;
                    float fy = top ? cropRect.bottom : cropRect.top;
                    // The corner opposite the dragged one stays fixed. Width is limited by the
                    // horizontal room to the picture's edge and by the vertical room times the
                    // ratio, so the height also fits.
                    float maxW = Math.min(left ? fx - imageRect.left : imageRect.right - fx, (top ? fy - imageRect.top : imageRect.bottom - fy) * ratio);
                    float w = Math.max(Math.abs(x - fx), Math.abs(y - fy) * ratio);
                    // The 48dp minimum is applied first and maxW last, so when little room is left
                    // the room wins. Example: ratio 1, bottom-right corner, fixed at (250,250),
                    // imageRect bottom-right (1000,750), finger at (900,600): w = max(650, 350) =
                    // 650 and maxW = min(750, 500) = 500, so cropRect is (250,250,750,750).
                    w = Math.min(maxW, Math.max(touchSize * 2, w));
                    float h = w / ratio;
                    cropRect.set(left ? fx - w : fx, top ? fy - h : fy, left ? fx : fx + w, top ? fy : fy + h);
                }
                invalidate();
                break;
            default:
                // Up, cancel and any other action end the drag.
                dragged = -1;
        }
        // Stored on every event, press included, so the first move measures its step from the
        // press point.
        lastX = x;
        lastY = y;
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
