package app.data.repository;

import androidx.core.util.Consumer;

import app.data.AppSettings;
import app.update.UpdateChecker;

/**
 * App settings as the screens name them. Each setting is kept under its one AppSettings key in
 * setting_preference:
 * <ul>
 * <li>user agreement read to the end (agree button enabled, request 601): isActive /
 * setUpdateEnabled</li>
 * <li>privacy policy read to the end (request 602): isSupported / setEnabledFlag</li>
 * <li>offer develop versions on update checks: isReady / setGetEnabled</li>
 * <li>check the service terms for changes: isEnabledFlag / setAutoEnabled</li>
 * <li>privacy agreement accepted: observePrivacyAccepted</li>
 * </ul>
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isActive() {
        return AppSettings.isUserAgreementAgreeButtonEnabled();
    }

    public void setUpdateEnabled(boolean enabled) {
        AppSettings.setUserAgreementAgreeButtonEnabled(enabled);
    }

    public boolean isSupported() {
        return AppSettings.isPrivacyPolicyAgreeButtonEnabled();
    }

    public void setEnabledFlag(boolean enabled) {
        AppSettings.setPrivacyPolicyAgreeButtonEnabled(enabled);
    }

    public boolean isReady() {
        return AppSettings.isUpdateDevelopVersion();
    }

    public void setGetEnabled(boolean enabled) {
        AppSettings.setUpdateDevelopVersion(enabled);
    }

    public boolean isEnabledFlag() {
        return AppSettings.isServiceTermsUpdate();
    }

    public void setAutoEnabled(boolean enabled) {
        AppSettings.setServiceTermsUpdate(enabled);
    }

    /**
     * The consumer gets the current value at once, then every change.
     */
    public void observePrivacyAccepted(Consumer<Boolean> consumer) {
        AppSettings.observePrivateAgreement(consumer);
    }

    /**
     * Starts an update check; the result goes to this callback, which replaces any earlier one.
     */
    public void addUpdateCallback(UpdateChecker.UpdateCallback callback) {
        UpdateChecker.getInstance().checkForUpdate(callback);
    }
}
