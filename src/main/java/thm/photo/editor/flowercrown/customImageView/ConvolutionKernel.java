/*
 * Convolves a bitmap with a 3x3 kernel. setKernel copies the weights in, and applyTo slides a 3x3
 * window over the source, weights each colour channel, divides by divisor, adds offset and clamps
 * the result to 0..255. Alpha is taken from the centre pixel of each window. The one-pixel border
 * of the result is never written, so it stays as Bitmap.createBitmap left it.
 */
package thm.photo.editor.flowercrown.customImageView;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ConvolutionKernel {

	// The convolution kernel; we'll only allow 3x3 for now.
	public double[][] kernel;

	// Each weighted sum is divided by the divisor, then the offset is added.
	public double divisor;
	public double offset;

	public ConvolutionKernel(final int size) {
		kernel = new double[size][size];
		divisor = 1;
		offset = 1;
	}

	/**
	 * Copies only the top-left 3x3 of m, so both m and this kernel must be at least 3x3.
	 */
	public void setKernel(final double[][] m) {
		for (int x = 0; x < 3; ++x) {
			for (int y = 0; y < 3; ++y) {
				this.kernel[x][y] = m[x][y];
			}
		}
	}

	public static Bitmap applyTo(final Bitmap bitmap, final ConvolutionKernel k) {
		int red, green, blue, alpha;
		int newRed, newGreen, newBlue;

		final int width = bitmap.getWidth();
		final int height = bitmap.getHeight();
		final Bitmap finalBitmap = Bitmap.createBitmap(width, height, bitmap.getConfig());

		final int sample[][] = new int[3][3];

		// offsetX walks rows and offsetY walks columns. If width or height is under 3, neither
		// loop runs.
		for (int offsetX = 0; offsetX < height - 2; offsetX++) {
			for (int offsetY = 0; offsetY < width - 2; offsetY++) {
				for (int x = 0; x < 3; x++) {
					for (int y = 0; y < 3; y++) {
						// Get the pixel and sample around it...
						sample[x][y] = bitmap.getPixel(offsetY + x, offsetX + y);
					}
				}
				// Set the final colors.
				red = 0;
				green = 0;
				blue = 0;
				alpha = Color.alpha(sample[1][1]);
				for (int x = 0; x < 3; ++x) {
					for (int y = 0; y < 3; ++y) {
						// kernel[x][y] weights the pixel x columns right and y rows down. The
						// compound += truncates to int after each term.
						red += (Color.red(sample[x][y]) * k.kernel[x][y]);
						green += (Color.green(sample[x][y]) * k.kernel[x][y]);
						blue += (Color.blue(sample[x][y]) * k.kernel[x][y]);
					}
				}
				// Finalize the color.
				newRed = (int) ((red / k.divisor) + k.offset);
				if (newRed < 0) {
					newRed = 0;
				} else if (newRed > 255) {
					newRed = 255;
				}
				newGreen = (int) ((green / k.divisor) + k.offset);
				if (newGreen < 0) {
					newGreen = 0;
				} else if (newGreen > 255) {
					newGreen = 255;
				}
				newBlue = (int) ((blue / k.divisor) + k.offset);
				if (newBlue < 0) {
					newBlue = 0;
				} else if (newBlue > 255) {
					newBlue = 255;
				}
				// Writes to the pixel at the centre of the window.
				finalBitmap.setPixel(offsetY + 1, offsetX + 1, Color.argb(alpha, newRed, newGreen, newBlue));
			}
		}
		return finalBitmap;
	}

}
