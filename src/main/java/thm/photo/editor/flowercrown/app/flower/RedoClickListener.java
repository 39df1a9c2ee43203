/*
 * Click listener constructed with the crop activity, which it keeps in a final field.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.View;

class RedoClickListener implements View.OnClickListener {
      final FreeCrop freeCrop;

      RedoClickListener(final FreeCrop freeCrop) {
          this.freeCrop = freeCrop;
      }

      @Override
      public void onClick(final View v) {
      }
  }
