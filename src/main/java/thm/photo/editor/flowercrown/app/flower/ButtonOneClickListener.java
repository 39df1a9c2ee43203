package thm.photo.editor.flowercrown.app.flower;

import android.view.View;

class ButtonOneClickListener implements View.OnClickListener {
      final FreeCrop freeCrop;

      ButtonOneClickListener(final FreeCrop freeCrop) {
          this.freeCrop = freeCrop;
      }

      @Override
      public void onClick(final View v) {
          freeCrop.cropView.saveCrop();
          freeCrop.cropView.clearPath();
      }
  }
