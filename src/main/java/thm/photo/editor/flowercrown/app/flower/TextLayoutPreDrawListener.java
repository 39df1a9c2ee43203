/*
 * One-shot pre-draw callback for the sticker screen: once the container has been measured it
 * records the container's width and height, creates an absolute layout, passes the size to
 * layoutViews and then calls onLayoutReady.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

class TextLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final StickerText sticker;

    TextLayoutPreDrawListener(StickerText sticker) {
        this.sticker = sticker;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes this run once; without it the code would repeat before every
        // frame.
        this.sticker.container.getViewTreeObserver().removeOnPreDrawListener(this);
        this.sticker.viewWidth = this.sticker.container.getWidth();
        this.sticker.viewHeight = this.sticker.container.getHeight();
        this.sticker.absoluteLayout = new AbsoluteLayout(this.sticker.getApplicationContext());
        LinearLayout frame = new LinearLayout(this.sticker.getApplicationContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.sticker.layoutSize, this.sticker.layoutSize);
        frame.setLayoutParams(params);
        frame.setGravity(Gravity.CENTER);
        frame.setX(0.0f);
        frame.setY(0.0f);
        this.sticker.layoutViews(this.sticker.viewWidth, this.sticker.viewHeight);
        this.sticker.onLayoutReady();
        // Returning true lets the current frame draw.
        return true;
    }
}
