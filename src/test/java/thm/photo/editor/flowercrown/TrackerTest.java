/*
 * Checks that an install referrer broadcast reaches the receiver registered for it and that this
 * receiver posts the referring and installed package names to the ads service's track_install
 * endpoint. The test starts the service, finds the receiver through Robolectric, broadcasts, and
 * then polls until the receiver has stored a response.
 */
package thm.photo.editor.flowercrown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import adsservice.AdsService;

// Install tracking: the store's install referrer broadcast reaches the manifest's Tracker,
// which posts it to the ads service's track_install.
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {
    @Test
    public void installReferrerIsPostedToTrackInstall() throws Exception {
        // The port comes from the ads.port system property, or 18089 when it is unset.
        AdsService ads = AdsService.start(Integer.getInteger("ads.port", 18089));
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "com.example.frames");
        // The first receiver registered for this action is cast to Tracker, so the cast throws if
        // another receiver comes first.
        Tracker tracker = (Tracker) shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(referrer).get(0);
        RuntimeEnvironment.getApplication().sendBroadcast(referrer);
        // The post completes off the main thread, so the loop idles the main looper and sleeps 20
        // ms per round until response is set. It stops after 500 rounds, about 10 seconds, and the
        // assertion below then fails.
        for (int i = 0; i < 500 && tracker.response == null; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(20); }
        assertEquals("{\"status\":true}", tracker.response);
        assertTrue(ads.requests.stream().anyMatch(r -> r.startsWith("/track_install")
                && r.contains("from_package_name=com.example.frames") && r.contains("to_package_name=thm.photo.editor.flowercrown")));
    }
}
