package account.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorratec.accountcore.R;
import com.dorratec.accountcore.data.GetCodeStatus;
import com.dorratec.accountcore.data.MessageInfo;
import com.dorratec.accountcore.data.api.entity.AccountCancellationEntity;
import com.dorratec.accountcore.data.api.entity.GetCodeEntity;
import com.dorratec.accountcore.data.database.model.UserInfo;
import com.dorratec.accountcore.data.me.remote.AccountManager;
import com.dorratec.accountcore.thirdlogin.ThirdPlatform;
import com.dorratec.common.util.LocaleUtil;
import com.dorratec.net.BaseEntity;
import com.dorratec.net.NetConfiguration;

import app.account.AccountRepository;
import app.account.AccountService;
import app.util.ui.SingleEventLiveData;
import message.MessageFormatter;
import okhttp3.HttpUrl;
import okhttp3.Request;
import thirdauth.AuthCallback;
import thirdauth.ThirdLoginHandler;

/**
 * State of the sign-in, register and password screens, shared by the screens of one dialog or
 * activity: the country code, the account a code was sent to and the verify token its code gave,
 * and the events the screens react to. The calls go through {@link AccountService}; their answers
 * are posted, as they may come on any thread.
 */
public class AccountViewModel extends ViewModel {

    /** Server answers the screens tell apart (see the sign-in service). */
    public static final int ERROR_ACCOUNT_EXISTS = 10101;
    public static final int ERROR_ACCOUNT_NOT_FOUND = 10102;

    public AccountService accountService = AccountRepository.getInstance();

    public final MutableLiveData<String> countryCode = new MutableLiveData<>("86");
    public final MutableLiveData<Boolean> phoneMode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loginPhoneMode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> forgetPhoneMode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showCode = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> loginSubmitEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> forgetSubmitEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> registerSubmitEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> passwordSubmitEnabled = new MutableLiveData<>(false);
    /** The text of the switch to the other mode (phone or email). */
    public final MutableLiveData<Integer> loginByString = new MutableLiveData<>(R.string.me_login_by_phone);
    public final MutableLiveData<Integer> getCodeByString = new MutableLiveData<>(R.string.me_forget_by_phone);
    public final MutableLiveData<Integer> registerByString = new MutableLiveData<>(R.string.me_register_by_phone);
    public final MutableLiveData<Boolean> loginCommitEnable = loginSubmitEnabled;
    public final MutableLiveData<Boolean> getCodeCommitEnable = forgetSubmitEnabled;
    public final MutableLiveData<Boolean> canCommit = registerSubmitEnabled;
    public final MutableLiveData<Boolean> setPassCommitEnable = passwordSubmitEnabled;

    public final SingleEventLiveData<Boolean> loading = new SingleEventLiveData<>();
    public final SingleEventLiveData<Boolean> waiting = loading;
    public final SingleEventLiveData<MessageInfo> toastMessage = new SingleEventLiveData<>();
    public final SingleEventLiveData<MessageInfo> errorMessage = new SingleEventLiveData<>();
    public final SingleEventLiveData<Integer> errorDialogRes = new SingleEventLiveData<>();
    public final SingleEventLiveData<MessageInfo> unregisteredMessage = new SingleEventLiveData<>();
    public final SingleEventLiveData<MessageInfo> retryMessage = new SingleEventLiveData<>();
    public final SingleEventLiveData<MessageInfo> accountExists = new SingleEventLiveData<>();
    public final SingleEventLiveData<Boolean> loginSuccess = new SingleEventLiveData<>();
    public final SingleEventLiveData<Boolean> codeSent = new SingleEventLiveData<>();
    /** true: a code went out and the get-code view counts down before the next. */
    public final SingleEventLiveData<Boolean> countDown = codeSent;
    public final SingleEventLiveData<Boolean> verifySuccess = new SingleEventLiveData<>();
    /** The code was accepted: the screens go on to the password step. */
    public final SingleEventLiveData<Boolean> captchaRequested = verifySuccess;
    public final SingleEventLiveData<Boolean> finishRequested = new SingleEventLiveData<>();
    public final SingleEventLiveData<Boolean> selfLoginRequested = new SingleEventLiveData<>();
    public final SingleEventLiveData<String> cancellationToken = new SingleEventLiveData<>();
    /** A third-party account without mobile or mail signed in: it goes on to bind one. */
    public final SingleEventLiveData<Boolean> thirdBindEvent = new SingleEventLiveData<>();

