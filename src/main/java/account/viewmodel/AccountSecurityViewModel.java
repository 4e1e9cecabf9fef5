/*
 * Backs the account security screens: binding, changing and unbinding a phone number or mail,
 * resetting the password, and linking or unlinking third-party platforms. Each action calls
 * accountService with a MessageFormatter callback and reports back through LiveData. loading,
 * sendingCode and networkState mark progress, errorMessage and successMessage carry text, and one
 * LiveData per platform holds its binding entity. The page sets the mode through isPhoneMode and
 * the step through applyCodeStatus. sendCode and sendVerifyCode then route on that step and drop
 * replies once codeStatus has moved on. Bind state is derived lazily from the service's user
 * LiveData through bindTypeRes.
 */
package account.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.account.AccountRepository;
import app.account.AccountService;
import app.ui.text.FragmentUtils;
import app.util.ui.SingleEventLiveData;

import com.dorratec.accountcore.AccountConfig;
import com.dorratec.accountcore.data.MessageInfo;
import com.dorratec.accountcore.data.NetworkState;
import com.dorratec.accountcore.data.PrivateGetCodeStatus;
import com.dorratec.accountcore.data.api.entity.BindThirdEntity;
import com.dorratec.accountcore.data.api.entity.GetCodeEntity;
import com.dorratec.accountcore.data.database.model.UserInfo;
import com.dorratec.accountcore.data.me.remote.AccountManager;
import com.dorratec.accountcore.thirdlogin.ThirdPlatform;
import com.dorratec.accountcoreui.R;
import com.dorratec.accountcoreui.country.CountryInfo;
import com.dorratec.net.BaseEntity;
import com.dorratec.net.DataListEntity;

import java.util.List;

import message.MessageFormatter;

import thirdauth.AuthCallback;
import thirdauth.ThirdLoginHandler;

import appcontext.AppContextHolder;

import country.CountryUtils;

public class AccountSecurityViewModel extends ViewModel {

    /**
     * Filled by sendCode (account, nationCode) and by a MODIFY_PASS code reply (vToken);
     * resetPassword sends all three and clearAccountInfo nulls them.
     */
    public String account;
    public String nationCode;
    public String vToken;

    /**
     * Neither this nor isPageObserved is given a value here; callbacks only check whether an
     * observer is attached, so a page that has stopped observing receives no reply.
     */
    public final MutableLiveData<Boolean> codeRequested = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isPageObserved = new MutableLiveData<>();
    public final MutableLiveData<Integer> titleRes = new MutableLiveData<>();
    public final MutableLiveData<Integer> buttonTextRes = new MutableLiveData<>();
    /**
     * The current step; sendCode and sendVerifyCode compare a reply's status against it to drop
     * replies that belong to an earlier step.
     */
    public final MutableLiveData<PrivateGetCodeStatus> codeStatus = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isPhoneMode = new MutableLiveData<>();
    /**
     * Recomputed by stripCountryCode each time isPhoneMode emits.
     */
    public final LiveData<String> displayPhone;
    /**
     * Set by stripCountryCode to the calling code found at the start of the phone account.
     */
    public final MutableLiveData<String> countryCodeLive = new MutableLiveData<>();

    /**
     * Single-event state for the start, success and failure of network calls; a failed binding
     * list posts SHOW_ERROR_PAGE as its message.
     */
    public final SingleEventLiveData<NetworkState> networkState = new SingleEventLiveData<>();

    public static final String SHOW_ERROR_PAGE = "show_error_page";

    /**
     * One LiveData per platform; an empty BindThirdEntity is written after unbinding or on a
     * reset.
     */
    public final MutableLiveData<BindThirdEntity> weChatBind = new MutableLiveData<>();
    public final MutableLiveData<BindThirdEntity> weiboBind = new MutableLiveData<>();
    public final MutableLiveData<BindThirdEntity> qqBind = new MutableLiveData<>();
    public final MutableLiveData<BindThirdEntity> facebookBind = new MutableLiveData<>();

    public final SingleEventLiveData<Boolean> loading = new SingleEventLiveData<>();

    public final SingleEventLiveData<Boolean> codeSent = new SingleEventLiveData<>();

