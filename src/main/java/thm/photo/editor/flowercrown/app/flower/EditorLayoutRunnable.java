package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.model.EditorState;

class EditorLayoutRunnable implements Runnable {
        final EditorActivity this$0;

        EditorLayoutRunnable(EditorActivity editorActivity) {
            this.this$0 = editorActivity;
        }

        @Override // java.lang.Runnable
        public void run() {
            Bitmap displayBitmap = this.this$0.getDisplayBitmap();
            EditorState.croppedBitmap = displayBitmap;
            EditorState.editedBitmap = displayBitmap;
            EditorState.height = displayBitmap.getHeight();
            EditorState.width = displayBitmap.getWidth();
            this.this$0.editorLayout.setLayoutParams(new LinearLayout.LayoutParams(displayBitmap.getWidth(), displayBitmap.getHeight()));
            this.this$0.editedImage.setLayoutParams(new FrameLayout.LayoutParams(displayBitmap.getWidth(), displayBitmap.getHeight()));
            this.this$0.editedImage.setImageBitmap(displayBitmap);
            this.this$0.progressBar.setVisibility(View.GONE);
            this.this$0.editedImage.setAlpha(0.0f);
            this.this$0.editedImage.setVisibility(View.VISIBLE);
            this.this$0.editedImage.animate().alpha(1.0f).setDuration(1000L).start();
            this.this$0.saveButton = (ImageView) this.this$0.findViewById(R.id.btnSave);
            this.this$0.saveButton.setOnClickListener(this.this$0);
        }
    }
