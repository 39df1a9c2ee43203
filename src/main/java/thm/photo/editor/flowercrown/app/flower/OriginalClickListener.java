/*
 * Switches the splash editor back to the original image. It highlights the original icon and
 * restores every other toolbar icon. It snapshots drawingLayout into drawingBitmap and swaps in a
 * new paint view seeded by that snapshot, so earlier strokes remain as pixels. The preview shows
 * the activity's original bitmap, and the stored brush size is applied again.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Bitmap;
import android.view.View;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.model.EditorState;
import thm.photo.editor.flowercrown.splash.PaintView;

class OriginalClickListener implements View.OnClickListener {
        final SplashActivity splashActivity;

        OriginalClickListener(final SplashActivity splashActivity)
        {
            this.splashActivity = splashActivity;
        }

        @Override
        public void onClick(final View v) {
            splashActivity.originalButton.setImageResource(R.drawable.ic_orignalhover);
            splashActivity.colorButton.setImageResource(R.drawable.ic_color);
            splashActivity.sizeButton.setImageResource(R.drawable.ic_size);
            splashActivity.grayButton.setImageResource(R.drawable.ic_gray);
              splashActivity.resetButton.setImageResource(R.drawable.ic_reset);
              splashActivity.zoomButton.setImageResource(R.drawable.ic_zoom);
              // Toggling the cache off and on forces buildDrawingCache to render the current state
              // rather than reuse an old cache.
              splashActivity.drawingLayout.setDrawingCacheEnabled(false);
              splashActivity.drawingLayout.setDrawingCacheEnabled(true);
              splashActivity.drawingLayout.buildDrawingCache();
              splashActivity.drawingBitmap = Bitmap.createBitmap(splashActivity.drawingLayout.getDrawingCache());
              splashActivity.drawingLayout.removeView(splashActivity.paintView);
              splashActivity.paintView = new PaintView(splashActivity);
              splashActivity.drawingLayout.addView(splashActivity.paintView);
              splashActivity.previewImage.setImageBitmap(splashActivity.originalBitmap);
              splashActivity.paintView.setImageBitmap(splashActivity.drawingBitmap);
              splashActivity.paintView.setBrushSize(EditorState.brushSize);
        }
    }
