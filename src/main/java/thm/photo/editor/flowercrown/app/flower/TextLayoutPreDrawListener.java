package thm.photo.editor.flowercrown.app.flower;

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
        this.sticker.container.getViewTreeObserver().removeOnPreDrawListener(this);
        StickerText sticker = this.sticker;
        sticker.viewWidth = sticker.container.getWidth();
        StickerText sticker2 = this.sticker;
        sticker2.viewHeight = sticker2.container.getHeight();
        StickerText sticker3 = this.sticker;
        sticker3.absoluteLayout = new AbsoluteLayout(sticker3.getApplicationContext());
        LinearLayout frame = new LinearLayout(this.sticker.getApplicationContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.sticker.layoutSize, this.sticker.layoutSize);
        frame.setLayoutParams(params);
        frame.setGravity(17);
        frame.setX(0.0f);
        frame.setY(0.0f);
        StickerText sticker4 = this.sticker;
        sticker4.layoutViews(sticker4.viewWidth, this.sticker.viewHeight);
        this.sticker.onLayoutReady();
        return true;
    }
}
