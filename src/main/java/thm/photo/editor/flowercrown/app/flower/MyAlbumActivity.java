package thm.photo.editor.flowercrown.app.flower;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.ImageView;

import b.c.a.b.d_2;
import b.c.a.b.f_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import thm.photo.editor.flowercrown.R;

public class MyAlbumActivity extends AppCompatActivity {
    private GridView imageGrid;
    @SuppressWarnings("unused")
    File tempFile;

   ArrayList<String> imagePaths;
    f_2 imageLoader;
    ImageView backButton;
     AdView adView;

    @SuppressWarnings("deprecation")
    private void initImageLoader() {
        b.c.a.b.h.a_2 config = new b.c.a.b.h.a_2(getApplicationContext());
        config.a(new b.c.a.a.b.a.c());
        d_2.a_2 builder = new d_2.a_2();
        builder.b();
        builder.c();
        builder.a(Bitmap.Config.RGB_565);
        builder.a(new b.c.a.b.c.b_2(100));
        config.a(builder.a());
        b.c.a.b.h con=config.a();
        imageLoader = f_2.d();
        imageLoader.a(con);
    }

    @SuppressLint("SdCardPath")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album);

        this.imageGrid = (GridView) findViewById(R.id.lvImageList);

        this.tempFile = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? new File(Environment.getExternalStorageDirectory(), "temp.jpg")
                : new File(getFilesDir(), "temp.jpg");

        this.adView = (AdView) findViewById(R.id.adView);
        this.backButton=(ImageView)findViewById(R.id.btnBack);
        backButton.setOnClickListener(new AlbumBackClickListener(this));

        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new AlbumAdListener(this));

        initImageLoader();

        new LoadImagesTask().execute(new Void[0]);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.imageLoader != null) {
            this.imageLoader.a();
            this.imageLoader.c();
        }
    }


    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    class LoadImagesTask extends AsyncTask<Void, Void, Boolean> {
        ProgressDialog progressDialog = null;

        LoadImagesTask() {
        }

        @Override
        protected Boolean doInBackground(Void... temp) {
            String storageDir = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_name);
            MyAlbumActivity.this.imagePaths = new ArrayList<>();
            File dir = new File(storageDir);
            if (dir.exists()) {
                String[] fileNames = dir.list();
                for (String aChildren : fileNames) {
                    File file = new File(dir.getPath() + "/" + aChildren);
                    if (file.getName().endsWith("jpg")) {
                        MyAlbumActivity.this.imagePaths.add(file.getPath());
                    }
                }
                Collections.sort(MyAlbumActivity.this.imagePaths, Collections.reverseOrder());
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean loaded) {
            if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
                this.progressDialog.dismiss();
            }
            MainActivity.albumAdapter = new AlbumGridAdapter(getApplication(), MyAlbumActivity.this.imagePaths, MyAlbumActivity.this.imageLoader);
            MyAlbumActivity.this.imageGrid.setAdapter(MainActivity.albumAdapter);
        }

        @Override
        protected void onPreExecute() {
            if (!MyAlbumActivity.this.isFinishing()) {
                this.progressDialog = new ProgressDialog(MyAlbumActivity.this);
                this.progressDialog.setMessage("Loading...");
                this.progressDialog.setCancelable(false);
                this.progressDialog.setCanceledOnTouchOutside(true);
                this.progressDialog.show();
            }
        }
    }
}
