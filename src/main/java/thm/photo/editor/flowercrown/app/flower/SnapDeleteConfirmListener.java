/*
 * Confirms deletion of a tag view on the snap screen. On Yes, it removes the tag view whose index
 * is stored in the tag of the long-pressed view.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.content.DialogInterface;
import android.view.View;

class SnapDeleteConfirmListener implements DialogInterface.OnClickListener {
        final TagLongClickListener longClickListener;
        final View view;

        SnapDeleteConfirmListener(TagLongClickListener longClickListener, View view) {
            this.longClickListener = longClickListener;
            this.view = view;
        }

        @Override // android.content.DialogInterface.OnClickListener
        public void onClick(DialogInterface dialogInterface, int which) {
            if (which != DialogInterface.BUTTON_POSITIVE) {
                return;
            }
            SnapActivity snapActivity = this.longClickListener.activity;
            // The tag must be the text of a valid index into tagViews; for example, tag "2"
            // removes tagViews.get(2). The view is only detached from editFrame and stays in
            // tagViews, so other views' indices still point at the same entries.
            snapActivity.editFrame.removeView(snapActivity.tagViews.get(Integer.parseInt(this.view.getTag().toString())));
        }
    }
