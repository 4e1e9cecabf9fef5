/*
 * Keeps a debug flag and a version name in one shared instance, which get() returns from Holder;
 * set() overwrites both fields together.
 */
package app.device;

public class AppBuildInfo {
    public String versionName = "";
    public boolean debug;

    public static AppBuildInfo get() {
        return Holder.getInstance();
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * A null versionName is stored as given, and getVersionName then returns null.
     */
    public void set(boolean debug, String versionName) {
        this.debug = debug;
        this.versionName = versionName;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Holder {

        /**
         * Created when Holder is first loaded; the field is public and not final, so other code
         * can replace it.
         */
        public static AppBuildInfo INSTANCE = new AppBuildInfo();

        public static AppBuildInfo getInstance() {
            return INSTANCE;
        }
    }
}
