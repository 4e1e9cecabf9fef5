/*
 * Declares the account operations the app calls, implemented by AccountRepository. The plain
 * getters read local state such as the current user, tokens and login flags, while the remaining
 * operations report asynchronously through a MessageFormatter typed by the result: UserInfo for
 * logins, BaseEntity for plain acknowledgements, GetCodeEntity for code requests and
 * DataListEntity for binding lists. isLoggedInLive and getUserLive expose the same user state as
 * LiveData for observers.
 */
package app.account;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.dorratec.accountcore.data.api.entity.AccountCancellationEntity;
import com.dorratec.accountcore.data.api.entity.BindThirdEntity;
import com.dorratec.accountcore.data.api.entity.GetCodeEntity;
import com.dorratec.accountcore.data.database.model.UserInfo;
import com.dorratec.accountcore.data.me.remote.AccountManager;
import com.dorratec.accountcore.thirdlogin.ThirdPlatform;
import com.dorratec.net.BaseEntity;
import com.dorratec.net.DataListEntity;

import message.MessageFormatter;

import thirdauth.AuthCallback;
import thirdauth.ThirdLoginHandler;

public interface AccountService {
    /**
     * 请求用户信息{@link UserInfo}
     */
    void fetchUserInfo(MessageFormatter<UserInfo> callback);

    void sendRegisterCode(String countryCode, String countryUName,
                          String challenge, String validate, String seccode,
                          boolean isCheckBeforeSend, MessageFormatter<BaseEntity> callback);

    /**
     * AccountRepository's clearSession passes null here to wipe the stored user, so
     * implementations need to accept null.
     */
    void saveUser(UserInfo userInfo);

    String getToken2();

    void bindThirdParty(ThirdPlatform thirdPlatform, AccountManager.AuthData authData, MessageFormatter<BaseEntity> callback);

    /**
     * In AccountRepository this is derived from getUserLive: true only when the user's token is
     * non-null and its id is above 0.
     */
    LiveData<Boolean> isLoggedInLive();

    void loginByCode(String countryCode, String account, String code, MessageFormatter<UserInfo> callback);

    void verifyChallenge(boolean isByPhone, String challenge, String validate, String seccode, MessageFormatter<BaseEntity> callback);

    void changePassword(String currentPwd, MessageFormatter<BaseEntity> callback);


    void checkAccountName(String countryCode, String accountName, String challenge,
                          String validate, String seccode,
                          boolean serverCheck, MessageFormatter<BaseEntity> callback);

    boolean isPrivacyAccepted();

    void logout();

    boolean hasLoginHistory();

    void clearSession();

    /**
     * AccountRepository fails at once with code -1 and sends nothing when the user is not logged
     * in or has no account name or getToken2 value.
     */
    void setNotifyEnabled(boolean enabled, MessageFormatter<BaseEntity> callback);

    /**
     * 绑定手机或邮箱
     */
    void bindAccount(String type, String account,
                            String verifyCode, MessageFormatter<BaseEntity> callback);

    void cancelAccount(String token, MessageFormatter<BaseEntity> callback);

    void thirdAuth(ThirdPlatform thirdPlatform, @NonNull ThirdLoginHandler iThirdLogin,
           @NonNull AuthCallback onAuthCallback);

    void requestCode(String countryCode, String countryUName,
                            String vtoken, boolean serverSide,
                            boolean checkValid, MessageFormatter<GetCodeEntity> callback);

    boolean hasSession();

    void registerAccount(String countryCode, String account,
                         String password,
                         String vToken, MessageFormatter<BaseEntity> callback);

    /**
     * AccountRepository sends nothing and never calls back when no user is logged in or no current
     * user is stored.
     */
    void refreshCurrentUser(MessageFormatter<UserInfo> callback);

    void signUp(String countryCode, String username, String password, String verifyCode,
                       boolean policyAccepted,
                       MessageFormatter<BaseEntity> callback);

    /**
     * AccountRepository stores the flag locally as 1 or 0 only after the server accepts it.
     */
    void setMarketingOptIn(boolean optIn, MessageFormatter<BaseEntity> callback);

    void loginByVToken(String countryCode, String username,
                              String password,
                              String vToken, MessageFormatter<BaseEntity> callback);

    /**
     * AccountRepository verifies the user's ticket and, on success, saves that user and updates
     * the network configuration the same way a login does.
     */
    void logoutDevice(UserInfo userInfo,
                             MessageFormatter<BaseEntity> resultCallback);

    String getAccountName();

    LiveData<UserInfo> getUserLive();

    void setAccountStatus(String code);

    /**
     * AccountRepository sets this to true after a third-party login with no mobile or mail, and to
     * false after a successful password change.
     */
    void setNeedsVerify(boolean value);

    void requestCodeWithCheck(String countryCode, String countryUName,
                                     String vtoken,
                                     boolean productCorrected, MessageFormatter<GetCodeEntity> callback);

    void updateUserInfo(UserInfo userInfo, MessageFormatter<UserInfo> callback);

    void isCancelled();

    boolean isRetryableError(int errCode);

    void sendEmailCode(boolean isInvalid, String email, MessageFormatter<BaseEntity> callback);

    void verifyCode(String countryCode, String name, String code, MessageFormatter<BaseEntity> callback);

    UserInfo getCurrentUser();

    boolean hasCachedUser();

    void register(String countryCode, String username, String password,
                         String vToken, boolean policyAccepted,
                         MessageFormatter<BaseEntity> callback);

    void setEntered(boolean value);

    void verifySession(String sessionKey,
                              MessageFormatter<BaseEntity> callback);

    void registerByVCode(String countryCode, String username,
                                String password, String vToken,
                                boolean serverCheckMobile,
                                MessageFormatter<BaseEntity> callback);

    int getLoginType();

    void requestCancellation(String userToken, String lang,
                                    MessageFormatter<AccountCancellationEntity> callback);

    void unbindThird(int bindId, MessageFormatter<BaseEntity> callback);

    void listThirdBindings(MessageFormatter<DataListEntity<BindThirdEntity>> callback);

    void loginThirdParty(ThirdPlatform thirdPlatform, AccountManager.AuthData authData,
                                    MessageFormatter<UserInfo> callback);

    void loginWithPassword(String countryCode, String account, String password, MessageFormatter<UserInfo> callback);

    boolean isLoggedIn();

    /**
     * verifyMobile ends up as the last flag passed to AccountManager.sendCode; sendRegisterCode is
     * this call with verifyMobile set to true.
     */
    void sendSmsCode(String countryCode, String countryUName,
                            String challenge, String validate, String seccode,
                            boolean isCheckBeforeSend, boolean verifyMobile, MessageFormatter<BaseEntity> callback);
}
