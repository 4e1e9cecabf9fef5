package thirdauth;

import com.dorratec.accountcore.thirdlogin.ThirdPlatform;

/**
 * Asks a third-party platform's SDK to authorize the user.
 */
public interface ThirdLoginHandler {

    void authorize(ThirdPlatform thirdPlatform, AuthCallback callback);
}
