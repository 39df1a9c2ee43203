package thm.photo.editor.flowercrown.app.flower;

import android.view.View;

class CropBackClickListener implements View.OnClickListener {
        final CropSetupRunnable this$1;

        CropBackClickListener(CropSetupRunnable cropSetupRunnable) {
            this.this$1 = cropSetupRunnable;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.this$1.this$0.onBackPressed();
        }
    }
