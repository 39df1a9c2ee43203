package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class ColorPickerTouchListener implements View.OnTouchListener {
    final StickerText sticker;

    ColorPickerTouchListener(StickerText sticker) {
        this.sticker = sticker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action != 0) {
            if (action == 1) {
                this.sticker.touchX = event.getX();
                this.sticker.touchY = event.getY();
                this.sticker.canvasView.invalidate();
            } else if (action == 2) {
                int pixel = this.sticker.colorSource.getPixel((int) event.getX(), (int) event.getY());
                this.sticker.red = Color.red(pixel);
                this.sticker.blue = Color.blue(pixel);
                this.sticker.green = Color.green(pixel);
                this.sticker.color = Color.rgb(this.sticker.red, this.sticker.green, this.sticker.blue);
                this.sticker.applyColor(this.sticker.color);
            }
        } else {
            this.sticker.downX = event.getX();
            this.sticker.downY = event.getY();
        }
        return true;
    }
}
