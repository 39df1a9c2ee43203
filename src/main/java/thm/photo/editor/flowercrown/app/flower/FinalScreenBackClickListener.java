package thm.photo.editor.flowercrown.app.flower;

import android.view.View;

class FinalScreenBackClickListener implements View.OnClickListener {
        final CrownFinalScreen this$0;

        FinalScreenBackClickListener(CrownFinalScreen crownFinalScreen) {
            this.this$0 = crownFinalScreen;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.this$0.onBackPressed();
        }
    }
