package userstate;

import com.dorratec.net.Punish;

/**
 * Receiver of the user's state as the network layer and the account see it. The receiver created
 * last is the one notified. A request answered with HTTP 401 (the session is no longer valid)
 * reaches {@link #onError(int)}.
 */
public abstract class NetCallback2 {

    public static final int CODE_UNAUTHORIZED = 401;

    private static volatile NetCallback2 receiver;

    public NetCallback2() {
        receiver = this;
    }

    public static void notifyHttpError(int code) {
        NetCallback2 current = receiver;
        if (current != null && code == CODE_UNAUTHORIZED) {
            current.onError(code);
        }
    }

    public void onError(int code) {
    }

    public void onPunished(int code, String msg, Punish punish) {
    }

    public void onLoginSuccess() {
    }

    public void onLogout() {
    }

    public void onUserChanged() {
    }
}
