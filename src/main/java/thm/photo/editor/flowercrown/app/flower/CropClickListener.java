/*
 * Forwards clicks on the view it is attached to to handleClick on the given FreeCrop's cropView.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.View;

class CropClickListener
implements View.OnClickListener {
    final FreeCrop crop;

    CropClickListener(FreeCrop freeCrop) {
        this.crop = freeCrop;
    }

    @Override
    public void onClick(View view) {
        this.crop.cropView.handleClick();
    }
}
