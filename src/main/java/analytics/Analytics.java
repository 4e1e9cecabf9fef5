package analytics;

/**
 * Numbered app events (login 29, login failure 30, logout 395...), recorded through the
 * {@link AnalyticsHub} tracker for the current user.
 */
public final class Analytics {
    private static volatile String receiverClassName;

    private Analytics() {
    }

    /**
     * Names the class that receives the session's user-state events in the process
     * {@code processName}.
     */
    public static void register(String processName, String receiverClassName) {
        Analytics.receiverClassName = receiverClassName;
    }

    public static void track(int eventId) {
        AnalyticsHub hub = AnalyticsHub.Tracker.getInstance();
        hub.trackEvent(String.valueOf(eventId), hub.userId);
    }
}
