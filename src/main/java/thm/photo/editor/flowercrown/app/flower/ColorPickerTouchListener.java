/*
 * Turns touches on a color-source view into a text color for the sticker screen: a press records
 * the start point, a drag samples the pixel under the finger and applies it, and lifting stores
 * the end point and redraws the canvas.
 */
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
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                this.sticker.touchX = event.getX();
                this.sticker.touchY = event.getY();
                this.sticker.canvasView.invalidate();
            } else if (action == MotionEvent.ACTION_MOVE) {
                // Clamping keeps getPixel in range; on a 200-wide bitmap a drag at x=-5 reads
                // column 0 and x=250 reads column 199.
                int x = Math.max(0, Math.min((int) event.getX(), this.sticker.colorSource.getWidth() - 1));
                int y = Math.max(0, Math.min((int) event.getY(), this.sticker.colorSource.getHeight() - 1));
                int pixel = this.sticker.colorSource.getPixel(x, y);
                this.sticker.red = Color.red(pixel);
                this.sticker.blue = Color.blue(pixel);
                this.sticker.green = Color.green(pixel);
                // Color.rgb drops the sampled pixel's alpha, so the applied color is fully opaque.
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
