package thm.photo.editor.flowercrown.customImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import thm.photo.editor.flowercrown.model.EditorState;

/**
 * Each method reads source and returns a new bitmap; source itself is not written.
 */
public class ImageEffects {
	Context context;

	/**
	 * Row 0 stays fixed; sharpen overwrites rows 1 and 2 of this shared array on every call.
	 */
	double[][] kernelTemplate = { { 0, -2, 0 }, new double[3], new double[3] };
	Bitmap source;

	/**
	 * Holds the bitmap EditorState.sourceBitmap referred to at construction; reassigning that
	 * field later does not affect this instance.
	 */
	public ImageEffects(Context cx) {
		source = EditorState.sourceBitmap;
		context = cx;
	}

	public Bitmap adjustContrast(double contrast) {
		final int width = source.getWidth();
		final int height = source.getHeight();

		// Create the bitmap to output
		final Bitmap finalBitmap = Bitmap.createBitmap(width, height, source.getConfig());

		int A, R, G, B;

		// Get every pixel in the image and adjust the contrast
		final Canvas canvas = new Canvas();
		canvas.setBitmap(finalBitmap);
		final Paint paint = new Paint(Color.BLACK);
		canvas.drawBitmap(source, 0, 0, paint);

		// Midpoint of the normalized channel range
		final double pivotValue = 0.5;
		// A contrast of 0 gives 1.0, 100 gives 4.0, and -100 gives 0, which puts every channel at
		// 127. Below -100 the square makes the factor rise again, so -200 gives 1.0.
		final double contrastFactor = Math.pow((contrast + 100) / 100, 2);
		// contrastFactor is 1.0 for no change

		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				// Get the pixel color
				final int oldPixel = source.getPixel(x, y);
				A = Color.alpha(oldPixel);
				// Apply filter to each of the Red, Green and Blue components
				R = Color.red(oldPixel);
				final double Rf = (double) R / 255.0;
				// With factor 4, R=200 becomes 0.784, then (0.284*4+0.5)*255 ≈ 417, which is
				// clamped to 255.
				R = (int) (((((Rf - pivotValue) * contrastFactor) + pivotValue) * 255.0));
				if (R < 0) {
					R = 0;
				} else if (R > 255) {
					R = 255;
				}

				G = Color.green(oldPixel);
				final double Gf = (double) G / 255.0;
				G = (int) (((((Gf - pivotValue) * contrastFactor) + pivotValue) * 255.0));
				if (G < 0) {
					G = 0;
				} else if (G > 255) {
					G = 255;
				}

				B = Color.blue(oldPixel);
				final double Bf = (double) B / 255.0;
				B = (int) (((((Bf - pivotValue) * contrastFactor) + pivotValue) * 255.0));
				if (B < 0) {
					B = 0;
				} else if (B > 255) {
					B = 255;
				}

				finalBitmap.setPixel(x, y, Color.argb(A, R, G, B));
			}
		}
		return finalBitmap;
	}

	public Bitmap adjustSaturation(float saturation) {
		// Output is always ARGB_8888, while the other methods copy source's config.
		final Bitmap desaturatedImage = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
				Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(desaturatedImage);
		final Paint paint = new Paint();

		// Create a desaturation color matrix
		final ColorMatrix cm = new ColorMatrix();
		// At 0 the result is grayscale, 1 leaves colors unchanged, and values above 1
		// oversaturate.
		cm.setSaturation(saturation);
		final ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);

		paint.setColorFilter(f);
		canvas.drawBitmap(source, 0, 0, paint);

		return desaturatedImage;
	}

	public Bitmap adjustBrightness(int brightness) {
		// Image width and height
		final int width = source.getWidth();
		final int height = source.getHeight();

		// Create the output bitmap
		final Bitmap bmOut = Bitmap.createBitmap(width, height, source.getConfig());

		// Calculate the brightness.
		int A, R, G, B;

		// For all the pixels in the image, set the new pixel value.
		for (int x = 0; x < width; ++x) {
			for (int y = 0; y < height; ++y) {
				// get pixel color
				final int pixel = source.getPixel(x, y);
				A = Color.alpha(pixel);
				R = Color.red(pixel);
				G = Color.green(pixel);
				B = Color.blue(pixel);

				// increase/decrease each channel
				R += brightness;
				// The same amount is added to R, G and B, and alpha is kept. For example, 250 + 10
				// clamps to 255 and 5 - 10 clamps to 0.
				if (R > 255) {
					R = 255;
				} else if (R < 0) {
					R = 0;
				}

				G += brightness;
				if (G > 255) {
					G = 255;
				} else if (G < 0) {
					G = 0;
				}

				B += brightness;
				if (B > 255) {
					B = 255;
				} else if (B < 0) {
					B = 0;
				}

				// apply new pixel color to output bitmap
				bmOut.setPixel(x, y, Color.argb(A, R, G, B));

			}
		}

		// return final image
		return bmOut;
	}

	public Bitmap sharpen(final double sharpenFactor) {

		// Fill the lower rows of the kernel template.
		kernelTemplate[1] = new double[] { -2, sharpenFactor, -2 };
		kernelTemplate[2] = new double[] { 0, -2, 0 };

		final ConvolutionKernel kernel = new ConvolutionKernel(3);
		kernel.setKernel(kernelTemplate);
		// The kernel weights sum to sharpenFactor - 8, so dividing by that keeps flat areas
		// unchanged. A factor of 16 gives divisor 8, and a uniform 100 maps to 100 plus the offset
		// of 1. A factor of 8 makes the divisor 0.
		kernel.divisor = sharpenFactor - 8;
		return ConvolutionKernel.applyTo(source, kernel);
	}

}
