/*
 * Handles a tap on the splash screen's zoom button by turning zoom on or off, keeping the paint
 * view's and zoom view's flags in step. The zoom icon switches between its hover and normal
 * images, and the five other tool icons are reset to their normal images.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.View;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.splash.PaintView;

// Toggles zoom mode on the splash screen and resets the other tool icons.
class SplashClickListener implements View.OnClickListener {

    final SplashActivity splashActivity;

    SplashClickListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onClick(View view) {
        PaintView paintView = this.splashActivity.paintView;
        // Only the paint view's flag is tested; the zoom view's flag is set to match it.
        if (paintView.zoomEnabled) {
            paintView.zoomEnabled = false;
            this.splashActivity.zoomView.zoomEnabled = false;
            this.splashActivity.zoomButton.setImageResource(R.drawable.ic_zoom);
        } else {
            paintView.zoomEnabled = true;
            this.splashActivity.zoomView.zoomEnabled = true;
            this.splashActivity.zoomButton.setImageResource(R.drawable.ic_zoomhover);
        }
        // Resetting these icons leaves zoom as the only tool drawn as selected.
        this.splashActivity.originalButton.setImageResource(R.drawable.ic_orignal);
        this.splashActivity.colorButton.setImageResource(R.drawable.ic_color);
        this.splashActivity.sizeButton.setImageResource(R.drawable.ic_size);
        this.splashActivity.grayButton.setImageResource(R.drawable.ic_gray);
        this.splashActivity.resetButton.setImageResource(R.drawable.ic_reset);
    }
}
