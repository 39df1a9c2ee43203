/*
 * Click listener bound to the crop activity; a click closes that activity through finish().
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.View;

class BackClickListener implements View.OnClickListener {
      final FreeCrop freeCrop;

      BackClickListener(final FreeCrop freeCrop) {
          this.freeCrop = freeCrop;
      }

      @Override
      public void onClick(final View v) {
          freeCrop.finish();
      }
  }
