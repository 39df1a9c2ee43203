/*
 * Application subclass that publishes itself as a static singleton in onCreate, initialises the
 * preferences manager, and configures the Universal Image Loader with memory and disk caching. It
 * also lazily creates one Volley request queue and one Volley image loader backed by an in-memory
 * bitmap cache, shared by callers such as the grid adapter. getInstance returns null until the
 * system has run onCreate.
 */
package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import android.app.Application;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import thm.photo.editor.flowercrown.PrefsManager;

public class AppController extends Application {
    public static final String TAG = AppController.class.getSimpleName();
    private ImageLoader imageLoader;
    private static AppController instance;
    private static Context appContext;

    public static AppController getInstance() {
        return instance;
    }

    public ImageLoader getImageLoader() {
        // Called first for its side effect: the image loader below reads the requestQueue field
        // directly, which could otherwise still be null.
        getRequestQueue();
        if (imageLoader == null) {
            imageLoader = new ImageLoader(requestQueue, new ImageCache());
        }
        return imageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Tagging every queued request with TAG lets all of them be cancelled together by that
        // tag.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }


    private RequestQueue requestQueue;


    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {

            requestQueue = Volley.newRequestQueue(getApplicationContext());

        }
        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        PrefsManager.getInstance().init(instance);

        // Get singleton instance of ImageLoader
        com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

        // Creating the ImageLoader configuration
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(getApplicationContext());
        // Defaults for every display call: each image is cached both in memory and on disk.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        configBuilder.defaultDisplayImageOptions(optionsBuilder.build());
        configBuilder.writeDebugLogs();

        // Init ImageLoader with configuration
        imageLoader.init(configBuilder.build());
    }
}
