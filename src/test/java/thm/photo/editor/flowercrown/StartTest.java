/*
 * Checks that Start.launch, which resolves the launcher activity from the manifest, yields a
 * MainActivity, and that AppController.getInstance returns an instance once the app is up.
 */
package thm.photo.editor.flowercrown;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils.AppController;
import thm.photo.editor.flowercrown.app.flower.MainActivity;

// The start: MainActivity comes up from the manifest through AppController.
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherIsMainActivityThroughAppController() throws Exception {
        assertTrue(Start.launch() instanceof MainActivity);
        assertNotNull(AppController.getInstance());
    }
}
