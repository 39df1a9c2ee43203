/*
 * Opens outside pages with ACTION_VIEW intents: the developer page, this package's store page and
 * the privacy page whose address is read from the string resources.
 */
package thm.photo.editor.flowercrown.MitUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import thm.photo.editor.flowercrown.DeveloperLinks;
import thm.photo.editor.flowercrown.R;

public class PrivacyPolicy {

    public static void openMoreApps(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DeveloperLinks.developerUrl)));
    }

    // Store page of this app
    public static void rateApp(Activity activity) {
        // The id comes from getPackageName, so the link follows the installed package. On a device
        // with no app for market: links, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void openPrivacyPolicy(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_url))));
    }
}
