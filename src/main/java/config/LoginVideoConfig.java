package config;

/**
 * The looping video behind the account main page and the cover shown before its first frame.
 * This build ships no login video: the path is empty, so nothing is loaded, and the cover id is
 * -1 (none).
 */
public final class LoginVideoConfig {

    private LoginVideoConfig() {
    }

    public static String getVideoPath() {
        return "";
    }

    public static int getCoverDrawableId() {
        return -1;
    }
}
