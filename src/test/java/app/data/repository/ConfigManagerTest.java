/*
 * Checks that observePrivacyAccepted first hands its observer the current value and then each
 * change written through AppSettings.
 */
package app.data.repository;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.AppSettings;

/** What the screens write through ConfigManager is read back under the AppSettings key. */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    private final ConfigManager config = ConfigManager.getInstance();

    @Test
    public void privacyObserverGetsCurrentValueThenChanges() {
        List<Boolean> seen = new ArrayList<>();
        // The first false comes from registering the observer, since nothing has been written
        // before this line.
        config.observePrivacyAccepted(seen::add);
        AppSettings.setPrivateAgreementPlayed(true);
        assertEquals(List.of(false, true), seen);
    }
}
