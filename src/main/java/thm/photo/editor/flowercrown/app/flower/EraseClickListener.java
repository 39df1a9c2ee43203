/*
 * Click listener bound to the crop activity; a click clears the path drawn on its crop view.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.View;

class EraseClickListener implements View.OnClickListener {
      final FreeCrop freeCrop;

      EraseClickListener(final FreeCrop freeCrop) {
          this.freeCrop = freeCrop;
      }

      @Override
      public void onClick(final View v) {
          freeCrop.cropView.clearPath();
      }
  }
