/*
 * Album screen that shows the app's saved JPEG files in a grid, in reverse name order. onCreate
 * loads a banner ad only when a network is available, sets up the shared image loader, then starts
 * LoadImagesTask. That task scans the folder off the UI thread and, when done, builds the grid
 * adapter and stores it in MainActivity.albumAdapter. The loader's caches are cleared when the
 * screen is destroyed.
 */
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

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
    ImageLoader imageLoader;
    ImageView backButton;
     AdView adView;

    /**
     * Configures the ImageLoader singleton with a weakly referenced memory cache. By default,
     * images are cached in memory and on disk, decoded as RGB_565 at two bytes per pixel instead
     * of four, and faded in over 100 ms.
     */
    @SuppressWarnings("deprecation")
    private void initImageLoader() {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getApplicationContext());
        config.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache());
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory();
        builder.cacheOnDisc();
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(100));
        config.defaultDisplayImageOptions(builder.build());
        ImageLoaderConfiguration con=config.build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(con);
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
        backButton.setOnClickListener(new BackPressListener(this));

        // The ad request is sent only with a connection, but the listener is attached either way.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new AdStatusListener(this));

        initImageLoader();

        // Scanning starts after initImageLoader, because the adapter built in onPostExecute uses
        // imageLoader.
        new LoadImagesTask().execute(new Void[0]);


    }

    /**
     * Clears both the memory and the disk cache of the shared loader when the album closes, so
     * cached thumbnails do not outlive this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.imageLoader != null) {
            this.imageLoader.clearMemoryCache();
            this.imageLoader.clearDiskCache();
        }
    }


    /**
     * True only when there is an active network that is connected or connecting; with no active
     * network it returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    class LoadImagesTask extends AsyncTask<Void, Void, Boolean> {
        ProgressDialog progressDialog = null;

        LoadImagesTask() {
        }

        /**
         * Lists the folder named after the app under external storage, keeping names that end in
         * jpg. A missing or unreadable folder makes list return null, which leaves the path list
         * empty. Paths are sorted in descending string order, e.g. .../b.jpg before .../a.jpg. The
         * result is always true.
         */
        @Override
        protected Boolean doInBackground(Void... temp) {
            String storageDir = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_name);
            MyAlbumActivity.this.imagePaths = new ArrayList<>();
            File dir = new File(storageDir);
            String[] fileNames = dir.list();
            if (fileNames != null) {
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

        /**
         * Runs on the UI thread. It closes the loading dialog if one is showing, then sets the
         * grid's adapter to a new AlbumGridAdapter over the found paths, also kept in
         * MainActivity.albumAdapter.
         */
        @Override
        protected void onPostExecute(Boolean loaded) {
            if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
                this.progressDialog.dismiss();
            }
            MainActivity.albumAdapter = new AlbumGridAdapter(MyAlbumActivity.this, MyAlbumActivity.this.imagePaths, MyAlbumActivity.this.imageLoader);
            MyAlbumActivity.this.imageGrid.setAdapter(MainActivity.albumAdapter);
        }

        /**
         * The loading dialog is not created if the activity is already finishing, which is why
         * onPostExecute checks it for null.
         */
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
