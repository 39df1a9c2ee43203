/*
 * Opens the final screen for this activity's image, passing its path as ImagePath and a just_check
 * flag set to true. No new-task flag is needed because the activity itself starts it.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.content.Intent;
import android.view.View;

class ShareOpenFinalScreenListener implements View.OnClickListener {
        final ShareImageActivity activity;

        ShareOpenFinalScreenListener(ShareImageActivity shareImageActivity) {
            this.activity = shareImageActivity;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            Intent intent = new Intent(this.activity, CrownFinalScreen.class);
            intent.putExtra("ImagePath", this.activity.imagePath);
            intent.putExtra("just_check", true);
            this.activity.startActivity(intent);
        }
    }
