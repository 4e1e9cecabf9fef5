/*
 * Implements AccountService as a process-wide singleton that forwards account requests to static
 * AccountManager calls and keeps local state in an AccountManager2 store. The login paths (device,
 * password, code, third party, ticket) share one success sequence: save the user, fire the login
 * analytics event, then push the user id and token into NetConfiguration. Password, code and
 * third-party failures also fire a separate analytics event before the caller hears of it. Many
 * remote calls wrap the caller's MessageFormatter so the store changes only after the server
 * reports success, and every such wrapper accepts a null callback. logout and clearSession undo
 * the login sequence by clearing the user, the session and the network identity.
 */
package app.account;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dorratec.accountcore.data.api.entity.AccountCancellationEntity;
import com.dorratec.accountcore.data.api.entity.BindThirdEntity;
import com.dorratec.accountcore.data.api.entity.GetCodeEntity;
import com.dorratec.accountcore.data.database.model.UserInfo;
import com.dorratec.accountcore.data.me.remote.AccountManager;
import com.dorratec.accountcore.thirdlogin.ThirdPlatform;
import com.dorratec.net.BaseEntity;
import com.dorratec.net.DataListEntity;
import com.dorratec.net.NetConfiguration;

import analytics.Analytics;

import message.MessageFormatter;

import account.AccountManager2;

import thirdauth.AuthCallback;
import thirdauth.ThirdLoginHandler;

import validator.AccountKeys;

public class AccountRepository implements AccountService {
    /**
     * Published through double-checked locking in getInstance; volatile makes a thread that sees a
     * non-null reference also see the fully constructed accountStore.
     */
    public static volatile AccountRepository instance;

    /**
     * Local account store that the getters and most success handlers read and write;
     * isPrivacyAccepted and setEntered use static AccountManager2 methods instead of this
     * instance.
     */
    public final AccountManager2 accountStore;

    /**
     * Holds no value until setLiveAccountStatus is first called, so getValue returns null before
     * that; nothing else in this class writes it.
     */
    public final MutableLiveData<Integer> liveAccountStatus = new MutableLiveData<>();

    public MutableLiveData<Integer> getLiveAccountStatus() {
        return liveAccountStatus;
    }

    /**
     * Creates the shared instance on first use; the second null check inside the lock stops two
     * threads that both passed the first check from each building one.
     */
    public static AccountRepository getInstance() {
        if (instance == null) {
            synchronized (AccountRepository.class) {
                if (instance == null) {
                    instance = new AccountRepository();
                }
            }
        }
        return instance;
    }

    public AccountRepository() {
        // The store is fetched once here, so every delegating method below works on that same
        // object.
        accountStore = AccountManager2.getInstance();
    }

    @Override
    public void saveUser(UserInfo userInfo) {
        accountStore.saveUser(userInfo);
    }

    @Override
    public String getToken2() {
        return accountStore.getToken2();
    }

    @Override
    public String getAccountName() {
        return accountStore.getAccountName();
    }

    @Override
    public UserInfo getCurrentUser() {
        return accountStore.getCurrentUser();
    }

    @Override
    public LiveData<UserInfo> getUserLive() {
        return accountStore.getUserLive();
    }

    @Override
    public boolean hasCachedUser() {
        return accountStore.hasCachedUser();
    }

    @Override
    public boolean hasSession() {
        return accountStore.hasSession();
    }

    @Override
    public boolean isLoggedIn() {
        return accountStore.isLoggedIn();
    }

    @Override
    public void clearSession() {
        // The user is cleared before the session, and updateNetConfig(false) runs last so
        // NetConfiguration drops to id -1 and a null token without reading the store at all.
        accountStore.saveUser(null);
        accountStore.clearSession();
        Analytics.track(395);
        updateNetConfig(false);
    }

    /**
     * token 不为空且 id > 0 时视为已登录
     */
    public static LiveData<Boolean> loginStateOf(UserInfo userInfo) {
        // A MediatorLiveData with no sources serves as a LiveData holding one fixed value.
        // Example: token "abc" with id 0 gives false, while token "abc" with id 7 gives true.
        MediatorLiveData<Boolean> data = new MediatorLiveData<>();
        if (userInfo.getToken() != null && userInfo.getId() > 0) {
            data.setValue(true);
        } else {
            data.setValue(false);
        }
        return data;
    }

