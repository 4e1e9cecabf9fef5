package app.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
    public void agreementScrollFlagsShareTheAgreeButtonKeys() {
        assertFalse(config.isActive());
        config.setUpdateEnabled(true);
        assertTrue(config.isActive());
        assertTrue(AppSettings.isUserAgreementAgreeButtonEnabled());
        assertFalse(config.isSupported());

        config.setEnabledFlag(true);
        assertTrue(AppSettings.isPrivacyPolicyAgreeButtonEnabled());
        assertTrue(config.isSupported());
    }

    @Test
    public void developVersionAndTermsCheckDefaultOnAndPersist() {
        assertTrue(config.isReady());
        assertTrue(config.isEnabledFlag());
        config.setGetEnabled(false);
        config.setAutoEnabled(false);
        assertFalse(AppSettings.isUpdateDevelopVersion());
        assertFalse(AppSettings.isServiceTermsUpdate());
        assertFalse(config.isReady());
        assertFalse(config.isEnabledFlag());
    }

    @Test
    public void privacyObserverGetsCurrentValueThenChanges() {
        List<Boolean> seen = new ArrayList<>();
        config.observePrivacyAccepted(seen::add);
        AppSettings.setPrivateAgreementPlayed(true);
        assertEquals(List.of(false, true), seen);
    }
}