    /** The same events under the names of the activity's sign-in screens. */
    public final SingleEventLiveData<Boolean> finishEvent = finishRequested;
    public final SingleEventLiveData<Boolean> loginStatus = loginSuccess;
    public final SingleEventLiveData<Boolean> selfLoginVisible = selfLoginRequested;
    public final SingleEventLiveData<MessageInfo> toastInfo = toastMessage;
    public final SingleEventLiveData<MessageInfo> dialogInfo = errorMessage;
    public final SingleEventLiveData<MessageInfo> dialogMessage = errorMessage;
    public final SingleEventLiveData<MessageInfo> registerMessage = unregisteredMessage;
    public final MutableLiveData<Boolean> loginEnabled = loginSubmitEnabled;
    public final MutableLiveData<Boolean> submitEnabled = passwordSubmitEnabled;

    // the account activity's code screens
    public final MutableLiveData<Boolean> nextEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> getCodeEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<String> getCodeText = new MutableLiveData<>();
    /** A verified code: the screen goes on to its next step. */
    public final SingleEventLiveData<Boolean> bindEvent = verifySuccess;
    public final SingleEventLiveData<MessageInfo> loginMessage = accountExists;
    public final SingleEventLiveData<MessageInfo> loginNowInfo = accountExists;
    public final SingleEventLiveData<MessageInfo> backDialogInfo = new SingleEventLiveData<>();
    public final SingleEventLiveData<Boolean> toLoginEvent = new SingleEventLiveData<>();

    private GetCodeStatus codeStatus = GetCodeStatus.REGISTER;
    private boolean privacyChecked;
    /**
     * The register or bind page's subscribe box, once that page handed it on; null in a sign-up
     * that has none.
     */
    private Boolean marketingChecked;
    private String codeCountry;
    private String codeAccount;
    private String verifyToken;
    private String verifiedCode;
    private String[] lastLogin;
    /** The user of a login refused for another session, whose ticket ends that session. */
    private UserInfo clashUser;
    private boolean toastsRotation;

    public void setCodeStatus(GetCodeStatus status) {
        codeStatus = status;
    }

    public void setPhoneMode(boolean phone) {
        phoneMode.setValue(phone);
        showCode.setValue(phone);
        registerByString.setValue(phone ? R.string.me_register_by_email : R.string.me_register_by_phone);
    }

    public void setLoginPhoneMode(boolean phone) {
        loginPhoneMode.setValue(phone);
        loginByString.setValue(phone ? R.string.me_login_by_email : R.string.me_login_by_phone);
    }

    public void setForgetPhoneMode(boolean phone) {
        forgetPhoneMode.setValue(phone);
        getCodeByString.setValue(phone ? R.string.me_forget_by_email : R.string.me_forget_by_phone);
    }

    public void setShowCode(boolean show) {
        showCode.setValue(show);
    }

    /** Toasts turned with the phone, for a host held in landscape. */
    public void setToastsRotation(boolean rotation) {
        toastsRotation = rotation;
    }

    public boolean isToastsRotation() {
        return toastsRotation;
    }

    /** The country code shows with a phone number, which a Chinese locale signs in with. */
    public void setChineseLocale(boolean chinese) {
        setShowCode(chinese);
    }

    /** Phone or mail changed: a code sent for the other no longer counts. */
    public void refreshShowCode() {
        refresh();
    }

    public boolean isPrivacyChecked() {
        return privacyChecked;
    }

    public void setPrivacyChecked(boolean checked) {
        privacyChecked = checked;
    }

    public boolean isMarketingChecked() {
        return Boolean.TRUE.equals(marketingChecked);
    }

    public void setMarketingChecked(boolean checked) {
        marketingChecked = checked;
    }

    /**
     * A new account or mode starts over: the code sent and its token no longer count.
     */
    public void refresh() {
        codeAccount = null;
        verifyToken = null;
    }

