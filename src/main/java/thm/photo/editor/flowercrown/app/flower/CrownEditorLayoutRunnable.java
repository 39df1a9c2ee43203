/*
 * Sizes the crown editor's frame and image view to the fitted bitmap's dimensions, then shows the
 * activity's own bitmap and hands it to the custom view as its base. Finally it fades the image in
 * over one second.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

class CrownEditorLayoutRunnable implements Runnable {
    final CrownEditor activity;

    CrownEditorLayoutRunnable(CrownEditor crownEditor) {
        this.activity = crownEditor;
    }

    @Override // java.lang.Runnable
    public void run() {
        Bitmap fittedBitmap = this.activity.getFittedBitmap();
        this.activity.editFrame.setLayoutParams(new RelativeLayout.LayoutParams(fittedBitmap.getWidth(), fittedBitmap.getHeight()));
        this.activity.editImage.setLayoutParams(new FrameLayout.LayoutParams(fittedBitmap.getWidth(), fittedBitmap.getHeight()));
        // The sizes come from the fitted copy, but the image shown and used as the base is the
        // activity's bitmap field.
        this.activity.editImage.setImageBitmap(this.activity.bitmap);
        this.activity.customView.setBase(this.activity.bitmap);
        this.activity.editImage.setAlpha(0.0f);
        this.activity.editImage.setVisibility(View.VISIBLE);
        // Alpha starts at 0 and animates to 1 over 1000 ms.
        this.activity.editImage.animate().alpha(1.0f).setDuration(1000L).start();
    }
}
