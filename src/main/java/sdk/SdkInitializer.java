package sdk;

/**
 * Marks the app's SDK layer as set up; MainApplication calls it once, early in initSdks.
 */
public final class SdkInitializer {
    private static volatile boolean initialized;

    private SdkInitializer() {
    }

    public static void init() {
        initialized = true;
    }
}
