package thm.photo.editor.flowercrown.app.flower;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import thm.photo.editor.flowercrown.R;

class StickerAddRunnable implements Runnable {
        final StickerText.StickerTextWorker this$1;

        StickerAddRunnable(StickerText.StickerTextWorker stickerTextWorker) {
            this.this$1 = stickerTextWorker;
        }

        @Override // java.lang.Runnable
        public void run() {
            RelativeLayout relativeLayout = new RelativeLayout(this.this$1.this$0.getApplicationContext());
            // Larger preview tiles on wide screens
            int i;
            if (this.this$1.this$0.screenWidth > 720) {
                i = 200;
            } else {
                i = 100;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i + 3, i + 3);
            layoutParams.setMargins(2, 2, 2, 2);
            relativeLayout.setLayoutParams(layoutParams);
            relativeLayout.setGravity(17);
            relativeLayout.setPadding(1, 1, 1, 1);
            ImageView imageView = new ImageView(this.this$1.this$0.getApplicationContext());
            imageView.setLayoutParams(new FrameLayout.LayoutParams(i, i));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            TextView textView = new TextView(this.this$1.this$0.getApplicationContext());
            textView.setLayoutParams(new FrameLayout.LayoutParams(i, i));
            textView.setGravity(17);
            textView.setTextColor(Color.parseColor("#000000"));
            textView.setTextSize(20.0f);
            textView.setText("font");
            StickerText stickerText = this.this$1.this$0;
            textView.setTypeface(stickerText.loadFont(stickerText.fonts.get(stickerText.index)));
            imageView.setImageResource(R.drawable.sticker_bg);
            imageView.setTag(Integer.valueOf(this.this$1.this$0.index));
            this.this$1.this$0.index++;
            relativeLayout.addView(imageView);
            relativeLayout.addView(textView);
            imageView.setOnClickListener(this.this$1.this$0.clickListener);
            this.this$1.this$0.fontContainer.addView(relativeLayout);
            this.this$1.this$0.layouts.add(relativeLayout);
        }
    }
