/*
 * Keeps two kinds of records in one preferences file named by PREFERENCE_NAME: a list of device
 * serial numbers for each firmware version, and an MD5 string for each firmware file name. The
 * list keys start with versionKeyPrefix, which holds the running app's version, so lists saved
 * under one app version are not found under another. addDeviceSn and removeDeviceSn each read the
 * whole stored list, change it in memory and write all of it back. Callers reach the shared
 * instance through getInstance.
 */
package app.firmware2;

import android.content.Context;

import java.util.List;

import app.device.Quantity;

import appbase.BasePreferences;
import appcontext.AppContextHolder;
import com.dorratec.common.util.AppUtil;

public class FirmwareVersionStore extends BasePreferences {
    public static final String PREFERENCE_NAME = "firmware_version_preference";
    public static final String FIRMWARE_VERSION_PREFIX = "firmware_version_";
    public static final String APP_VERSION_PREFIX = "app_version_";
    public static final String FILE_MD5_PREFIX = "firmware_file_md5_";
    /**
     * Static, but only assigned by the constructor, so it is empty until the singleton has been
     * built.
     */
    public static String versionKeyPrefix;

    public FirmwareVersionStore() {
        // For example, if AppUtil returns "2.1", the prefix is "app_version_2.1firmware_version_",
        // and getDeviceSnList appends the version's string form to it.
        versionKeyPrefix = APP_VERSION_PREFIX
                + AppUtil.getAppVersion(AppContextHolder.getInstance().getContext())
                + FIRMWARE_VERSION_PREFIX;
    }

    public static FirmwareVersionStore getInstance() {
        return SingletonHolder.getInstance();
    }

    public List<String> getDeviceSnList(Quantity version) {
        return getStrListValue(getContext(), PREFERENCE_NAME, versionKeyPrefix + version);
    }

    public String getFileMd5(String name) {
        return BasePreferences.getString(getContext(), PREFERENCE_NAME, FILE_MD5_PREFIX + name);
    }

    public void removeDeviceSn(Quantity version, String sn) {
        List<String> snList = getDeviceSnList(version);
        // Only the first matching entry is removed; an absent serial leaves the list unchanged,
        // but it is still written back.
        snList.remove(sn);
        putStrListValue(getContext(), PREFERENCE_NAME,
                versionKeyPrefix + version, snList);
    }

    public void addDeviceSn(Quantity version, String sn) {
        List<String> snList = getDeviceSnList(version);
        // Duplicates are skipped, and in that case nothing is written.
        if (!snList.contains(sn)) {
            snList.add(sn);
            putStrListValue(getContext(), PREFERENCE_NAME,
                    versionKeyPrefix + version, snList);
        }
    }

    public void saveFileMd5(String name, String md5) {
        BasePreferences.saveString(getContext(), PREFERENCE_NAME,
                FILE_MD5_PREFIX + name, md5);
    }

    public final Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }

    public static class SingletonHolder {
        /**
         * Built when the holder class is first used, which happens on the first getInstance call.
         */
        public static final FirmwareVersionStore INSTANCE = new FirmwareVersionStore();

        public static FirmwareVersionStore getInstance() {
            return INSTANCE;
        }
    }
}
