/*
 * Three pixel operations that each return a new bitmap: a contrast stretch around mid-grey, a
 * bitwise channel mask, and a hue rotation in a luminance and colour-difference space. Contrast
 * reads pixels one at a time with getPixel, while the other two copy all pixels into an int array
 * first.
 */
package thm.photo.editor.flowercrown.customImageView;

import android.graphics.Bitmap;
import android.graphics.Color;

public class BitmapAdjuster {
   public Bitmap adjustContrast(Bitmap source, double value) {
      int width = source.getWidth();
      int height = source.getHeight();
      Bitmap result = Bitmap.createBitmap(width, height, source.getConfig());
      // The factor is ((value + 100) / 100) squared: 0 leaves colours unchanged, 100 gives 4, and
      // -100 gives 0, which turns every channel into 127.
      double contrast = Math.pow((value + 100.0D) / 100.0D, 2.0D);

      for (int x = 0; x < width; ++x) {
         for (int y = 0; y < height; ++y) {
            int pixel = source.getPixel(x, y);
            int alpha = Color.alpha(pixel);
            double red = Color.red(pixel);
            // Each channel is shifted so 0.5 is the centre, scaled, shifted back and clamped to
            // 0..255; red 200 at factor 4 gives about 417, which is clamped to 255.
            int newRed = (int)(((red / 255.0D - 0.5D) * contrast + 0.5D) * 255.0D);
            // Starts at 255, so a blue result above 255 keeps this value because neither branch
            // below changes it.
            int newBlue = 255;
            if (newRed < 0) {
               newRed = 0;
            } else if (newRed > 255) {
               newRed = 255;
            }

            double green = Color.green(pixel);
            int newGreen = (int)(((green / 255.0D - 0.5D) * contrast + 0.5D) * 255.0D);
            if (newGreen < 0) {
               newGreen = 0;
            } else if (newGreen > 255) {
               newGreen = 255;
            }

            double blue = Color.blue(pixel);
            int adjustedBlue = (int)(((blue / 255.0D - 0.5D) * contrast + 0.5D) * 255.0D);
            if (adjustedBlue < 0) {
               newBlue = 0;
            } else if (adjustedBlue <= 255) {
               newBlue = adjustedBlue;
            }

            result.setPixel(x, y, Color.argb(alpha, newRed, newGreen, newBlue));
         }
      }

      return result;
   }

   public Bitmap maskChannel(Bitmap source, int mask) {
      int width = source.getWidth();
      int height = source.getHeight();
      int[] pixels = new int[width * height];
      source.getPixels(pixels, 0, width, 0, 0, width, height);

      for (int y = 0; y < height; ++y) {
         for (int x = 0; x < width; ++x) {
            // Clears every bit the mask lacks in the packed ARGB value; 0xFFFF0000 keeps alpha and
            // red and zeroes green and blue.
            pixels[y * width + x] &= mask;
         }
      }

      Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      result.setPixels(pixels, 0, width, 0, 0, width, height);
      return result;
   }

   public Bitmap hueRotate(Bitmap source, int degrees) {
      int width = source.getWidth();
      int height = source.getHeight();
      int[] pixels = new int[width * height];
      source.getPixels(pixels, 0, width, 0, 0, width, height);
      // Degrees to radians with a five-digit pi.
      double angle = (double)degrees * 3.14159D / 180.0D;
      // sine and cosine scaled by 256 for integer math
      int sin = (int)(Math.sin(angle) * 256.0D);
      int cos = (int)(Math.cos(angle) * 256.0D);

      for (int y = 0; y < height; ++y) {
         for (int x = 0; x < width; ++x) {
            int index = y * width + x;
            int red = pixels[index] >> 16 & 255;
            int green = pixels[index] >> 8 & 255;
            int blue = pixels[index] & 255;
            int greenPart = green * 59;
            int bluePart = blue * 11;
            // split into luminance and colour difference components
            int redDiff = (red * 70 - greenPart - bluePart) / 100;
            int redNegPart = red * -30;
            int greenDiff = (redNegPart + green * 41 - bluePart) / 100;
            int blueDiff = (redNegPart - greenPart + blue * 89) / 100;
            // Uses weights 0.30, 0.59 and 0.11; a grey pixel such as (100, 100, 100) has zero
            // differences, so the rotation leaves it unchanged.
            int luma = (red * 30 + greenPart + bluePart) / 100;
            // rotate the colour difference components by the hue angle
            int rotatedRed = (sin * blueDiff + cos * redDiff) / 256;
            int rotatedBlue = (blueDiff * cos - redDiff * sin) / 256;
            // The green difference is rebuilt from the rotated red and blue differences instead of
            // being rotated itself.
            int rotatedGreen = (rotatedRed * -51 - rotatedBlue * 19) / 100;
            int newRed = rotatedRed + luma;
            if (newRed < 0) {
               newRed = 0;
            } else if (newRed > 255) {
               newRed = 255;
            }

            int newGreen = rotatedGreen + luma;
            if (newGreen < 0) {
               newGreen = 0;
            } else if (newGreen > 255) {
               newGreen = 255;
            }

            int newBlue = luma + rotatedBlue;
            if (newBlue < 0) {
               newBlue = 0;
            } else if (newBlue > 255) {
               newBlue = 255;
            }

            // Alpha is forced to fully opaque, so any transparency in the source is lost.
            pixels[index] = newBlue | (0xff000000 | newRed << 16 | newGreen << 8);
         }
      }

      Bitmap result = Bitmap.createBitmap(width, height, source.getConfig());
      result.setPixels(pixels, 0, width, 0, 0, width, height);
      return result;
   }
}