    @Override
    public LiveData<Boolean> isLoggedInLive() {
        // switchMap swaps in a fresh loginStateOf result each time the user LiveData emits, so the
        // flag follows the stored user; it only tracks the source while it has an active observer.
        return Transformations
                .switchMap(getUserLive(), AccountRepository::loginStateOf);
    }

    @Override
    public boolean hasLoginHistory() {
        return accountStore.hasLoginHistory();
    }

    @Override
    public boolean isPrivacyAccepted() {
        // Static call on AccountManager2, so this value does not come from accountStore.
        return AccountManager2.isPrivacyAccepted();
    }

    @Override
    public int getLoginType() {
        return accountStore.getLoginType();
    }

    @Override
    public void setEntered(boolean value) {
        AccountManager2.setEntered(value);
    }

    /**
     * Called on every successful login path in this class, after saveUser and before
     * updateNetConfig(true).
     */
    public final void notifyLoggedIn() {
        Analytics.track(29);
    }

    @Override
    public void fetchUserInfo(MessageFormatter<UserInfo> callback) {
        // Logs in through AccountManager.loginByDevice and, on success, runs the shared login
        // sequence before handing the user on; errors are forwarded without the login-failure
        // event.
        AccountManager.loginByDevice(new MessageFormatter<UserInfo>() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                // saveUser must come first because updateNetConfig(true) reads the id and token
                // back through getCurrentUser, not from userInfo.
                saveUser(userInfo);
                notifyLoggedIn();
                updateNetConfig(true);
                if (callback != null) {
                    callback.onSuccess(userInfo);
                }
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                if (callback != null) {
                    callback.onError(e, errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void loginWithPassword(String countryCode, String account, String password, MessageFormatter<UserInfo> callback) {
        AccountManager.loginByPassword(countryCode, account, password, new MessageFormatter<UserInfo>() {
            @Override
            public void onExpectedError(UserInfo userInfo, int errCode) {
                if (callback != null) {
                    callback.onExpectedError(userInfo, errCode);
                }
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                saveUser(userInfo);
                notifyLoggedIn();
                updateNetConfig(true);
                if (callback != null) {
                    callback.onSuccess(userInfo);
                }
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                // The failure event fires before the caller is notified, and fires even when
                // callback is null.
                notifyLoginFailed();
                if (callback != null) {
                    callback.onError(e, errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void loginByCode(String countryCode, String account, String code, MessageFormatter<UserInfo> callback) {
        // Same sequence as loginWithPassword, but the one-time code goes to
        // AccountManager.loginByCode in place of a password.
        AccountManager.loginByCode(countryCode, account, code, new MessageFormatter<UserInfo>() {
            @Override
            public void onExpectedError(UserInfo userInfo, int errCode) {
                if (callback != null) {
                    callback.onExpectedError(userInfo, errCode);
                }
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                saveUser(userInfo);
                notifyLoggedIn();
                updateNetConfig(true);
                if (callback != null) {
                    callback.onSuccess(userInfo);
                }
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                notifyLoginFailed();
                if (callback != null) {
                    callback.onError(e, errCode, errMsg);
                }
            }
        });
    }

    public final void notifyLoginFailed() {
        Analytics.track(30);
    }

    public final void updateNetConfig(boolean isLoggedIn) {
        // Logged-out defaults are uid -1 and a null token. When isLoggedIn is true but the store
        // has no current user, getUserId still yields -1 and getSafeToken yields an empty token
        // rather than null.
        int uid = -1;
        String token = null;
        if (isLoggedIn) {
            uid = getUserId();
            token = getSafeToken();
        }
        NetConfiguration.getInstance()
                .putUserId(uid)
                .putToken(token);
    }

    @Override
    public void setAccountStatus(String code) {
        accountStore.setAccountStatus(code);
    }

    @Override
    public void logout() {
        // No callback is passed to the server logout, so clearSession wipes local state without
        // checking the server result.
        AccountManager.logout();
        clearSession();
    }

    /**
     * 更新自己的用户信息{@link UserInfo}
     */
    @Override
    public void updateUserInfo(UserInfo userInfo, MessageFormatter<UserInfo> callback) {
        // The caller's callback is passed straight through, so unlike the login paths nothing is
        // written to accountStore here.
        AccountManager.updateUserInfo(userInfo, callback);
    }

    @Override
    public void verifyCode(String countryCode, String name, String code, MessageFormatter<BaseEntity> callback) {
        // Wraps only to forward; success and error reach callback unchanged and no local state
        // changes.
        AccountManager.verifyCode(countryCode, name, code, new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                if (callback != null) {
                    callback.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                if (callback != null){
                    callback.onError(e, errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void sendEmailCode(boolean isInvalid, String email, MessageFormatter<BaseEntity> callback) {
        // Sends the store's session token. On success isInvalid picks which field is blanked: true
        // clears the mobile, false clears the mail.
        AccountManager.unbindAccountWithCode(accountStore.getSessionToken(), isInvalid, email, new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                if (isInvalid) {
                    accountStore.setMobile("");
                } else {
                    accountStore.setMail("");
                }
                if (callback != null) {
                    callback.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                if (callback != null) {
                    callback.onError(e, errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void setNotifyEnabled(boolean enabled, MessageFormatter<BaseEntity> callback) {
        // All three checks must pass before any request: logged in, a non-empty account name and a
        // non-empty getToken2 value; TextUtils.isEmpty treats null as empty.
        if (isLoggedIn() && !TextUtils.isEmpty(getAccountName())
                && !TextUtils.isEmpty(getToken2())) {
            // Sends the current user's own token rather than the session token; on success enabled
            // true blanks the mobile and false blanks the mail.
            AccountManager.unbindAccount(enabled, getCurrentUser().getToken(), new MessageFormatter<BaseEntity>() {
                @Override
                public void onSuccess(BaseEntity baseEntity) {
                    if (enabled) {
                        accountStore.setMobile("");
                    } else {
                        accountStore.setMail("");
                    }
                    if (callback != null) {
                        callback.onSuccess(baseEntity);
                    }
                }

                @Override
                public void onError(Throwable e, int errCode, String errMsg) {
                    if (callback != null) {
                        callback.onError(e, errCode, errMsg);
                    }
                }
            });
        } else if (callback != null) {
            // When a check fails the callback gets an immediate error with a null throwable and
            // code -1, and no request is made.
            callback.onError(null, -1, "");
        }
    }

    /**
     * 绑定手机或邮箱
     */
    @Override
    public void bindAccount(String type, String account,
                            String verifyCode, MessageFormatter<BaseEntity> callback) {
        // The local store is changed only after the server accepts the bind.
        AccountManager.bindAccount(accountStore.getSessionToken(), type, account, verifyCode,
                new MessageFormatter<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        // isMail tests the raw account, while the value stored is the name built
                        // from type and account.
                        String accountName = AccountKeys.buildAccountName(type, account);
                        if (AccountKeys.isMail(account)) {
                            accountStore.setMail(accountName);
                        } else {
                            accountStore.setMobile(accountName);
                        }
                        // Refreshes with a null callback, so the fetched user reaches no caller;
                        // when not logged in the refresh sends nothing.
                        refreshCurrentUser(null);
                        if (callback != null) {
                            callback.onSuccess(baseEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e, int errCode, String errMsg) {
                        if (callback != null) {
                            callback.onError(e, errCode, errMsg);
                        }
                    }
                });
    }

    public int getUserId() {
        UserInfo userInfo = getCurrentUser();
        // -1 stands for no current user; updateNetConfig passes it on unchanged.
        return userInfo == null ? -1 : userInfo.getId();
    }

    /**
     * 获取Token
     */
    @NonNull
    public String getSafeToken() {
        // Starts empty so a missing user yields an empty string instead of null.
        String token = "";
        UserInfo userInfo = getCurrentUser();
        if (userInfo != null) {
            token = userInfo.getToken();
        }
        return token;
    }

    @Override
    public void refreshCurrentUser(MessageFormatter<UserInfo> callback) {
        // Both checks guard the getId call; when either fails no request is made and callback is
        // never invoked, so callers must not wait on it.
        if (accountStore.isLoggedIn() && accountStore.getCurrentUser() != null) {
            AccountManager.fetchUserInfo(accountStore.getCurrentUser().getId(), callback);
        }
    }

    @Override
    public void setMarketingOptIn(boolean enabled, MessageFormatter<BaseEntity> callback) {
        // The boolean goes to the server as 1 or 0, and the same value is stored locally only on
        // success, so a failed request leaves the stored flag unchanged.
        AccountManager.updateAdNotification(enabled ? 1 : 0, new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                accountStore.setMarketingOptIn(enabled ? 1 : 0);
                if (callback != null) {
                    callback.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                if (callback != null) {
                    callback.onError(e, errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void bindThirdParty(ThirdPlatform thirdPlatform, AccountManager.AuthData authData,
                                   MessageFormatter<BaseEntity> callback) {
        // Sends the platform's API name with the session token and hands the caller's callback
        // through, so the store is not touched.
        AccountManager.bindThirdParty(accountStore.getSessionToken(),
                thirdPlatform.getApiName(), authData, callback);
    }

    @Override
    public void loginThirdParty(ThirdPlatform thirdPlatform, AccountManager.AuthData authData,
                                MessageFormatter<UserInfo> callback) {
        AccountManager.loginThirdParty(thirdPlatform.getApiName(), authData, new MessageFormatter<UserInfo>() {
            @Override
            public void onExpectedError(UserInfo userInfo, int errCode) {
                if (callback != null) {
                    callback.onExpectedError(userInfo, errCode);
                }
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                saveUser(userInfo);
                notifyLoggedIn();
                updateNetConfig(true);
                // An account with neither mobile nor mail is flagged for verification, null
                // counting as empty; changePassword's success clears this flag again.
                if (TextUtils.isEmpty(userInfo.getMobile())
                        && TextUtils.isEmpty(userInfo.getMail())) {
                    setNeedsVerify(true);
                }
                if (callback != null) {
                    callback.onSuccess(userInfo);
                }
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                notifyLoginFailed();
                if (callback != null) {
                    callback.onError(e, errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void unbindThird(int bindId, MessageFormatter<BaseEntity> callback) {
        // Only the binding id and the session token are sent; the store is not updated here.
        AccountManager.unbindPlatform(bindId, accountStore.getSessionToken(), callback);
    }

    @Override
    public void listThirdBindings(MessageFormatter<DataListEntity<BindThirdEntity>> callback) {
        AccountManager.getBindThirdList(accountStore.getSessionToken(), callback);
    }

    @Override
    public void changePassword(String currentPwd, MessageFormatter<BaseEntity> callback) {
        AccountManager.updatePassword(currentPwd, accountStore.getSessionToken(),
                new MessageFormatter<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        // Clears the verification flag that loginThirdParty sets for accounts with
                        // no mobile or mail.
                        setNeedsVerify(false);
                        if (callback != null) {
                            callback.onSuccess(baseEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e, int errCode, String errMsg) {
                        if (callback != null) {
                            callback.onError(e, errCode, errMsg);
                        }
                    }
                });
    }

    @Override
    public void checkAccountName(String countryCode, String accountName, String challenge,
                                 String validate, String seccode,
                                 boolean serverCheck, MessageFormatter<BaseEntity> callback) {
        // Every argument goes unchanged to AccountManager.sendResetCode; unlike verifyChallenge no
        // session token is added.
        AccountManager.sendResetCode(countryCode, accountName, challenge,
                validate, seccode, serverCheck, callback);
    }

    @Override
    public void verifyChallenge(final boolean isByPhone,
                                String challenge, String validate, String seccode, MessageFormatter<BaseEntity> callback) {
        // Adds the store's session token to the challenge values and forwards to
        // AccountManager.sendBindVerifyCode.
        AccountManager.sendBindVerifyCode(accountStore.getSessionToken(), isByPhone, challenge, validate, seccode,
                callback);
    }

    @Override
    public void signUp(String countryCode, String username, String password, String verifyCode,
                       boolean policyAccepted,
                       MessageFormatter<BaseEntity> callback) {
        AccountManager.registerWithSmsCode(countryCode, username, password, verifyCode, policyAccepted, callback);
    }

    @Override
    public void registerAccount(String countryCode, String account,
                                String password,
                                String vToken, MessageFormatter<BaseEntity> callback) {
        AccountManager.resetPassword(countryCode, account, password, vToken, callback);
    }

    @Override
    public void register(String countryCode, String username, String password,
                         String vToken, boolean policyAccepted,
                         MessageFormatter<BaseEntity> callback) {
        AccountManager.registerWithToken(countryCode, username, password, vToken, policyAccepted, callback);
    }

    @Override
    public void loginByVToken(String countryCode, String username, String password,
                              String vToken, MessageFormatter<BaseEntity> callback) {
        // Fixes serverCheckMobile to true, so this ends in
        // AccountManager.resetPasswordByToken(countryCode, username, password, vToken, true,
        // callback).
        registerByVCode(countryCode, username, password, vToken, true, callback);
    }

    @Override
    public void registerByVCode(String countryCode, String username,
                                String password, String vToken,
                                boolean serverCheckMobile,
                                MessageFormatter<BaseEntity> callback) {
        AccountManager.resetPasswordByToken(countryCode, username, password, vToken,
                serverCheckMobile, callback);
    }

    @Override
    public void sendRegisterCode(String countryCode, String countryUName,
                                 String challenge, String validate, String seccode,
                                 boolean isCheckBeforeSend, MessageFormatter<BaseEntity> callback){
        // Fixes verifyMobile to true; through sendSmsCode this becomes
        // AccountManager.sendCode(..., isCheckBeforeSend, false, true, callback).
        sendSmsCode(countryCode, countryUName, challenge, validate, seccode,
                isCheckBeforeSend, true, callback);
    }

    @Override
    public void sendSmsCode(String countryCode, String countryUName,
                            String challenge, String validate, String seccode,
                            boolean isCheckBeforeSend, boolean verifyMobile, MessageFormatter<BaseEntity> callback) {
        // The seventh sendCode argument is always false here; sendCodeFull lets the caller set
        // that one and fixes the eighth to true instead.
        AccountManager.sendCode(countryCode, countryUName,
                challenge, validate, seccode, isCheckBeforeSend, false, verifyMobile, callback);
    }

    public void sendCodeFull(String countryCode, String countryUName,
                            String challenge, String validate, String seccode,
                            boolean isCheckBeforeSend, boolean verifyCodeSent, MessageFormatter<BaseEntity> callback) {
        AccountManager.sendCode(countryCode, countryUName,
                challenge, validate, seccode, isCheckBeforeSend, verifyCodeSent, true, callback);
    }

    @Override
    public void thirdAuth(ThirdPlatform thirdPlatform, @NonNull ThirdLoginHandler iThirdLogin, @NonNull AuthCallback onAuthCallback) {
        // Authorization is left entirely to the handler, and the repository keeps no state from
        // it.
        iThirdLogin.authorize(thirdPlatform, onAuthCallback);
    }

    @Override
    public void isCancelled() {

    }

    @Override
    public void requestCancellation(String userToken, String lang,
                                    MessageFormatter<AccountCancellationEntity> callback) {
        // Uses the caller-supplied token rather than the store's session token.
        AccountManager.getCancellationInfo(userToken, lang, callback);
    }

    @Override
    public void cancelAccount(String token, MessageFormatter<BaseEntity> callback) {
        // Same AccountManager.verifyTicket call as logoutDevice, but here nothing is saved on
        // success.
        AccountManager.verifyTicket(token, callback);
    }

    @Override
    public void setNeedsVerify(boolean value) {
        accountStore.setNeedsVerify(value);
    }

    public void setLiveAccountStatus(int status) {
        // LiveData.setValue is only allowed on the main thread, so callers must be on it.
        liveAccountStatus.setValue(status);
    }

    @Override
    public void requestCode(String countryCode, String countryUName,
                            String vtoken, boolean serverSide,
                            boolean checkValid,MessageFormatter<GetCodeEntity> callback) {
        // requestCodeWithCheck reaches this method with checkValid fixed to true.
        AccountManager.getVerifyCode(countryCode, countryUName,
                vtoken, serverSide, checkValid, callback);
    }

    @Override
    public boolean isRetryableError(int errCode) {
        // The store alone decides which error codes count as retryable.
        return accountStore.isRetryableError(errCode);
    }

    @Override
    public void requestCodeWithCheck(String countryCode, String countryUName,
                                     String vtoken,
                                     boolean productCorrected,MessageFormatter<GetCodeEntity> callback) {
        // productCorrected is passed in the serverSide position and checkValid is fixed to true.
        requestCode(countryCode, countryUName, vtoken,
                productCorrected, true, callback);
    }

    @Override
    public void verifySession(String sessionKey, MessageFormatter<BaseEntity> callback){
        // Sends the store's session token together with sessionKey to
        // AccountManager.removeSession.
        AccountManager.removeSession(accountStore.getSessionToken(), sessionKey, callback);
    }

    @Override
    public void logoutDevice(final UserInfo userInfo,
                             MessageFormatter<BaseEntity> resultCallback){
        // The ticket comes from the passed-in user, and that same object is saved on success, so
        // the caller must supply the complete user to keep. Errors are forwarded without the
        // login-failure event.
        AccountManager.verifyTicket(userInfo.getTicket(), new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity data) {
                saveUser(userInfo);
                notifyLoggedIn();
                updateNetConfig(true);
                if (resultCallback != null) {
                    resultCallback.onSuccess(data);
                }
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                if (resultCallback != null) {
                    resultCallback.onError(e, errCode, errMsg);
                }
            }
        });
    }
}
