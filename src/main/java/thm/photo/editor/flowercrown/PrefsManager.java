/*
 * Process-wide wrapper around the default SharedPreferences, created lazily with double-checked
 * locking. init must be called, as AppController does in onCreate, before any getter or setter,
 * since each one dereferences prefs.
 */
package thm.photo.editor.flowercrown;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsManager {

    // SharedPrefs instance
    private SharedPreferences prefs;

    // Context
    private Context context;

    // Singleton instance
    private volatile static PrefsManager instance;

    // Private constructor
    private PrefsManager() {
    }

    public static PrefsManager getInstance() {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                // This second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance; volatile makes the finished object
                // visible to both.
                if (instance == null) {
                    instance = new PrefsManager();
                }
            }
        }
        return instance;
    }

    /**
     * In onCreate() of the Application class, this is called to init the Prefs Manager.
     *
     * @param context the current Context
     */
    public void init(Context context) {
        // Only the first non-null context is kept; later init calls with another context change
        // nothing.
        if (this.context == null) {
            this.context = context;
        }

        // Init SharedPrefs
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        }
    }

    public long getLong(String key, int defaultValue){ return prefs.getLong(key, defaultValue); }

    public void putLong(String key, long value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }
    public void putBoolean(String key, boolean b){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, b);
        editor.apply();
    }
    public boolean getBoolean(String key){ return prefs.getBoolean(key, false); }
}
