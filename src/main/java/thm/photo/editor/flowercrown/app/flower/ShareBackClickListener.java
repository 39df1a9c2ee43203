package thm.photo.editor.flowercrown.app.flower;

import android.view.View;

class ShareBackClickListener implements View.OnClickListener {
    final ShareImageActivity this$0;

    ShareBackClickListener(ShareImageActivity shareImageActivity) {
        this.this$0 = shareImageActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.this$0.onBackPressed();
    }
}
