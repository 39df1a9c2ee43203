/*
 * Switches the splash editor into brush-size mode. It highlights the size icon and snapshots
 * drawingLayout into a fresh paint view, as the other mode listeners do. It then shows the slider,
 * set to the stored brush size, and attaches a SeekBarListener that writes changes back.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.model.EditorState;
import thm.photo.editor.flowercrown.splash.PaintView;

class SizeModeClickListener implements View.OnClickListener {
        final SplashActivity splashActivity;

        SizeModeClickListener(final SplashActivity splashActivity)
        {
            this.splashActivity = splashActivity;
        }

        @Override
        public void onClick(final View v) {
            splashActivity.originalButton.setImageResource(R.drawable.ic_orignal);
            splashActivity.colorButton.setImageResource(R.drawable.ic_color);
            splashActivity.sizeButton.setImageResource(R.drawable.ic_sizehover);
            splashActivity.grayButton.setImageResource(R.drawable.ic_gray);
              splashActivity.resetButton.setImageResource(R.drawable.ic_reset);
              splashActivity.zoomButton.setImageResource(R.drawable.ic_zoom);
              // Toggling the cache off and on makes the snapshot reflect the strokes currently
              // drawn.
              splashActivity.drawingLayout.setDrawingCacheEnabled(false);
              splashActivity.drawingLayout.setDrawingCacheEnabled(true);
              splashActivity.drawingLayout.buildDrawingCache();
              splashActivity.drawingBitmap = Bitmap.createBitmap(splashActivity.drawingLayout.getDrawingCache());
              splashActivity.drawingLayout.removeView(splashActivity.paintView);
              splashActivity.paintView = new PaintView(splashActivity);
              splashActivity.drawingLayout.addView(splashActivity.paintView);
              splashActivity.paintView.setImageBitmap(splashActivity.drawingBitmap);
            splashActivity.sliderLayout = (LinearLayout) splashActivity.findViewById(R.id.sliderlinear);
            splashActivity.sliderLayout.setVisibility(View.VISIBLE);

            // The slider stores size minus 10; a brush size of 25 appears as progress 15.
            splashActivity.brushSizeBar.setProgress(EditorState.brushSize - 10);
            splashActivity.brushSizeBar
                    .setOnSeekBarChangeListener(new SeekBarListener(this));
        }
    }
