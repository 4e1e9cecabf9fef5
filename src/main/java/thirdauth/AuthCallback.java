package thirdauth;

import com.dorratec.accountcore.data.me.remote.AccountManager;
import com.dorratec.accountcore.thirdlogin.ThirdPlatform;

/**
 * Result of a third-party authorization.
 */
public interface AuthCallback {

    void onAuthSuccess(ThirdPlatform thirdPlatform, AccountManager.AuthData authData);

    void onAuthFailed(int platform);

    /**
     * strRes is -1 when no string resource describes the error.
     */
    void onAuthError(int errorCode, int strRes);
}