    public final SingleEventLiveData<MessageInfo> errorMessage = new SingleEventLiveData<>();
    public final SingleEventLiveData<MessageInfo> successMessage = new SingleEventLiveData<>();

    public final SingleEventLiveData<Boolean> resetDone = new SingleEventLiveData<>();
    public final SingleEventLiveData<Boolean> passwordReset = new SingleEventLiveData<>();

    public final SingleEventLiveData<Boolean> sendingCode = new SingleEventLiveData<>();

    /**
     * Written by updateBindState alongside bindTypeRes; holds an empty string when that channel is
     * not bound.
     */
    public final MutableLiveData<String> boundMobile = new MutableLiveData<>();
    public final MutableLiveData<Integer> mobileActionRes = new MutableLiveData<>();
    public final MutableLiveData<String> boundMail = new MutableLiveData<>();
    public final MutableLiveData<Integer> mailActionRes = new MutableLiveData<>();
    /**
     * 0 when nothing is bound, 1 for mobile only, 2 for mail only, 3 for both; see
     * updateBindState.
     */
    public final LiveData<Integer> bindTypeRes;

    /**
     * Field initializers run before the constructor body, so the service is already set when the
     * constructor maps its user LiveData.
     */
    public AccountService accountService = AccountRepository.getInstance();

    public AccountSecurityViewModel() {
        // Transformations.map runs its function only while the mapped LiveData has an active
        // observer, so the country-code lookup and the bind-state side effects happen only for an
        // observed page.
        displayPhone = Transformations.map(isPhoneMode, phoneMode -> {
            return stripCountryCode(phoneMode);
        });
        bindTypeRes = Transformations.map(accountService.getUserLive(), this::updateBindState);
    }

    // In phone mode, removes the matching country calling code from the account number
    private String stripCountryCode(Boolean phoneMode) {
        if (phoneMode) {
            // Example: a token of +8612345 becomes 8612345; if the first listed code that prefixes
            // it is 86, countryCodeLive becomes 86 and the result is 12345.
            String account = accountService.getToken2();
            account = account.replace("+", "");
            // This fallback survives only when the country list is empty; otherwise each loop pass
            // overwrites it, so with no match the last listed code is the one removed.
            String countryCode = "86";
            List<CountryInfo> countryInfos = CountryUtils.getCountryList(AppContextHolder.getInstance().getContext().getResources());
            for (CountryInfo countryInfo : countryInfos) {
                countryCode = countryInfo.getCountryCode();
                // Empty codes are skipped because every string starts with the empty string.
                boolean result = !TextUtils.isEmpty(countryCode) && account.startsWith(countryCode);
                if (result) {
                    countryCodeLive.setValue(countryCode);
                    break;
                }
            }
            return account.replaceFirst(countryCode, "");
        } else {
            // Mail mode shows the account name unchanged.
            return accountService.getAccountName();
        }
    }

    /**
     * Publishes the bound mobile and mail with an action label for each, and returns the bind
     * type. A channel bound alone gets device_replace, and both channels get set_manage when both
     * are bound. An unbound channel gets set_un_bind and an empty string. A null user falls
     * through to the all-unbound case and returns 0.
     */
    private Integer updateBindState(UserInfo userInfo) {
        if (userInfo != null) {
            String mobile = userInfo.getMobile();
            String mail = userInfo.getMail();
            if (!TextUtils.isEmpty(mail) && !TextUtils.isEmpty(mobile)) {
                boundMobile.setValue(mobile);
                boundMail.setValue(mail);
                mobileActionRes.setValue(R.string.set_manage);
                mailActionRes.setValue(R.string.set_manage);
                return 3;
            } else if (!TextUtils.isEmpty(mail)) {
                boundMobile.setValue("");
                boundMail.setValue(mail);
                mobileActionRes.setValue(R.string.set_un_bind);
                mailActionRes.setValue(R.string.device_replace);
                return 2;
            } else if (!TextUtils.isEmpty(mobile)) {
                boundMobile.setValue(mobile);
                boundMail.setValue("");
                mobileActionRes.setValue(R.string.device_replace);
                mailActionRes.setValue(R.string.set_un_bind);
                return 1;
            }
        }
        mobileActionRes.setValue(R.string.set_un_bind);
        mailActionRes.setValue(R.string.set_un_bind);
        boundMobile.setValue("");
        boundMail.setValue("");
        return 0;
    }