    public void refreshAgreement() {
        refresh();
    }

    /** The current user, kept fresh by every login, refresh and logout. */
    public LiveData<UserInfo> getUserInfoLive() {
        return accountService.getUserLive();
    }

    public LiveData<UserInfo> getUserInfo() {
        return getUserInfoLive();
    }

    public void login(String country, String name, String password) {
        lastLogin = new String[]{country, name, password};
        loading.postValue(true);
        accountService.loginWithPassword(phone(loginPhoneMode) ? country : "", name, password, new MessageFormatter<UserInfo>() {
            @Override
            public void onSuccess(UserInfo response) {
                onLoggedIn();
            }

            @Override
            public void onExpectedError(UserInfo entity, int errorCode) {
                loading.postValue(false);
                if (errorCode == ERROR_ACCOUNT_NOT_FOUND) {
                    MessageInfo.setMessage(unregisteredMessage, R.string.me_account_not_register);
                } else if (accountService.isRetryableError(errorCode)) {
                    clashUser = entity;
                    MessageInfo.setMessage(retryMessage, errorCode, entity.errmsg);
                } else {
                    MessageInfo.setMessage(errorMessage, R.string.me_account_or_pass_error);
                }
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                showError(code, msg);
            }
        });
    }

    /** Signed in (password or code): the screens say so and close. */
    private void onLoggedIn() {
        loading.postValue(false);
        MessageInfo.setMessage(toastMessage, R.string.me_login_success);
        loginSuccess.postValue(true);
        finishRequested.postValue(true);
    }

