/*
 * Shows a saved image whose file path arrives in the "ImagePath" intent extra, with back, share
 * and delete buttons handled by separate listener classes. Deleting removes the file, refreshes
 * MainActivity's static albumAdapter when it exists, and closes the screen. Back just closes the
 * screen when the "just_check" extra is true; otherwise it reopens MainActivity and clears the
 * activities above it.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

import thm.photo.editor.flowercrown.R;

public class CrownFinalScreen extends Activity {
    Bitmap bitmap;
    ImageView backButton;
    ImageView deleteButton;
    /**
     * True between onPause and onResume.
     */
    private boolean paused = false;
    ImageView shareButton;
    String imagePath;
    ImageView imageView;
    AdView adView;
    private ImageView backIcon;
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crown_final_screen);
        this.adView = (AdView) findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            this.adView.loadAd(new AdRequest.Builder().build());
        }
        this.adView.setAdListener(new AdStatusListener(this));
        this.backIcon = (ImageView) findViewById(R.id.btnBack);
        // backIcon is the same btnBack view that initViews later assigns to backButton.
        this.backIcon.setOnClickListener(new FinalScreenBackListener(this));
        initViews();
        this.imagePath = getIntent().getStringExtra("ImagePath");
        this.bitmap = BitmapFactory.decodeFile(this.imagePath);
        // decodeFile yields an immutable bitmap, so it is copied to a mutable ARGB_8888 bitmap
        // before display.
        this.bitmap = this.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.imageView.setImageBitmap(this.bitmap);
    }

    void initViews() {
        this.imageView = (ImageView) findViewById(R.id.iv_image);
        this.titleView = (TextView) findViewById(R.id.final_title);
        this.backButton = (ImageView) findViewById(R.id.btnBack);
        // A view holds one click listener, so this replaces the one set on btnBack in onCreate.
        this.backButton.setOnClickListener(new FinalScreenBackClickListener(this));
        this.shareButton = (ImageView) findViewById(R.id.btn_Final_Share);
        this.shareButton.setOnClickListener(new FinalScreenShareClickListener(this));
        this.deleteButton = (ImageView) findViewById(R.id.btn_Final_Delete);
        this.deleteButton.setOnClickListener(new FinalScreenDeleteClickListener(this));
    }

    public void deleteImage() {
        // Reads the same "ImagePath" extra that onCreate decoded.
        String path = getIntent().getExtras().getString("ImagePath");
        Environment.getExternalStorageDirectory().toString();
        File file = new File(path);
        // Navigation back to MainActivity happens only when the file existed and was deleted.
        // Otherwise no toast is shown, but the adapter refresh and finish below still run.
        if (file.exists() && file.delete()) {
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(getApplicationContext(), "Delete Successfully..", 1).show();
            finish();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        if (MainActivity.albumAdapter != null) {
            MainActivity.albumAdapter.notifyDataSetChanged();
        }
        finish();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        // "just_check" marks a launch meant only for viewing, where plain closing returns to the
        // caller.
        if (getIntent().getBooleanExtra("just_check", false)) {
            finish();
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the keep-screen-on flag that onCreate added.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.paused = false;
    }
}
