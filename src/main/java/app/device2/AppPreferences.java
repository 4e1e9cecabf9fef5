/*
 * Stores two string settings, a start time and a flavors value, in one named preference file
 * through the getString and saveString helpers of BasePreferences. Each read and write takes its
 * context from AppContextHolder, so that holder must have a context before any getter or setter
 * runs.
 */
package app.device2;

import android.content.Context;

import appcontext.AppContextHolder;
import appbase.BasePreferences;

/**
 * @描述 app内部公用参数
 */
public class AppPreferences extends BasePreferences {
    public static final String PREF_FILE = "common_api_preference";
    public static final String KEY_START_TIME = "start_time";
    public static final String KEY_FLAVORS = "flavors";

    public static AppPreferences getInstance() {
        return InstanceHolder.getInstance();
    }

    public static Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }

    public String getFlavors() {
        return getString(getContext(), PREF_FILE, KEY_FLAVORS);
    }

    public String getStartTime() {
        return getString(getContext(), PREF_FILE, KEY_START_TIME);
    }

    public void setFlavors(String flavors) {

        saveString(getContext(), PREF_FILE, KEY_FLAVORS, flavors);
    }

    public void setStartTime(String startTime) {
        saveString(getContext(), PREF_FILE, KEY_START_TIME, startTime);
    }


    public static class InstanceHolder {
        /**
         * Created when the holder class is first loaded, which the first call to getInstance
         * triggers.
         */
        public static final AppPreferences INSTANCE = new AppPreferences();

        public static AppPreferences getInstance() {
            return INSTANCE;
        }
    }
}
