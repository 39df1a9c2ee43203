package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

class CrownEditorLayoutRunnable implements Runnable {
    final CrownEditor this$0;

    CrownEditorLayoutRunnable(CrownEditor crownEditor) {
        this.this$0 = crownEditor;
    }

    @Override // java.lang.Runnable
    public void run() {
        Bitmap fittedBitmap = this.this$0.getFittedBitmap();
        this.this$0.editFrame.setLayoutParams(new RelativeLayout.LayoutParams(fittedBitmap.getWidth(), fittedBitmap.getHeight()));
        this.this$0.editImage.setLayoutParams(new FrameLayout.LayoutParams(fittedBitmap.getWidth(), fittedBitmap.getHeight()));
        CrownEditor crownEditor = this.this$0;
        crownEditor.editImage.setImageBitmap(crownEditor.bitmap);
        CrownEditor crownEditor2 = this.this$0;
        crownEditor2.customView.setBase(crownEditor2.bitmap);
        this.this$0.editImage.setAlpha(0.0f);
        this.this$0.editImage.setVisibility(View.VISIBLE);
        this.this$0.editImage.animate().alpha(1.0f).setDuration(1000L).start();
    }
}
