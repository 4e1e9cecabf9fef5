package account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorratec.accountcore.data.database.model.UserInfo;
import com.google.gson.Gson;

import app.data.AppSettings;
import appcontext.AppContextHolder;

/**
 * The local session: the signed-in user (with its token), kept in preferences so that it outlives
 * the process, and published through {@link #getUserLive()}.
 */
public class AccountManager2 {

    private static final String PREFS = "account_session";
    private static final String KEY_USER = "user";
    private static final String KEY_NEEDS_VERIFY = "needs_verify";
    private static final String KEY_STATUS = "account_status";
    private static final String KEY_MARKETING = "marketing";
    private static final String KEY_ENTERED = "entered";
    /** The server's answer when the account is signed in on another device. */
    private static final int ERROR_OTHER_SESSION = 10105;

    private static volatile AccountManager2 instance;

    private final MutableLiveData<UserInfo> userLive = new MutableLiveData<>();
    private UserInfo user;

    public static AccountManager2 getInstance() {
        if (instance == null) {
            synchronized (AccountManager2.class) {
                if (instance == null) {
                    instance = new AccountManager2();
                }
            }
        }
        return instance;
    }

    private AccountManager2() {
        String json = prefs().getString(KEY_USER, null);
        user = json == null ? null : new Gson().fromJson(json, UserInfo.class);
        userLive.postValue(user);
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Stores the user (null clears it) and publishes it when the stored user changed.
     */
    public synchronized void setUserInfo(UserInfo userInfo) {
        user = userInfo;
        String json = userInfo == null ? null : new Gson().toJson(userInfo);
        boolean changed = !TextUtils.equals(json, prefs().getString(KEY_USER, null));
        SharedPreferences.Editor editor = prefs().edit();
        if (userInfo == null) {
            editor.remove(KEY_USER);
        } else {
            editor.putString(KEY_USER, json);
        }
        editor.apply();
        if (changed) {
            userLive.postValue(userInfo);
        }
    }

    public void saveUser(UserInfo userInfo) {
        setUserInfo(userInfo);
    }

    public synchronized UserInfo getUserInfo() {
        return user;
    }

    public UserInfo getUser() {
        return getUserInfo();
    }

    public UserInfo getCurrentUser() {
        return getUserInfo();
    }

    public LiveData<UserInfo> getUserLive() {
        return userLive;
    }

    /**
     * The session token, "" when no one is signed in.
     */
    public String getToken() {
        UserInfo info = getUserInfo();
        return info == null || info.getToken() == null ? "" : info.getToken();
    }

    public String getSessionToken() {
        return getToken();
    }

    public boolean isLoggedIn() {
        UserInfo info = getUserInfo();
        return info != null && info.getId() > 0 && !TextUtils.isEmpty(info.getToken());
    }

    public boolean hasCachedUser() {
        return getUserInfo() != null;
    }

    public boolean hasSession() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Whether the signed-in account still has to bind a phone or mail: set by a third-party or
     * visitor sign-in, cleared once the account takes a password.
     */
    public boolean hasLoginHistory() {
        return prefs().getBoolean(KEY_NEEDS_VERIFY, false);
    }

    /**
     * The bound mobile number, "" when none.
     */
    public String getToken2() {
        UserInfo info = getUserInfo();
        return info == null || info.getMobile() == null ? "" : info.getMobile();
    }

    /**
     * The bound mail, "" when none.
     */
    public String getAccountName() {
        UserInfo info = getUserInfo();
        return info == null || info.getMail() == null ? "" : info.getMail();
    }

    public synchronized void setMobile(String mobile) {
        if (user != null) {
            user.setMobile(mobile);
            setUserInfo(user);
        }
    }

    public synchronized void setMail(String mail) {
        if (user != null) {
            user.setMail(mail);
            setUserInfo(user);
        }
    }

    /**
     * Drops what belongs to the ended session: the verify flag and the account status.
     */
    public void clearSession() {
        prefs().edit().remove(KEY_NEEDS_VERIFY).remove(KEY_STATUS).apply();
    }

    public void setNeedsVerify(boolean value) {
        prefs().edit().putBoolean(KEY_NEEDS_VERIFY, value).apply();
    }

    public void setAccountStatus(String code) {
        prefs().edit().putString(KEY_STATUS, code).apply();
    }

    public void setMarketingOptIn(int value) {
        prefs().edit().putInt(KEY_MARKETING, value).apply();
    }

    /**
     * 1 when the signed-in account has a mobile, 2 a mail only, 0 otherwise.
     */
    public int getLoginType() {
        if (!TextUtils.isEmpty(getToken2())) {
            return 1;
        }
        return TextUtils.isEmpty(getAccountName()) ? 0 : 2;
    }

    /**
     * A login refused because the account is signed in elsewhere can be retried.
     */
    public boolean isRetryableError(int errCode) {
        return errCode == ERROR_OTHER_SESSION;
    }

    public static boolean isPrivacyAccepted() {
        return AppSettings.isPrivacyPolicyPlayed();
    }

    public static void setEntered(boolean value) {
        prefs().edit().putBoolean(KEY_ENTERED, value).apply();
    }
}
