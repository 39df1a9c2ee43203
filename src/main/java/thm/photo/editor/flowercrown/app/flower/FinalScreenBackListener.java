package thm.photo.editor.flowercrown.app.flower;

import android.view.View;

class FinalScreenBackListener implements View.OnClickListener {
    final CrownFinalScreen this$0;

    FinalScreenBackListener(CrownFinalScreen crownFinalScreen) {
        this.this$0 = crownFinalScreen;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.this$0.onBackPressed();
    }
}
