/*
 * Seek bar listener that maps progress to brush size with an offset of 10, so 0 gives 10 and 40
 * gives 50. It updates the live paint view and EditorState, and hides the slider once the touch
 * ends.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.View;
import android.widget.SeekBar;

import thm.photo.editor.flowercrown.model.EditorState;

class SeekBarListener implements SeekBar
        .OnSeekBarChangeListener {
    final SizeModeClickListener modeListener;

    SeekBarListener(final SizeModeClickListener modeListener)
        {
            this.modeListener = modeListener;
        }

        @Override
        public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
            // The same value goes to the paint view and to EditorState.brushSize, so paint views
            // created later can take it back.
            modeListener.splashActivity.paintView.setBrushSize(modeListener.splashActivity.brushSizeBar.getProgress() + 10);
              EditorState.brushSize = modeListener.splashActivity.brushSizeBar.getProgress() + 10;
        }

        @Override
        public void onStartTrackingTouch(final SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(final SeekBar seekBar) {
            modeListener.splashActivity.sliderLayout.setVisibility(View.GONE);
        }
    }
