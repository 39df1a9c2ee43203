package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import android.app.Application;
import android.content.Context;

import b.c.a.b.d_2;
import b.c.a.b.f_2;

import com.android.volley.toolbox.u;

import thm.photo.editor.flowercrown.PrefsManager;

public class AppController extends Application {
    public static final String TAG = AppController.class.getSimpleName();
    private com.android.volley.toolbox.o imageLoader;
    private static AppController instance;
    private static Context appContext;

    public static AppController getInstance() {
        return instance;
    }

    public com.android.volley.toolbox.o getImageLoader() {
        getRequestQueue();
        if (imageLoader == null) {
            imageLoader = new com.android.volley.toolbox.o(requestQueue, new ImageCache());
        }
        return imageLoader;
    }

    public <T> void addToRequestQueue(b.a.a.q<T> req) {
        req.b(TAG);
        getRequestQueue().a(req);
    }


    private b.a.a.r requestQueue;


    public b.a.a.r getRequestQueue() {
        if (requestQueue == null) {

            requestQueue = u.a(getApplicationContext());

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
        f_2 imageLoader = f_2.d();

        // Creating the ImageLoader configuration
        b.c.a.b.h.a_2 configBuilder = new b.c.a.b.h.a_2(getApplicationContext());
        d_2.a_2 optionsBuilder = new d_2.a_2();
        optionsBuilder.a(true);
        optionsBuilder.b(true);
        configBuilder.a(optionsBuilder.a());
        configBuilder.c();

        // Init ImageLoader with configuration
        imageLoader.a(configBuilder.a());
    }
}
