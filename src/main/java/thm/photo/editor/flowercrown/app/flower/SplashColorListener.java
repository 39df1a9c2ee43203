/*
 * On click, reads the view's Integer tag as an index, stores the colour at that index from
 * colorResources into colors, and passes it to applySplashColor.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.view.View;

class SplashColorListener
implements View.OnClickListener {
    final SplashActivity activity;

    SplashColorListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onClick(View view) {
        int n = (Integer)view.getTag();
        this.activity.colors[n] = this.activity.colorResources.getColor(n, 0);
        this.activity.applySplashColor(this.activity.colors[n]);
    }
}
