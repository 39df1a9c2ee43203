/*
 * Forwards a click on its view to the album screen's back handling, so the button acts like Back.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.View;

class BackPressListener implements View.OnClickListener {
    final MyAlbumActivity activity;

    BackPressListener(MyAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();

    }
}
