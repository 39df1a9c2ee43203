/*
 * Checks and requests storage permission at startup. needsStoragePermission reports whether write
 * access is still missing. askForStoragePermission opens the system request for read and write
 * access and stores a false flag in the default shared preferences.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

@SuppressLint("NewApi")
public class StartupChecker {

    /**
     * Both permissions are requested together, with request code 1.
     */
    public static final String[] storagePermissions = { Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE };

    private Context context;
    private SharedPreferences preferences;

    public StartupChecker(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The context must be an Activity here, or the cast throws ClassCastException.
     */
    private void requestStoragePermissions() {
        ((Activity) context).requestPermissions(storagePermissions, 1);
    }

    public boolean needsStoragePermission() {
        // Runtime permissions start at API 23; below that they are granted at install, so false is
        // returned.
        if (Build.VERSION.SDK_INT >= 23)
            return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;

        return false;
    }

    public void askForStoragePermission() {
        requestStoragePermissions();
        // commit writes the flag synchronously before returning.
        preferences.edit().putBoolean("marshmallow_permission_check", false).commit();
    }
}
