package userstate;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dorratec.net.Punish;

import analytics.Analytics;
import appcontext.AppContextHolder;

/**
 * Receiver of the user's state as the network layer and the account see it, declared in the
 * manifest. Each event goes as an explicit broadcast to the receiver that
 * {@link Analytics#register} named, and {@link #onReceive} hands it to the matching method. A
 * request answered with HTTP 401 (the session is no longer valid) reaches {@link #onError(int)}.
 */
public abstract class NetCallback2 extends BroadcastReceiver {

    public static final int CODE_UNAUTHORIZED = 401;

    public static final String ACTION_ERROR = "userstate.action.ERROR";
    public static final String ACTION_LOGIN = "userstate.action.LOGIN";
    public static final String ACTION_LOGOUT = "userstate.action.LOGOUT";
    public static final String ACTION_USER_CHANGED = "userstate.action.USER_CHANGED";
    public static final String EXTRA_CODE = "code";

    public static void notifyHttpError(int code) {
        if (code == CODE_UNAUTHORIZED) {
            send(new Intent(ACTION_ERROR).putExtra(EXTRA_CODE, code));
        }
    }

    public static void notifyLogin() {
        send(new Intent(ACTION_LOGIN));
    }

    public static void notifyLogout() {
        send(new Intent(ACTION_LOGOUT));
    }

    public static void notifyUserChanged() {
        send(new Intent(ACTION_USER_CHANGED));
    }

    /**
     * Nothing is sent before a receiver is registered.
     */
    private static void send(Intent intent) {
        ComponentName receiver = Analytics.getReceiver();
        if (receiver != null) {
            AppContextHolder.getInstance().getContext().sendBroadcast(intent.setComponent(receiver));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = String.valueOf(intent.getAction());
        switch (action) {
            case ACTION_ERROR:
                onError(intent.getIntExtra(EXTRA_CODE, CODE_UNAUTHORIZED));
                break;
            case ACTION_LOGIN:
                onLoginSuccess();
                break;
            case ACTION_LOGOUT:
                onLogout();
                break;
            case ACTION_USER_CHANGED:
                onUserChanged();
                break;
            default:
                break;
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
