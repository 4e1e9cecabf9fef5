package platformauth;

import android.os.Handler;
import android.os.Looper;

import com.dorratec.accountcore.data.me.remote.AccountManager;
import com.dorratec.accountcore.thirdlogin.ThirdPlatform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import thirdauth.AuthCallback;
import thirdauth.ThirdLoginHandler;

/**
 * Stands in for the third-party platforms' sign-in SDKs (WeChat, Weibo, QQ, Facebook; not served,
 * and sign-in services are not rebuilt). It authorizes as a platform's app does once its user
 * agrees: the account signed in on that platform ({@link #signIn}) answers through the app's
 * {@link AuthCallback} with its open id, access token and profile, on the main thread; with no
 * account signed in there (the default) the authorization fails, as when the user cancels.
 */
public final class PlatformAuth implements ThirdLoginHandler {

    public static final PlatformAuth INSTANCE = new PlatformAuth();

    private static final Map<ThirdPlatform, AccountManager.AuthData> ACCOUNTS = new ConcurrentHashMap<>();

    private PlatformAuth() {
    }

    /** The account signed in on the platform's app; null signs it out. */
    public static void signIn(ThirdPlatform platform, AccountManager.AuthData account) {
        if (account == null) {
            ACCOUNTS.remove(platform);
        } else {
            ACCOUNTS.put(platform, account);
        }
    }

    @Override
    public void authorize(ThirdPlatform thirdPlatform, AuthCallback callback) {
        AccountManager.AuthData account = ACCOUNTS.get(thirdPlatform);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (account == null) {
                callback.onAuthFailed(thirdPlatform.ordinal());
            } else {
                callback.onAuthSuccess(thirdPlatform, account);
            }
        });
    }
}
