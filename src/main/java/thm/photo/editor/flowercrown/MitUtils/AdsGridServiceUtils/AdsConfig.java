/*
 * Reports whether ads may be shown by asking the system connectivity service for the active
 * network. Ads count as enabled exactly when that network is connected or connecting.
 */
package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdsConfig {

    // Ads are shown while the network is available
    public static boolean isEnabled() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkAvailable() {
        // The service is reached through the AppController instance rather than a passed Context,
        // so callers need no Context of their own.
        ConnectivityManager connectivityManager = (ConnectivityManager) AppController.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the info is null. A network that is still connecting already
        // counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
