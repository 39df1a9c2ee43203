/*
 * Adds one font preview tile to the sticker text screen: a container holding a background image
 * and a TextView drawn in the next font. The tile is tagged with that font's index, wired to the
 * activity's click listener and appended to both the font container and the layouts list. Each run
 * consumes one font by advancing the activity's shared index, so successive runs build tiles in
 * font order.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import thm.photo.editor.flowercrown.R;

class StickerAddRunnable implements Runnable {
        final StickerText.StickerTextWorker worker;

        StickerAddRunnable(StickerText.StickerTextWorker stickerTextWorker) {
            this.worker = stickerTextWorker;
        }

        @Override // java.lang.Runnable
        public void run() {
            RelativeLayout relativeLayout = new RelativeLayout(this.worker.activity.getApplicationContext());
            // Larger preview tiles on wide screens
            int i;
            if (this.worker.activity.screenWidth > 720) {
                i = 200;
            } else {
                i = 100;
            }
            // The container is 3 px larger than the tile and has 2 px margins and 1 px padding. On
            // a screen 1080 wide the tile is 200, giving a 203x203 box.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i + 3, i + 3);
            layoutParams.setMargins(2, 2, 2, 2);
            relativeLayout.setLayoutParams(layoutParams);
            relativeLayout.setGravity(Gravity.CENTER);
            relativeLayout.setPadding(1, 1, 1, 1);
            ImageView imageView = new ImageView(this.worker.activity.getApplicationContext());
            imageView.setLayoutParams(new FrameLayout.LayoutParams(i, i));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            TextView textView = new TextView(this.worker.activity.getApplicationContext());
            textView.setLayoutParams(new FrameLayout.LayoutParams(i, i));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#000000"));
            textView.setTextSize(20.0f);
            textView.setText("font");
            // index must be below fonts.size(), or get throws IndexOutOfBoundsException.
            textView.setTypeface(this.worker.activity.loadFont(this.worker.activity.fonts.get(this.worker.activity.index)));
            imageView.setImageResource(R.drawable.sticker_bg);
            // The tag is taken before the increment, so the first tile is tagged 0 and matches
            // fonts.get(0).
            imageView.setTag(Integer.valueOf(this.worker.activity.index));
            this.worker.activity.index++;
            relativeLayout.addView(imageView);
            relativeLayout.addView(textView);
            imageView.setOnClickListener(this.worker.activity.clickListener);
            this.worker.activity.fontContainer.addView(relativeLayout);
            // layouts holds the tiles in the same order as they are added to fontContainer.
            this.worker.activity.layouts.add(relativeLayout);
        }
    }
