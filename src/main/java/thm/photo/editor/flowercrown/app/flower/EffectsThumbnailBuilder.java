/*
 * Builds one thumbnail for the paper strip of EffectsActivity. It loads the asset named at the
 * activity's current paperIndex into an ImageView, wraps that in a padded LinearLayout, and adds
 * it to paperLayout and paperViews. It then advances paperIndex, so each run builds the next
 * entry.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.ActionBar;
import android.widget.ImageView;
import android.widget.LinearLayout;

class EffectsThumbnailBuilder
implements Runnable {
    final EffectsActivity.PaperLoadTask owner;

    EffectsThumbnailBuilder(EffectsActivity.PaperLoadTask paperLoadTask) {
        this.owner = paperLoadTask;
    }

    @Override
    public void run() {
        LinearLayout linearLayout = new LinearLayout(this.owner.activity.getApplicationContext());
        // The thumbnail side is 150 on screens wider than 720 and 100 otherwise; the wrapper is 3
        // larger (153 or 103) to hold the image inside its 1 px padding.
        int n = this.owner.activity.screenWidth > 720 ? 150 : 100;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(n + 3, n + 3);
        layoutParams.setMargins(2, 2, 2, 2);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setPadding(1, 1, 1, 1);
        ImageView imageView = new ImageView(this.owner.activity.getApplicationContext());
        imageView.setLayoutParams(new ActionBar.LayoutParams(n, n));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A failed asset load is only printed; the thumbnail is still added without an image and
        // the index still advances.
        try {
            imageView.setImageBitmap(this.owner.activity.loadAssetBitmap("paper", this.owner.activity.paperNames.get(this.owner.activity.paperIndex)));
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // The tag stores this thumbnail's paper index, taken before the increment below.
        imageView.setTag(this.owner.activity.paperIndex);
        EffectsActivity effectsActivity = this.owner.activity;
        ++effectsActivity.paperIndex;
        linearLayout.addView(imageView);
        imageView.setOnClickListener(this.owner.activity.paperItemClick);
        this.owner.activity.paperLayout.addView(linearLayout);
        this.owner.activity.paperViews.add(linearLayout);
    }
}