    /**
     * Marks a network call as started; bindThirdPlatform, loadThirdBindings and
     * unbindThirdPlatform call it before their request.
     */
    public final void notifyRunning() {
        NetworkState networkState = new NetworkState(NetworkState.Status.RUNNING);
        this.networkState.setValue(networkState);
    }

    /**
     * Sets the step and derives the title and button labels from it and from isPhoneMode; a null
     * mode counts as mail.
     */
    public void applyCodeStatus(PrivateGetCodeStatus status) {
        codeStatus.setValue(status);
        boolean isPhone = false;
        if (isPhoneMode.getValue() != null) {
            isPhone = isPhoneMode.getValue();
            // Writing the same value again makes isPhoneMode emit, so displayPhone is recomputed
            // for the new step.
            isPhoneMode.setValue(isPhone);
        }
        int title, button;
        // MODIFY_PASS ignores the mode; both change-bind steps pick a phone or mail title and
        // differ only in the button; any other status uses the bind labels.
        switch (status) {
            case MODIFY_PASS:
                title = R.string.set_private_reset_pass;
                button = R.string.me_next;
                break;
            case CHANGE_BIND_FIRST:
                if (isPhone) {
                    title = R.string.set_bind_cahnge_phone;
                } else {
                    title = R.string.set_bind_change_email;
                }
                button = R.string.me_next;
                break;
            case CHANGE_BIND_SECOND:
                if (isPhone) {
                    title = R.string.set_bind_cahnge_phone;
                } else {
                    title = R.string.set_bind_change_email;
                }
                button = R.string.set_bind_commit;
                break;
            default:
                if (isPhone) {
                    title = R.string.me_bind_phone;
                } else {
                    title = R.string.me_bind_email;
                }
                button = R.string.set_bind;
                break;
        }
        titleRes.setValue(title);
        buttonTextRes.setValue(button);
    }

