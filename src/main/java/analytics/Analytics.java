package analytics;

import android.content.ComponentName;

import userstate.NetCallback2;

/**
 * Numbered app events (login 29, login failure 30, logout 395...), recorded through the
 * {@link AnalyticsHub} tracker for the current user. Login and logout also reach the session
 * receiver named by {@link #register}.
 */
public final class Analytics {
    public static final int EVENT_LOGIN = 29;
    public static final int EVENT_LOGOUT = 395;

    private static volatile ComponentName receiver;

    private Analytics() {
    }

    /**
     * Names the receiver ({@link NetCallback2}) of the session's user-state events: the class
     * {@code receiverClassName} in the package {@code processName}. From then on the network
     * layer's 401, login and logout are broadcast to it.
     */
    public static void register(String processName, String receiverClassName) {
        receiver = new ComponentName(processName, receiverClassName);
    }

    public static ComponentName getReceiver() {
        return receiver;
    }

    public static void track(int eventId) {
        AnalyticsHub hub = AnalyticsHub.Tracker.getInstance();
        hub.trackEvent(String.valueOf(eventId), hub.userId);
        if (eventId == EVENT_LOGIN) {
            NetCallback2.notifyLogin();
        } else if (eventId == EVENT_LOGOUT) {
            NetCallback2.notifyLogout();
        }
    }
}
