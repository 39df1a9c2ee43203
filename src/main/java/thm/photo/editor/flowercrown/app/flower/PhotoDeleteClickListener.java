/*
 * Click handler for one album grid item's delete control. It shows a yes/no dialog, built on the
 * adapter's context, and sends the answer to a confirm listener that removes the item at this
 * position.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.AlertDialog;
import android.view.View;

class PhotoDeleteClickListener implements View.OnClickListener {
        final AlbumGridAdapter adapter;
        /**
         * The grid position captured when the listener was created; it is the index that gets
         * deleted.
         */
        final int position;

        PhotoDeleteClickListener(AlbumGridAdapter albumGridAdapter, int i) {
            this.adapter = albumGridAdapter;
            this.position = i;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            PhotoDeleteConfirmListener photoDeleteConfirmListener = new PhotoDeleteConfirmListener(this);
            new AlertDialog.Builder(this.adapter.context).setMessage("Delete this Photo?").setPositiveButton("Yes", photoDeleteConfirmListener).setNegativeButton("No", photoDeleteConfirmListener).show();
        }
    }
