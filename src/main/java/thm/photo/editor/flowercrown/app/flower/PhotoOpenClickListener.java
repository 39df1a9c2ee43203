/*
 * Opens the final screen for one album item, passing the path at this position as the ImagePath
 * extra.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.content.Intent;
import android.view.View;

class PhotoOpenClickListener implements View.OnClickListener {
    final AlbumGridAdapter adapter;
    final int position;

    PhotoOpenClickListener(AlbumGridAdapter albumGridAdapter, int i) {
        this.adapter = albumGridAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, CrownFinalScreen.class);
        // Starting an activity from a context that is not an Activity requires a new task; this
        // flag covers that case.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Concatenating with "" makes the extra a String.
        intent.putExtra("ImagePath", "" + this.adapter.paths.get(this.position).toString());
        this.adapter.context.startActivity(intent);
    }
}
