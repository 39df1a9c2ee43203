/*
 * Click listener for the crop screen's next button; it returns the cropped bitmap when a crop
 * exists.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import java.io.File;

import thm.photo.editor.flowercrown.model.EditorState;
import thm.photo.editor.flowercrown.crop.CropState;

class NextClickListener implements View.OnClickListener {
      final FreeCrop freeCrop;

      NextClickListener(final FreeCrop freeCrop) {
          this.freeCrop = freeCrop;
      }

      @Override
      public void onClick(final View v) {
          // The Crops folder sits under the app's external data path and is created if it is
          // missing.
          final File dir = new File(Environment.getExternalStorageDirectory()
                  + "/Android/data/"
                  + freeCrop.getPackageName()
                  + "/Crops");
          if (dir.exists() == false) {
              dir.mkdirs();
          }
          final String[] crops = dir.list();
          // Goes on only if the folder has any entry or CropState.hasCrop is set; otherwise the
          // click does nothing.
          if (!((crops != null && crops.length > 0) || CropState.hasCrop)) {
              return;
          }
          if (freeCrop.cropView.getCropedBitmap() != null) {
              // The crop is stored in CropState and in EditorState.resultBitmap, where the caller
              // reads it after RESULT_OK.
              CropState.croppedResult = freeCrop.cropView.getCropedBitmap();
              EditorState.resultBitmap = CropState.croppedResult;
              freeCrop.setResult(Activity.RESULT_OK, new Intent());
              freeCrop.finish();
          }
      }
  }
