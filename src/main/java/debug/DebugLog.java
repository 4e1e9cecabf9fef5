package debug;

/**
 * Whether the app's debug logging is on; MainApplication turns it off for release builds.
 */
public final class DebugLog {
    private static volatile boolean debug;

    private DebugLog() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }
}
