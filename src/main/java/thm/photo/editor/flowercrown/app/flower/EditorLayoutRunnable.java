/*
 * Prepares the editor screen from its display bitmap. The bitmap is recorded in EditorState as
 * both the cropped and the edited image, together with its width and height. The layout and image
 * view are sized to it, the progress bar is hidden and the image fades in. Last of all, the save
 * button is wired to the activity.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.model.EditorState;

class EditorLayoutRunnable implements Runnable {
        final EditorActivity activity;

        EditorLayoutRunnable(EditorActivity editorActivity) {
            this.activity = editorActivity;
        }

        @Override // java.lang.Runnable
        public void run() {
            Bitmap displayBitmap = this.activity.getDisplayBitmap();
            // Both state fields refer to the same Bitmap object, not to copies.
            EditorState.croppedBitmap = displayBitmap;
            EditorState.editedBitmap = displayBitmap;
            EditorState.height = displayBitmap.getHeight();
            EditorState.width = displayBitmap.getWidth();
            this.activity.editorLayout.setLayoutParams(new LinearLayout.LayoutParams(displayBitmap.getWidth(), displayBitmap.getHeight()));
            this.activity.editedImage.setLayoutParams(new FrameLayout.LayoutParams(displayBitmap.getWidth(), displayBitmap.getHeight()));
            this.activity.editedImage.setImageBitmap(displayBitmap);
            this.activity.progressBar.setVisibility(View.GONE);
            this.activity.editedImage.setAlpha(0.0f);
            this.activity.editedImage.setVisibility(View.VISIBLE);
            this.activity.editedImage.animate().alpha(1.0f).setDuration(1000L).start();
            this.activity.saveButton = (ImageView) this.activity.findViewById(R.id.btnSave);
            // The activity itself is the save button's click listener, and it is attached only
            // after the image is in place.
            this.activity.saveButton.setOnClickListener(this.activity);
        }
    }
