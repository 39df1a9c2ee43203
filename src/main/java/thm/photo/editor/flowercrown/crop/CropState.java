/*
 * Static fields that share crop status and the latest cropped bitmap.
 */
package thm.photo.editor.flowercrown.crop;

import android.graphics.Bitmap;

public class CropState {
   public static boolean hasCrop = false;
   public static Bitmap croppedResult = null;
}
