/*
 * Turns a filter index into one adjustment of the bitmap given at construction, delegated to
 * BitmapAdjuster.
 */
package thm.photo.editor.flowercrown.filters;

import android.content.Context;
import android.graphics.Bitmap;

import thm.photo.editor.flowercrown.customImageView.BitmapAdjuster;

// The photo filters, each index one adjustment of BitmapAdjuster.
public class BitmapFilter {
   Context context;
   Bitmap bitmap;
   BitmapAdjuster adjuster = new BitmapAdjuster();

   public BitmapFilter(Context context, Bitmap bitmap) {
      this.context = context;
      this.bitmap = bitmap;
   }

   /**
    * Indices 1 to 6 give adjusted pictures. 0 and any other value return the input bitmap itself,
    * the same object and not a copy.
    */
   public Bitmap apply(int index) {
      switch (index) {
         case 1:
            return this.adjuster.adjustContrast(this.bitmap, 50.0D);
         case 2:
            return this.adjuster.maskChannel(this.bitmap, 0xFFFF0000);
         case 3:
            return this.adjuster.maskChannel(this.bitmap, 0xFF00FF00);
         case 4:
            return this.adjuster.maskChannel(this.bitmap, 0xFF0000FF);
         case 5:
            return this.adjuster.hueRotate(this.bitmap, 90);
         case 6:
            return this.adjuster.hueRotate(this.bitmap, 180);
         default:
            return this.bitmap;
      }
   }
}