    /**
     * Logs in again after the user agreed to end the other session: the refused login's ticket
     * ends it and signs this one in. Without a refused login it is a plain login.
     */
    public void retryLogin(String country, String name, String password) {
        UserInfo clash = clashUser;
        clashUser = null;
        if (clash == null) {
            login(country, name, password);
            return;
        }
        loading.postValue(true);
        accountService.logoutDevice(clash, new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity response) {
                onLoggedIn();
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                showError(code, msg);
            }
        });
    }

    public void confirmLogin(String country, String name, String password) {
        retryLogin(country, name, password);
    }

    /** Retries the last login. */
    public void retry() {
        if (lastLogin != null) {
            retryLogin(lastLogin[0], lastLogin[1], lastLogin[2]);
        }
    }

    /**
     * Signs in through a third-party platform's SDK; without one nothing happens. An account with
     * neither mobile nor mail goes on to bind one ({@link #thirdBindEvent}).
     */
    public void thirdLogin(ThirdPlatform platform, ThirdLoginHandler handler) {
        if (handler == null) {
            return;
        }
        loading.setValue(true);
        accountService.thirdAuth(platform, handler, new AuthCallback() {
            @Override
            public void onAuthSuccess(ThirdPlatform thirdPlatform, AccountManager.AuthData authData) {
                accountService.loginThirdParty(thirdPlatform, authData, new MessageFormatter<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo response) {
                        loading.postValue(false);
                        if (TextUtils.isEmpty(response.getMobile()) && TextUtils.isEmpty(response.getMail())) {
                            thirdBindEvent.postValue(true);
                        } else {
                            loginSuccess.postValue(true);
                        }
                    }

                    @Override
                    public void onError(Throwable t, int code, String msg) {
                        showError(code, msg);
                    }
                });
            }

            @Override
            public void onAuthFailed(int platform) {
                loading.postValue(false);
                MessageInfo.setMessage(errorMessage, R.string.me_self_login_failed);
            }

            @Override
            public void onAuthError(int errorCode, int strRes) {
                loading.postValue(false);
                MessageInfo.setMessage(errorMessage, strRes != -1 ? strRes : R.string.me_self_login_failed);
            }
        });
    }

    /** Visitor login: the device's own account. */
    public void fetchUserInfo(MessageFormatter<UserInfo> callback) {
        accountService.fetchUserInfo(callback);
    }

    /**
     * Asks for a code for the account: a new one (register, third-party bind) must not exist yet,
     * a forgotten password's must. Sent, the count down starts.
     */
    public void sendCode(GetCodeStatus status, String country, String name, String challenge, String validate, String seccode) {
        sendCode(status, country, name, challenge, validate, seccode, true);
    }

    public void sendCode(GetCodeStatus status, String country, String name, String challenge, String validate, String seccode,
                         boolean checkAccount) {
        String cc = status == GetCodeStatus.FORGET_PASS ? code(forgetPhoneMode, country) : code(phoneMode, country);
        sendCodeTo(status, cc, name, challenge, validate, seccode, checkAccount);
    }

    private void sendCodeTo(GetCodeStatus status, String cc, String name, String challenge, String validate, String seccode,
                            boolean checkAccount) {
        MessageFormatter<BaseEntity> callback = new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity response) {
                loading.postValue(false);
                codeCountry = cc;
                codeAccount = name;
                codeSent.postValue(true);
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                showError(code, msg);
            }
        };
        loading.postValue(true);
        if (status == GetCodeStatus.FORGET_PASS) {
            accountService.checkAccountName(cc, name, challenge, validate, seccode, checkAccount, callback);
        } else {
            accountService.sendRegisterCode(cc, name, challenge, validate, seccode,
                    status == GetCodeStatus.REGISTER || status == GetCodeStatus.THIRD_BIND, callback);
        }
    }

    /**
     * Checks the code; accepted, its verify token is kept for the password step and
     * {@link #verifySuccess} fires.
     */
    public void verifyCode(GetCodeStatus status, String country, String name, String code) {
        String cc = status == GetCodeStatus.FORGET_PASS ? code(forgetPhoneMode, country) : code(phoneMode, country);
        verifyCodeOf(status, cc, name, code);
    }

    private void verifyCodeOf(GetCodeStatus status, String cc, String name, String code) {
        loading.postValue(true);
        accountService.requestCode(cc, name, code, status == GetCodeStatus.REGISTER, true, new MessageFormatter<GetCodeEntity>() {
            @Override
            public void onSuccess(GetCodeEntity response) {
                loading.postValue(false);
                codeStatus = status;
                codeCountry = cc;
                codeAccount = name;
                verifyToken = response.vtoken;
                verifiedCode = code;
                verifySuccess.postValue(true);
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                showError(code, msg);
            }
        });
    }

    /** The code screens: phone or mail follows whether the country code shows. */
    public void requestCode(GetCodeStatus status, String country, String name, String challenge, String validate, String seccode) {
        sendCodeTo(status, code(showCode, country), name, challenge, validate, seccode, true);
    }

    public void submitCode(GetCodeStatus status, String country, String name, String code) {
        verifyCodeOf(status, code(showCode, country), name, code);
    }

    /**
     * Code login, first step: the captcha passed, a login code goes to the phone.
     */
    public void loginByVerify(String country, String name, String challenge, String validate, String seccode) {
        loading.postValue(true);
        accountService.sendRegisterCode(country, name, challenge, validate, seccode, false, new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity response) {
                loading.postValue(false);
                codeSent.postValue(true);
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                showError(code, msg);
            }
        });
    }

    /** Code login, second step: the code typed in signs in. */
    public void loginByCode(String country, String name, String code) {
        loading.postValue(true);
        accountService.loginByCode(country, name, code, new MessageFormatter<UserInfo>() {
            @Override
            public void onSuccess(UserInfo response) {
                onLoggedIn();
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                showError(code, msg);
            }
        });
    }

    /** Leaves code entry. */
    public void goBack() {
        codeSent.setValue(false);
    }

    public void register(GetCodeStatus status, String country, String name, String code) {
        verifyCode(status, country, name, code);
    }

    /**
     * The password step: registers the verified account, or sets its new password; then signs in
     * with it and asks the screens to close. A signed-in visitor or third-party account
     * ({@link GetCodeStatus#THIRD_BIND}) binds the verified phone or mail and takes the password.
     */
    public void submitPassword(boolean agree, String password) {
        if (verifyToken == null) {
            MessageInfo.setMessage(errorMessage, R.string.me_code_error);
            return;
        }
        if (codeStatus == GetCodeStatus.THIRD_BIND) {
            bindWithPassword(password);
            return;
        }
        MessageFormatter<BaseEntity> callback = new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity response) {
                MessageInfo.setMessage(toastMessage, codeStatus == GetCodeStatus.FORGET_PASS ? R.string.me_pass_success_self_login : R.string.me_register_success_self_login);
                selfLogin(password);
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                showError(code, msg);
            }
        };
        loading.postValue(true);
        if (codeStatus == GetCodeStatus.FORGET_PASS) {
            accountService.registerByVCode(codeCountry, codeAccount, password, verifyToken, true, callback);
        } else {
            // agree is the set-password page's subscribe box as the user left it; the account dialog's
            // sign-up (AccountSetPasswordFragment) has no subscribe box and passes its terms box: no opt-in
            accountService.register(codeCountry, codeAccount, password, verifyToken, marketingChecked != null && agree, callback);
        }
    }

    private void bindWithPassword(String password) {
        MessageFormatter<BaseEntity> passwordSet = new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity response) {
                loading.postValue(false);
                loginSuccess.postValue(true);
                finishRequested.postValue(true);
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                showError(code, msg);
            }
        };
        loading.postValue(true);
        accountService.bindAccount(codeCountry, codeAccount, verifiedCode, new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity response) {
                accountService.changePassword(password, passwordSet);
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                showError(code, msg);
            }
        });
    }

    private void selfLogin(String password) {
        selfLoginRequested.postValue(true);
        accountService.loginWithPassword(codeCountry, codeAccount, password, new MessageFormatter<UserInfo>() {
            @Override
            public void onSuccess(UserInfo response) {
                loading.postValue(false);
                selfLoginRequested.postValue(false);
                loginSuccess.postValue(true);
                finishRequested.postValue(true);
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                selfLoginRequested.postValue(false);
                loading.postValue(false);
                MessageInfo.setMessage(errorMessage, R.string.me_self_login_failed);
            }
        });
    }

    /**
     * Asks the server for the cancellation page of the signed-in account; the page's address for
     * the key it gives comes in {@link #cancellationToken}.
     */
    public void requestCancellation() {
        loading.postValue(true);
        accountService.requestCancellation(AccountRepository.getInstance().getSafeToken(), LocaleUtil.getLanguage(),
                new MessageFormatter<AccountCancellationEntity>() {
                    @Override
                    public void onSuccess(AccountCancellationEntity response) {
                        loading.postValue(false);
                        cancellationToken.postValue(TextUtils.isEmpty(response.uuid) ? response.uuid : cancellationPage(response.uuid));
                    }

                    @Override
                    public void onError(Throwable t, int code, String msg) {
                        loading.postValue(false);
                        errorDialogRes.postValue(R.string.me_error_net);
                    }
                });
    }

    /**
     * The server's page for a cancellation key. A WebView's load passes no interceptor, so the
     * server setting is applied here.
     */
    private static String cancellationPage(String key) {
        HttpUrl page = HttpUrl.get(NetConfiguration.BASE_URL).newBuilder("user/cancellation/page")
                .addQueryParameter("key", key).build();
        return NetConfiguration.getInstance().prepare(new Request.Builder().url(page).build()).url().toString();
    }

    /** The cancellation page reported the account gone: the session ends here too. */
    public void onAccountCancelled() {
        accountService.logout();
    }

    private void showError(int code, String msg) {
        loading.postValue(false);
        if (code == ERROR_ACCOUNT_EXISTS) {
            MessageInfo.setMessage(accountExists, R.string.me_account_existed_to_login);
        } else if (code == ERROR_ACCOUNT_NOT_FOUND) {
            MessageInfo.setMessage(unregisteredMessage, R.string.me_account_not_register);
        } else if (code == -1) {
            MessageInfo.setMessage(errorMessage, R.string.me_error_net);
        } else {
            MessageInfo.setMessage(errorMessage, code, msg);
        }
    }

    private static boolean phone(MutableLiveData<Boolean> mode) {
        return Boolean.TRUE.equals(mode.getValue());
    }

    /** The country code goes with a phone number only; an email has none. */
    private String code(MutableLiveData<Boolean> mode, String country) {
        return phone(mode) ? (country == null ? countryCode.getValue() : country) : "";
    }
}
