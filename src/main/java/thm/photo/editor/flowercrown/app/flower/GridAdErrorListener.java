package thm.photo.editor.flowercrown.app.flower;

import android.util.Log;

class GridAdErrorListener implements b.a.a.s.a_2 {

    final MainActivity activity;

    GridAdErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.a.a.x e) {
        Log.e("Error Grid Ads", "==>" + e.getMessage());
    }
}
