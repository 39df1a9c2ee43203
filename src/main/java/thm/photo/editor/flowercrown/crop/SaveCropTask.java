/*
 * Saves a CropView's current crop as a PNG on a background thread. The file goes under the app's
 * folder in external storage as Crops/crop<N>.png, where N is the view's cropCount, so each
 * successful save moves on to the next name.
 */
package thm.photo.editor.flowercrown.crop;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import thm.photo.editor.flowercrown.app.flower.FreeCrop;

class SaveCropTask extends AsyncTask<Void, Void, Void> {
   final CropView cropView;

   SaveCropTask(CropView cropView) {
      this.cropView = cropView;
   }

   @Override
   protected Void doInBackground(Void... params) {
      File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + this.cropView.context.getPackageName() + "/Crops", "crop" + this.cropView.cropCount + ".png");
      File dir = new File(file.getParent());
      if (!dir.exists()) {
         dir.mkdirs();
      }

      if (!file.exists()) {
         try {
            file.createNewFile();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      try {
         FileOutputStream out = new FileOutputStream(file);
         // PNG is lossless, so the quality value 100 has no effect.
         this.cropView.croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
         out.close();
         // The hint toast appears only before the first successful save.
         if (this.cropView.cropCount < 1) {
            // a toast shows from the main thread
            FreeCrop.instance.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                  Toast.makeText(FreeCrop.instance, "You can create more crops\n start cropping...", Toast.LENGTH_LONG).show();
               }
            });
         }
         // Counted only after the write and close succeed; an IOException leaves the number
         // unchanged, so the next save reuses the same file name.
         ++this.cropView.cropCount;
      } catch (IOException e) {
         e.printStackTrace();
      }

      return null;
   }
}
