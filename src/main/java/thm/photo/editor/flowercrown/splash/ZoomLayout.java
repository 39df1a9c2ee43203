/*
 * Pinch scaling and one-finger panning both act only on the first child, through its scale and
 * translation properties, and touches are ignored unless the public zoomEnabled flag is set.
 */
package thm.photo.editor.flowercrown.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

// Holds the splash picture; while zoomEnabled, the touches the brush leaves zoom it (two fingers)
// and move it (one finger).
public class ZoomLayout extends FrameLayout {
    public boolean zoomEnabled;
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                View picture = getChildAt(0);
                // The scale never drops below 1. Example: scaleX 1.2 with a factor of 0.5 gives
                // 0.6, which is clamped to 1. X and Y are always set equal.
                float scale = Math.max(1f, picture.getScaleX() * detector.getScaleFactor());
                picture.setScaleX(scale);
                picture.setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.zoomEnabled) {
            // Returning false leaves the touch unconsumed, so it can go on to other handlers.
            return false;
        }
        // The detector sees every event first, and panning is skipped while it reports a pinch in
        // progress.
        this.scaleDetector.onTouchEvent(event);
        View picture = getChildAt(0);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !this.scaleDetector.isInProgress()) {
            // Moves by the change since the last event. lastX and lastY are updated on every
            // event, including DOWN, so a drag starts from zero.
            picture.setTranslationX(picture.getTranslationX() + event.getX() - this.lastX);
            picture.setTranslationY(picture.getTranslationY() + event.getY() - this.lastY);
        }
        // when the first finger lifts, the second one moves on
        int finger = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        this.lastX = event.getX(finger);
        this.lastY = event.getY(finger);
        return true;
    }
}