    /**
     * Needs account, nationCode and vToken from an earlier sendCode in MODIFY_PASS; they are
     * passed to registerByVCode together with the new password.
     */
    public void resetPassword(String password) {
        loading.setValue(true);
        MessageFormatter<BaseEntity> entityCallback = new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                // Replies are dropped when nothing observes isPageObserved.
                if (isPageObserved.hasObservers()) {
                    loading.setValue(false);
                    showSuccessRes(R.string.set_private_set_new_pass_success);
                    passwordReset.setValue(true);
                }
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                if (isPageObserved.hasObservers()) {
                    loading.setValue(false);
                    showError(code, message);
                }
            }
        };

        accountService.registerByVCode(account, nationCode, password, vToken, false, entityCallback);
    }

    /**
     * errorMessage takes the server code and text here; showErrorRes takes string resources
     * instead.
     */
    public final void showError(int code, String message) {
        MessageInfo.setMessage(errorMessage, code, message);
    }

    public final void showErrorRes(@StringRes int... strRes) {
        MessageInfo.setMessage(errorMessage, strRes);
    }

    public final void notifySuccess() {
        NetworkState networkState = new NetworkState(NetworkState.Status.SUCCESS);
        this.networkState.setValue(networkState);
    }

    public final void showSuccessRes(@StringRes int... strRes) {
        MessageInfo.setMessage(successMessage, strRes);
    }

    /**
     * A success state that also carries a message built from string resources, with error code 0.
     */
    public final void notifySuccessWithMessage(@StringRes int... strRes) {
        NetworkState networkState = new NetworkState(
                NetworkState.Status.SUCCESS, 0, MessageInfo.getMessageInfo(strRes));
        this.networkState.setValue(networkState);
    }

    /**
     * Authorizes with the platform first, then sends the auth data to bindThirdParty; on success
     * the binding list is reloaded without a reset so the new entry appears.
     */
    public void bindThirdPlatform(ThirdPlatform thirdPlatform, ThirdLoginHandler loginHandler) {
        // With no handler nothing is started and no state is posted.
        if (loginHandler == null) {
            return;
        }
        notifyRunning();
        accountService.thirdAuth(thirdPlatform, loginHandler, new AuthCallback() {
            @Override
            public void onAuthFailed(int platform) {
                notifyFailedRes(-1, R.string.set_bind_failed);
            }

            @Override
            public void onAuthError(int errorCode, int strRes) {
                // A strRes of -1 means the error came without a message resource.
                if (-1 != strRes) {
                    notifyFailedRes(-1, errorCode, strRes);
                } else {
                    notifyFailedRes(-1, errorCode);
                }
            }

            @Override
            public void onAuthSuccess(ThirdPlatform thirdPlatform, AccountManager.AuthData authData) {
                accountService.bindThirdParty(thirdPlatform, authData, new MessageFormatter<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity thirdEntity) {
                        loadThirdBindings(false);
                        notifySuccessWithMessage(R.string.set_bind_success);
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String message) {
                        // Code 208 gets its own already-bound message; every other code gets the
                        // generic bind failure.
                        if (208 == code) {
                            notifyFailedRes(code, R.string.set_bind_already_failed);
                        } else {
                            notifyFailedRes(code, R.string.set_bind_failed);
                        }
                    }
                });
            }
        });
    }

    /**
     * Drops the values kept for resetPassword.
     */
    public void clearAccountInfo() {
        this.account = null;
        this.nationCode = null;
        this.vToken = null;
    }

    /**
     * The message goes into the MessageInfo as text; loadThirdBindings uses this to pass
     * SHOW_ERROR_PAGE.
     */
    public final void notifyFailed(int errorCode, String message) {
        NetworkState networkState = new NetworkState(
                NetworkState.Status.FAILED, errorCode, MessageInfo.getMessageInfo(message));
        this.networkState.setValue(networkState);
    }

    /**
     * Like notifyFailed but with string resources; the auth callbacks pass -1 as the code because
     * those failures come from authorization, not from the server.
     */
    public final void notifyFailedRes(int errorCode, @StringRes int... strRes) {
        NetworkState networkState = new NetworkState(
                NetworkState.Status.FAILED, errorCode, MessageInfo.getMessageInfo(strRes));
        this.networkState.setValue(networkState);
    }

    public String getColonSuffix(String language) {
        // A null or empty language gives no suffix; any other value gives a full-width colon.
        return TextUtils.isEmpty(language) ? "" : "：";
    }

    /**
     * 获取已绑定的第三方平台信息
     */
    public void loadThirdBindings(boolean reset) {
        // RUNNING is posted before the optional reset and before the request.
        notifyRunning();
        if (reset) {
            // One shared empty entity clears all four platforms while the list loads; with reset
            // false, platforms missing from the reply keep their last value.
            BindThirdEntity thirdEntity = new BindThirdEntity();
            weChatBind.setValue(thirdEntity);
            weiboBind.setValue(thirdEntity);
            qqBind.setValue(thirdEntity);
            facebookBind.setValue(thirdEntity);
        }
        accountService.listThirdBindings(new MessageFormatter<DataListEntity<BindThirdEntity>>() {
            @Override
            public void onSuccess(DataListEntity<BindThirdEntity> listEntity) {
                notifySuccess();
                if (listEntity != null && listEntity.list != null) {
                    // Entries are matched by the platform API name; unknown platforms are ignored,
                    // and a later entry for the same platform replaces an earlier one.
                    for (BindThirdEntity thirdEntity : listEntity.list) {
                        String platform = thirdEntity.platform;
                        if (ThirdPlatform.WE_CHAT.getApiName().equals(platform)) {
                            weChatBind.setValue(thirdEntity);
                        } else if (ThirdPlatform.WEIBO.getApiName().equals(platform)) {
                            weiboBind.setValue(thirdEntity);
                        } else if (ThirdPlatform.QQ.getApiName().equals(platform)) {
                            qqBind.setValue(thirdEntity);
                        } else if (ThirdPlatform.FACEBOOK.getApiName().equals(platform)) {
                            facebookBind.setValue(thirdEntity);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                // Posts FAILED with the SHOW_ERROR_PAGE constant in place of the server text.
                notifyFailed(code, SHOW_ERROR_PAGE);
            }
        });
    }

    /**
     * Falls back to the set_un_bind label whenever hasNickname is false, including for a null
     * entity.
     */
    public String getThirdNickname(Context context, BindThirdEntity thirdEntity) {
        return hasNickname(thirdEntity) ? thirdEntity.nickname
                : FragmentUtils.getString(context, R.string.set_un_bind);
    }

    public boolean hasNickname(BindThirdEntity thirdEntity) {
        return thirdEntity != null && !TextUtils.isEmpty(thirdEntity.nickname);
    }

    /**
     * 外部去更新用户信息
     */
    public void loadUserInfo() {
        // Both callbacks ignore the outcome, so this call sends the view no loading, success or
        // error signal.
        accountService.refreshCurrentUser(new MessageFormatter<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
            }
        });
    }

    /**
     * Passes wayFlag to setNotifyEnabled and reports the outcome through loading and
     * successMessage.
     */
    public void unbindAccount(boolean wayFlag) {
        loading.setValue(true);
        MessageFormatter<BaseEntity> entityCallback = new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                loading.setValue(false);
                showSuccessRes(R.string.set_remove_bind_success);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                loading.setValue(false);
                int info = R.string.set_remove_bind_failed;
                // Code -1 gets the network-error text instead, but only when detailed tips are
                // enabled.
                if (AccountConfig.isDetailedTipsEnabled() && code == -1) {
                    info = R.string.account_net_error;
                }
                showSuccessRes(info);
            }
        };
        accountService.setNotifyEnabled(wayFlag, entityCallback);
    }

    /**
     * thirdId identifies the binding for the server; platform only picks which LiveData is blanked
     * on success.
     */
    public void unbindThirdPlatform(ThirdPlatform platform, int thirdId) {
        notifyRunning();
        accountService.unbindThird(thirdId, new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity bindThirdEntity) {
                // A fresh empty entity replaces the bound one; a platform outside the four cases
                // changes nothing but still posts the success message.
                BindThirdEntity thirdEntity = new BindThirdEntity();
                switch (platform) {
                    case WE_CHAT:
                        weChatBind.setValue(thirdEntity);
                        break;
                    case WEIBO:
                        weiboBind.setValue(thirdEntity);
                        break;
                    case QQ:
                        qqBind.setValue(thirdEntity);
                        break;
                    case FACEBOOK:
                        facebookBind.setValue(thirdEntity);
                        break;
                    default:
                        break;
                }
                notifySuccessWithMessage(R.string.set_remove_bind_success);
            }

            @Override
            public void onError(Throwable throwable,
                                int code, String message) {
                // Code 207 goes to errorMessage with the unbind-disabled text instead of posting a
                // FAILED networkState.
                if (code == 207) {
                    showErrorRes(R.string.account_exception_unbind_disable);
                } else {
                    int info = R.string.set_remove_bind_failed;
                    if (AccountConfig.isDetailedTipsEnabled() && code == -1) {
                        info = R.string.account_net_error;
                    }
                    notifyFailedRes(code, info);
                }
            }
        });
    }

    /** The country code goes with a phone number only; a mail has none. */
    private String phoneCode(String countryCode) {
        return Boolean.TRUE.equals(isPhoneMode.getValue()) ? countryCode : "";
    }

    /**
     * Submits the code for the current step: MODIFY_PASS through requestCode, CHANGE_BIND_FIRST
     * through verifyCode, and every other status through bindAccount.
     */
    public void sendCode(PrivateGetCodeStatus status, String account, String nationCode, String captcha) {
        // In mail mode phoneCode returns an empty string, so the account that is stored and sent
        // is empty; in phone mode the argument passes through unchanged.
        account = phoneCode(account);
        this.account = account;
        this.nationCode = nationCode;
        loading.setValue(true);
        MessageFormatter<GetCodeEntity> getCodeCallback = new MessageFormatter<GetCodeEntity>() {
            @Override
            public void onSuccess(GetCodeEntity getCodeEntity) {
                // Replies count only while codeRequested is observed and the step is unchanged;
                // for example, a reply for CHANGE_BIND_FIRST that arrives after
                // applyCodeStatus(CHANGE_BIND_SECOND) is dropped.
                if (codeRequested.hasObservers() && status == codeStatus.getValue()) {
                    // Only the MODIFY_PASS path returns a GetCodeEntity that can carry a token;
                    // the token is kept for resetPassword.
                    if (getCodeEntity != null && !TextUtils.isEmpty(getCodeEntity.vtoken) && PrivateGetCodeStatus.MODIFY_PASS == status) {
                        vToken = getCodeEntity.vtoken;
                    }
                    if (status == PrivateGetCodeStatus.CHANGE_BIND_SECOND) {
                        showSuccessRes(R.string.set_bind_change_success);
                    }
                    if (AccountConfig.isDetailedTipsEnabled() && status == PrivateGetCodeStatus.BIND) {
                        showSuccessRes(R.string.set_bind_success);
                    }
                    loading.setValue(false);
                    // codeSent fires only after loading is cleared and any success text has been
                    // posted.
                    codeSent.setValue(true);
                }
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                if (codeRequested.hasObservers() && status == codeStatus.getValue()) {
                    loading.setValue(false);
                    showError(code, message);
                }
            }
        };
        // Adapts the BaseEntity replies of verifyCode and bindAccount to getCodeCallback by
        // copying errcode and errmsg; vtoken stays unset, so vToken is never taken on those paths.
        MessageFormatter<BaseEntity> messageCallback = new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                GetCodeEntity codeEntity = new GetCodeEntity();
                codeEntity.errcode = baseEntity.errcode;
                codeEntity.errmsg = baseEntity.errmsg;
                getCodeCallback.onSuccess(codeEntity);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                getCodeCallback.onError(throwable, code, message);
            }
        };
        switch (status) {
            case MODIFY_PASS:
                accountService.requestCode(account, nationCode, captcha, false, false, getCodeCallback);
                break;
            case CHANGE_BIND_FIRST:
                accountService.verifyCode(account, nationCode, captcha, messageCallback);
                break;
            // BIND and CHANGE_BIND_SECOND both take this path.
            default:
                accountService.bindAccount(account, nationCode, captcha, messageCallback);
                break;
        }
    }

    /**
     * Asks the server to send a code for the current step: MODIFY_PASS through checkAccountName,
     * CHANGE_BIND_FIRST through sendSmsCode, and every other status through sendRegisterCode.
     */
    public void sendVerifyCode(PrivateGetCodeStatus status, String countryCode,
                                           String nation, String captcha, String username, String password) {
        String account = phoneCode(countryCode);
        sendingCode.setValue(true);
        MessageFormatter<BaseEntity> callback = new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                // Unlike onError, success is not gated on observers or on the step; an empty
                // account selects the mail wording and a non-empty one the phone wording.
                if (AccountConfig.isDetailedTipsEnabled()) {
                    int res = TextUtils.isEmpty(account)
                            ? R.string.account_send_mail_code_success
                            : R.string.account_send_phone_code_success;
                    showSuccessRes(res);
                }
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                if (codeRequested.hasObservers() && status == codeStatus.getValue()) {
                    sendingCode.setValue(false);
                    // Code 202 while binding or on the second change step gets the bound-retry
                    // text; with detailed tips the message names mail or phone depending on
                    // whether account is empty.
                    if (202 == code &&
                            (PrivateGetCodeStatus.BIND == status || PrivateGetCodeStatus.CHANGE_BIND_SECOND == status)) {
                        int info = R.string.set_account_bound_retry;
                        if (AccountConfig.isDetailedTipsEnabled()) {
                            info = TextUtils.isEmpty(account) ? R.string.me_email_bound : R.string.me_phone_bound;
                        }
                        showErrorRes(info);
                    } else {
                        showError(code, message);
                    }
                }
            }
        };
        switch (status) {
            case MODIFY_PASS:
                accountService.checkAccountName(account, nation, captcha, username, password, false, callback);
                break;
            case CHANGE_BIND_FIRST:
                accountService.sendSmsCode(account, nation, captcha, username, password, false, false, callback);
                break;
            default:
                accountService.sendRegisterCode(account, nation, captcha, username, password, true, callback);
                break;
        }
    }
}
