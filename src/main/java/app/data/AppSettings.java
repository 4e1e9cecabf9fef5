/*
 * Reads and writes the app's consent flags and its show-once flags, all kept in a single
 * SharedPreferences file named by PREFS_NAME. Each accessor passes that file name and its key to
 * PrefsHelper, together with the application context from AppContextHolder; boolean reads also
 * pass a default. All members are static and nothing is cached here, so every call goes back to
 * storage. Booleans default to false, except the develop-version flag and the service-terms-update
 * flag, which read as true until first written. observePrivateAgreement adds push updates for the
 * private-agreement flag on top of the plain getters.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.util.Consumer;

import appcontext.AppContextHolder;
import appbase.PrefsHelper;

public class AppSettings extends PrefsHelper {
    public final static String PREFS_NAME = "setting_preference";

    //用户隐私协议已展示
    public final static String KEY_AGREE_PRIVATE_PLAYED = "key_agree_private_played";

    //用户服务协议已展示
    public final static String KEY_USER_AGREEMENT_PLAYED = "key_user_agreement_played";

    //隐私政策已展示
    public final static String KEY_PRIVACY_POLICY_PLAYED = "key_privacy_policy_played";

    //首次打开已展示引导界面
    public final static String KEY_GUIDE_PLAYED = "key_guide_played";

    // 获取开发版本
    public final static String KEY_UPDATE_GET_DEVELOP_VERSION = "update_get_develop_version";

    // 服务条款是否要更新
    public final static String KEY_SERVICE_TERMS_UPDATE = "key_service_terms_update";

    // 服务条款的md5
    public final static String KEY_SERVICE_TERMS_MD5 = "key_service_terms_md5";

    // 物体跟踪指导只需显示一次
    public final static String KEY_CAMERA_TRACKING_GUIDE_SHOW = "key_camera_tracking_guide_show";

    // 用户协议同意按钮可用
    public final static String KEY_USER_AGREEMENT_AGREE_BUTTON_ENABLE = "key_user_agreement_agree_button_enable";

    // 隐私协议同意按钮可用
    public final static String KEY_PRIVACY_POLICY_AGREE_BUTTON_ENABLE = "key_privacy_policy_agree_button_enable";

    /**
     * Holds the one listener installed by observePrivateAgreement. The static field keeps it
     * reachable, since SharedPreferences does not hold registered listeners strongly, and lets the
     * next call find and unregister it.
     */
    public static SharedPreferences.OnSharedPreferenceChangeListener prefListener;

    public static boolean isPrivateAgreementPlayed() {
        return PrefsHelper.getBoolean(getContext(), PREFS_NAME, KEY_AGREE_PRIVATE_PLAYED, false);
    }

    public static boolean isCameraTrackingGuideShown() {
        return PrefsHelper.getBoolean(getContext(), PREFS_NAME, KEY_CAMERA_TRACKING_GUIDE_SHOW, false);
    }

    /**
     * Defaults to true, so a fresh install reads as wanting develop versions until
     * setUpdateDevelopVersion(false) is stored.
     */
    public static boolean isUpdateDevelopVersion() {
        return PrefsHelper.getBoolean(getContext(), PREFS_NAME, KEY_UPDATE_GET_DEVELOP_VERSION, true);
    }

    public static boolean isGuidePlayed() {
        return PrefsHelper.getBoolean(getContext(), PREFS_NAME, KEY_GUIDE_PLAYED, false);
    }

    public static boolean isPrivacyPolicyPlayed() {
        return PrefsHelper.getBoolean(getContext(), PREFS_NAME, KEY_PRIVACY_POLICY_PLAYED, false);
    }

    public static boolean isPrivacyPolicyAgreeButtonEnabled() {
        return PrefsHelper.getBoolean(getContext(), PREFS_NAME, KEY_PRIVACY_POLICY_AGREE_BUTTON_ENABLE, false);
    }

    /**
     * Every getter and setter resolves its context through here, so AppContextHolder must already
     * hold a context before any of them is called.
     */
    public static Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }

    public static String getServiceTermsMd5() {
        return PrefsHelper.getString(getContext(), PREFS_NAME, KEY_SERVICE_TERMS_MD5);
    }

    /**
     * Defaults to true, so the service terms count as needing an update until
     * setServiceTermsUpdate(false) is stored.
     */
    public static boolean isServiceTermsUpdate() {
        return PrefsHelper.getBoolean(getContext(), PREFS_NAME, KEY_SERVICE_TERMS_UPDATE, true);
    }

    public static boolean isUserAgreementPlayed() {
        return PrefsHelper.getBoolean(getContext(), PREFS_NAME, KEY_USER_AGREEMENT_PLAYED, false);
    }

    public static boolean isUserAgreementAgreeButtonEnabled() {
        return PrefsHelper.getBoolean(getContext(), PREFS_NAME, KEY_USER_AGREEMENT_AGREE_BUTTON_ENABLE, false);
    }

    public static void setPrivateAgreementPlayed(boolean isPlay) {
        PrefsHelper.saveBoolean(getContext(), PREFS_NAME, KEY_AGREE_PRIVATE_PLAYED, isPlay);
    }

    public static void setCameraTrackingGuideShown(boolean show) {
        PrefsHelper.saveBoolean(getContext(), PREFS_NAME, KEY_CAMERA_TRACKING_GUIDE_SHOW, show);
    }

    public static void setGuidePlayed(boolean isPlay) {
        PrefsHelper.saveBoolean(getContext(), PREFS_NAME, KEY_GUIDE_PLAYED, isPlay);
    }

    public static void setPrivacyPolicyPlayed(boolean accept) {
        PrefsHelper.saveBoolean(getContext(), PREFS_NAME, KEY_PRIVACY_POLICY_PLAYED, accept);
    }

    public static void setPrivacyPolicyAgreeButtonEnabled(boolean enable) {
        PrefsHelper.saveBoolean(getContext(), PREFS_NAME, KEY_PRIVACY_POLICY_AGREE_BUTTON_ENABLE, enable);
    }

    public static void setServiceTermsMd5(String md5) {
        PrefsHelper.saveString(getContext(), PREFS_NAME, KEY_SERVICE_TERMS_MD5, md5);
    }

    public static void setServiceTermsUpdate(boolean auto) {
        PrefsHelper.saveBoolean(getContext(), PREFS_NAME, KEY_SERVICE_TERMS_UPDATE, auto);
    }

    public static void setUserAgreementPlayed(boolean accept) {
        PrefsHelper.saveBoolean(getContext(), PREFS_NAME, KEY_USER_AGREEMENT_PLAYED, accept);
    }

    public static void setUserAgreementAgreeButtonEnabled(boolean enable) {
        PrefsHelper.saveBoolean(getContext(), PREFS_NAME, KEY_USER_AGREEMENT_AGREE_BUTTON_ENABLE, enable);
    }

    /**
     * Only one observer is active at a time: a second call unregisters the earlier listener, so
     * the earlier consumer stops getting changes. The consumer gets the stored value once right
     * away, then a new value each time the private-agreement key changes; changes to other keys
     * are filtered out by the key check. The listener reads with the same false default as
     * isPrivateAgreementPlayed, so both paths report an unset key alike.
     */
    public static void observePrivateAgreement(Consumer<Boolean> consumer) {
        SharedPreferences pref = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        if (prefListener != null) {
            pref.unregisterOnSharedPreferenceChangeListener(prefListener);
            prefListener = null;
        }

        prefListener = (sp, key) -> {
            if (KEY_AGREE_PRIVATE_PLAYED.equals(key)) {
                consumer.accept(sp.getBoolean(KEY_AGREE_PRIVATE_PLAYED, false));
            }
        };

        pref.registerOnSharedPreferenceChangeListener(prefListener);
        // The listener is registered before this read, so a write that lands between the two steps
        // still reaches the consumer.
        consumer.accept(isPrivateAgreementPlayed());
    }

    public static void setUpdateDevelopVersion(boolean ifGet) {
        PrefsHelper.saveBoolean(getContext(), PREFS_NAME, KEY_UPDATE_GET_DEVELOP_VERSION, ifGet);
    }


}
