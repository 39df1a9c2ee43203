/*
 * Click listener for the crop container's save button: it saves the current crop, then clears the
 * drawn path.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.View;

class SaveCropClickListener implements View.OnClickListener {
      final FreeCrop freeCrop;

      SaveCropClickListener(final FreeCrop freeCrop) {
          this.freeCrop = freeCrop;
      }

      @Override
      public void onClick(final View v) {
          freeCrop.cropView.saveCrop();
          freeCrop.cropView.clearPath();
      }
  }
