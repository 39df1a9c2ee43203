/*
 * Adds one color swatch per run to the host activity. It reads the color at colorIndex into
 * colors, fills a bitmap with it, wraps the image in a slightly larger padded layout, and appends
 * that layout to colorContainer and colorLayouts. Each run advances colorIndex, so colorIndex must
 * stay below the length of colors. It adds views, so it must run on the UI thread.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

class ColorTileAdder implements Runnable {
    final SplashActivity.ColorTileTask host;

    ColorTileAdder(SplashActivity.ColorTileTask holder) {
        super();
        this.host = holder;
    }

    @Override
    public void run() {
        LinearLayout tile = new LinearLayout(this.host.activity);
        // Tiles are 200 px when the screen is wider than 720 px, else 100 px; the wrapper is 3 px
        // larger.
        int size = (this.host.activity.screenWidth > 720) ? 200 : 100;
        LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams(size + 3, size + 3);
        tileParams.setMargins(2, 2, 2, 2);
        tile.setLayoutParams(tileParams);
        tile.setGravity(Gravity.CENTER);
        tile.setPadding(1, 1, 1, 1);
        ImageView tileImage = new ImageView(this.host.activity);
        tileImage.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        tileImage.setScaleType(ImageView.ScaleType.FIT_XY);
        this.host.activity.colors[this.host.activity.colorIndex] = this.host.activity.colorResources.getColor(this.host.activity.colorIndex, 0);
        Bitmap tileBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        tileBitmap.eraseColor(this.host.activity.colors[this.host.activity.colorIndex]);
        tileImage.setImageBitmap(tileBitmap);
        // The tag is the index before the increment below, so it matches this tile's slot in
        // colors.
        tileImage.setTag(this.host.activity.colorIndex);
        ++this.host.activity.colorIndex;
        tile.addView(tileImage);
        tileImage.setOnClickListener(this.host.activity.colorClickListener);
        this.host.activity.colorContainer.addView(tile);
        this.host.activity.colorLayouts.add(tile);
    }
}
