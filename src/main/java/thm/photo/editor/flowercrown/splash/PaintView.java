/*
 * Draws a mutable copy of a picture and clears pixels along each finger stroke, so whatever is
 * laid under this view shows through. reset swaps in SplashActivity's gray picture and clear
 * brings back the last picture set. setImageBitmap must run before any touch, since it creates the
 * canvas.
 */
package thm.photo.editor.flowercrown.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import thm.photo.editor.flowercrown.app.flower.SplashActivity;
import thm.photo.editor.flowercrown.model.EditorState;

// The colour splash brush: shows the picture handed to it and wipes it away where the finger
// goes, so that the picture laid under it shows through.
public class PaintView extends View {
    public boolean zoomEnabled;
    private Bitmap picture;
    private Bitmap bitmap;
    private Canvas canvas;
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PaintView(Context context) {
        super(context);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        // CLEAR makes stroked pixels fully transparent instead of painting a colour.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setBrushSize(EditorState.brushSize);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.picture = bitmap;
        // A Canvas needs a mutable bitmap, so strokes go onto an ARGB_8888 copy and the picture
        // handed in stays untouched for clear.
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.canvas = new Canvas(this.bitmap);
        invalidate();
    }

    public void setBrushSize(int size) {
        this.paint.setStrokeWidth(size);
    }

    // The picture as the screen opened it: all gray.
    public void reset() {
        // After a reset, clear also comes back to the gray picture, since picture is replaced
        // here.
        setImageBitmap(SplashActivity.grayBitmap);
    }

    // Takes away the strokes of this brush.
    public void clear() {
        setImageBitmap(this.picture);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.zoomEnabled) {
            // Returning false lets the touch go on to other handlers, for example for zooming.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.path.reset();
            this.path.moveTo(event.getX(), event.getY());
        }
        this.path.lineTo(event.getX(), event.getY());
        // The whole path since the press is drawn again each time. With CLEAR the pixels already
        // cleared stay the same.
        this.canvas.drawPath(this.path, this.paint);
        invalidate();
        return true;
    }
}
