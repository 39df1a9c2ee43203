/*
 * Builds a photo from a base bitmap by applying optional steps in a fixed order: colour filter,
 * frame overlay, horizontal then vertical mirror, nested border, and drop shadow. The options live
 * in fields, and each build starts again from original, so setBase must be called first. Each step
 * makes a new bitmap from the previous result, and the border and shadow steps change the size.
 */
package thm.photo.editor.flowercrown.customImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import java.io.IOException;
import java.io.InputStream;

import thm.photo.editor.flowercrown.filters.BitmapFilter;

public class PhotoEffectBuilder {
   final int FLIP_HORIZONTAL = 2;
   final int FLIP_VERTICAL = 1;
   boolean bordered = false;
   Context context;
   Bitmap original;
   /**
    * Only values above 0 run BitmapFilter; the -1 default and 0 skip it.
    */
   int filterIndex = -1;
   /**
    * Any value above -1, including the default 0, loads the frame named by frameName from the
    * Frames asset folder.
    */
   int frameIndex = 0;
   boolean mirrorHorizontal = false;
   boolean mirrorVertical = false;
   boolean shadowed = false;
   Bitmap result;
   String frameName;

   public PhotoEffectBuilder(Context context) {
      this.context = context;
   }

   private Bitmap openAsset(String folder, String name) throws IOException {
      InputStream stream = this.context.getAssets().open(folder + "/" + name);
      Bitmap bitmap = BitmapFactory.decodeStream(stream);
      stream.close();
      return bitmap;
   }

   public Bitmap build() {
      // Starting every build from original means earlier results never accumulate.
      this.result = this.original;
      if (this.filterIndex > 0) {
         this.result = (new BitmapFilter(this.context, this.result)).apply(this.filterIndex);
      }

      if (this.frameIndex > -1) {
         try {
            this.result = this.overlay(this.openAsset("Frames", this.frameName));
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      if (this.mirrorHorizontal) {
         this.result = this.flip(this.result, 2);
      }

      if (this.mirrorVertical) {
         this.result = this.flip(this.result, 1);
      }

      if (this.bordered) {
         this.result = this.addBorder(this.result);
      }

      if (this.shadowed) {
         this.result = this.addShadow(this.result);
      }

      return this.result;
   }

   /**
    * Draws the base, then the frame stretched to the same size on top, so transparent parts of the
    * frame show the photo. The base is result after filtering and original otherwise; within build
    * both are the same bitmap at this point. The canvas is RGB_565, so the output has no alpha.
    */
   public Bitmap overlay(Bitmap frame) {
      Bitmap base;
      if (this.filterIndex > 0) {
         base = this.result;
      } else {
         base = this.original;
      }

      Bitmap combined = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.RGB_565);
      Canvas canvas = new Canvas(combined);
      canvas.drawBitmap(base, 0.0F, 0.0F, null);
      canvas.drawBitmap(Bitmap.createScaledBitmap(frame, base.getWidth(), base.getHeight(), false), 0.0F, 0.0F, null);
      return combined;
   }

   /**
    * 1 mirrors top to bottom, 2 mirrors left to right, and any other value returns null; filtering
    * is on for the transform.
    */
   public Bitmap flip(Bitmap bitmap, int direction) {
      Matrix matrix = new Matrix();
      if (direction == 1) {
         matrix.preScale(1.0F, -1.0F);
      } else {
         if (direction != 2) {
            return null;
         }

         matrix.preScale(-1.0F, 1.0F);
      }

      return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
   }

   public void setMirrorHorizontal(boolean mirrorHorizontal) {
      this.mirrorHorizontal = mirrorHorizontal;
   }

   /**
    * Keeps the input size: the full image as background, a copy 120 px smaller at (40, 40) and a
    * copy 240 px smaller at (100, 100). A 1000 × 800 image gives copies of 880 × 680 and 760 ×
    * 560, so inputs must exceed 240 px in both directions. With shadows on, each copy grows by 96
    * px before it is drawn.
    */
   public Bitmap addBorder(Bitmap bitmap) {
      Bitmap bordered = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
      Canvas canvas = new Canvas(bordered);
      canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
      Bitmap middle = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() - 120, bitmap.getHeight() - 120, false);
      Bitmap inner = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() - 240, bitmap.getHeight() - 240, false);
      if (this.shadowed) {
         middle = this.addShadow(middle);
         inner = this.addShadow(inner);
      }

      canvas.drawBitmap(middle, 40.0F, 40.0F, null);
      canvas.drawBitmap(inner, 100.0F, 100.0F, null);
      return bordered;
   }

   public void setMirrorVertical(boolean mirrorVertical) {
      this.mirrorVertical = mirrorVertical;
   }

   public boolean isMirrorHorizontal() {
      return this.mirrorHorizontal;
   }

   public Bitmap addShadow(Bitmap bitmap) {
      // 96 px extra in each direction makes room for the blurred shadow, and the image itself is
      // drawn 24 px in.
      Bitmap shadowed = Bitmap.createBitmap(bitmap.getWidth() + 96, bitmap.getHeight() + 96, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(shadowed);
      canvas.drawColor(0, PorterDuff.Mode.CLEAR);
      Paint blurPaint = new Paint();
      blurPaint.setMaskFilter(new BlurMaskFilter(40.0F, BlurMaskFilter.Blur.NORMAL));
      // Takes the alpha channel blurred with radius 40, which the black paint below tints into the
      // shadow.
      Bitmap alpha = bitmap.extractAlpha(blurPaint, new int[2]);
      Paint shadowPaint = new Paint();
      shadowPaint.setColor(Color.parseColor("#000000"));
      canvas.drawBitmap(alpha, -12.0F, -12.0F, shadowPaint);
      // The blurred mask is freed once it has been drawn.
      alpha.recycle();
      canvas.drawBitmap(bitmap, 24.0F, 24.0F, null);
      return shadowed;
   }

   public boolean isMirrorVertical() {
      return this.mirrorVertical;
   }

   public void setBase(Bitmap original) {
      this.original = original;
   }
}
