/*
 * Loads a native library once, when the class is first initialised, and exposes one native method
 * that returns a string.
 */
package thm.photo.editor.flowercrown.MitUtils;

import android.content.Context;

public class LoadMakSekure {
    Context context;
    public LoadMakSekure(Context context) {
        this.context = context;
    }
    static {
        System.loadLibrary("MakSekure");
    }

    public native String MitAdsService();
}
