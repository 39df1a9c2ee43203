/*
 * Shares the share screen's image file with other apps. The path is wrapped in a content URI from
 * the app's FileProvider and sent with ACTION_SEND, with the app name as subject, through a
 * chooser titled Share Image.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

import thm.photo.editor.flowercrown.R;

class ShareImageClickListener implements View.OnClickListener {
        final ShareImageActivity activity;

        ShareImageClickListener(ShareImageActivity shareImageActivity) {
            this.activity = shareImageActivity;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            String appName = this.activity.getResources().getString(R.string.app_name);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.SUBJECT", appName);
            // The authority must match the declared provider, and the file must be under a path it
            // exposes; otherwise getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this.activity, "thm.photo.editor.flowercrown.provider", new File(this.activity.imagePath));
            intent.setType("image/jpg");
            intent.putExtra("android.intent.extra.STREAM", uri);
            this.activity.startActivity(Intent.createChooser(intent, "Share Image"));
        }
    }
