package thm.photo.editor.flowercrown.app.flower;

import android.content.Intent;
import android.view.View;

class ShareOpenFinalScreenListener implements View.OnClickListener {
        final ShareImageActivity this$0;

        ShareOpenFinalScreenListener(ShareImageActivity shareImageActivity) {
            this.this$0 = shareImageActivity;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            Intent intent = new Intent(this.this$0, CrownFinalScreen.class);
            intent.putExtra("ImagePath", this.this$0.imagePath);
            intent.putExtra("just_check", true);
            this.this$0.startActivity(intent);
        }
    }
