/*
 * Shows the picture at the ImagePath extra fitted to its frame, with share, delete, view and back
 * buttons wired to their listeners. An ad is requested only while a network is up. The image
 * layout runs half a second later, when the frame has its size.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

import thm.photo.editor.flowercrown.R;

// The share screen: shows the saved picture and shares, deletes or views it.
public class ShareImageActivity extends Activity {
    String imagePath;
    FrameLayout imageFrame;
    ImageView imageView;
    ProgressBar progressBar;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share_image);
        this.adView = (AdView) findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            // No request is made offline. The listener is still set on the next line either way.
            this.adView.loadAd(new AdRequest.Builder().build());
        }
        this.adView.setAdListener(new ShareAdListener(this));
        this.imagePath = getIntent().getStringExtra("ImagePath");
        this.imageFrame = (FrameLayout) findViewById(R.id.image_frame);
        this.imageView = (ImageView) findViewById(R.id.iv_share);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        findViewById(R.id.btnBack).setOnClickListener(new ShareBackClickListener(this));
        findViewById(R.id.btn_share).setOnClickListener(new ShareImageClickListener(this));
        findViewById(R.id.btn_delete).setOnClickListener(new ShareDeleteClickListener(this));
        findViewById(R.id.btn_view).setOnClickListener(new ShareOpenFinalScreenListener(this));
        new Handler().postDelayed(new ShareImageLayoutRunnable(this), 500L);
    }

    // The saved picture scaled to fit the picture's area, keeping its aspect ratio.
    public Bitmap getScaledBitmap() {
        // The file is decoded on each call. decodeFile gives null for a missing or unreadable
        // file.
        Bitmap bitmap = BitmapFactory.decodeFile(this.imagePath);
        // Example: frame 1080x1200 and picture 3000x3000 give scale min(0.36, 0.4) = 0.36, so
        // 1080x1080.
        float scale = Math.min((float) this.imageFrame.getWidth() / bitmap.getWidth(), (float) this.imageFrame.getHeight() / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    public void deleteImage() {
        File file = new File(this.imagePath);
        // exists is checked first, so a file that is already gone takes no toast and no restart.
        if (file.exists() && file.delete()) {
            Toast.makeText(getApplicationContext(), "Delete Successfully..", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // After a successful delete, MainActivity is started again with these flags over the
            // screens above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // albumAdapter is a static field that may still be unset. It is refreshed whether or not
        // the delete succeeded, and the screen then finishes either way.
        if (MainActivity.albumAdapter != null) {
            MainActivity.albumAdapter.notifyDataSetChanged();
        }
        finish();
    }

    public boolean isNetworkAvailable() {
        // Same test as AdsConfig.isNetworkAvailable: connected or connecting, and false when there
        // is no active network.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
