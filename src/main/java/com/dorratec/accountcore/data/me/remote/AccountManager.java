/*
 * Turns account operations (login, registration, verification codes, password reset, bindings,
 * profile updates, cancellation and logout) into requests on ApiHolder.RequestManager, each
 * enqueued with a caller's MessageFormatter. Many methods check input locally before any request:
 * a non-empty country code means the name must be a phone number, an empty one means an email, and
 * some also check the password. A failed check reports through onError and sends nothing. Some
 * calls read the session token from the AccountManager2 singleton, while others take it as an
 * argument. Login replies pass through UserInfoCallback for normalization, and fetchUserInfo can
 * also write the reply back into AccountManager2.
 */
package com.dorratec.accountcore.data.me.remote;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.dorratec.accountcore.data.api.entity.AccountCancellationEntity;
import com.dorratec.accountcore.data.api.entity.BindThirdEntity;
import com.dorratec.accountcore.data.api.entity.GetCodeEntity;
import com.dorratec.accountcore.data.database.model.UserInfo;
import com.dorratec.common.util.Devices;
import com.dorratec.common.util.LocaleUtil;
import com.dorratec.net.BaseEntity;
import com.dorratec.net.DataListEntity;
import com.dorratec.net.NetCallback;

import api.ApiHolder;

import message.MessageFormatter;

import account.AccountManager2;

import validator.AccountKeys;

import appcontext.AppContextHolder;

/**
 * 账号管理
 */

public class AccountManager {

    /**
     * 账户注销
     */
    public static void confirmCancellation(String key, MessageFormatter<BaseEntity> callback) {
        // The key is sent unchanged, and the caller's callback goes straight to enqueue, so all
        // handling of the reply lies with that callback.
        ApiHolder.RequestManager.confirmCancellation(key).enqueue(callback);
    }

    /**
     * 获取账户注销详情
     */
    public static void getCancellationInfo(String userToken, String lang, MessageFormatter<AccountCancellationEntity> callback) {
        // The caller supplies lang here, unlike the send-code methods, which read
        // LocaleUtil.getLanguage() themselves.
        ApiHolder.RequestManager.getCancellationInfo(userToken, lang).enqueue(callback);
    }

    /**
     * 更新广告通知设置
     */
    public static void updateAdNotification(int adNotification, final MessageFormatter<BaseEntity> fnCall) {
        // The token is read from AccountManager2 at call time, so this only makes sense with an
        // active session.
        ApiHolder.RequestManager.updateAdNotification(AccountManager2.getInstance().getToken(), adNotification).enqueue(fnCall);
    }

    /**
     * 我的--更新用户信息
     *
     * @param userInfo {@link UserInfo} 用户实体类
     * @param fnCall   {@link NetCallback} 接口回调
     */
    public static void updateUserInfo(UserInfo userInfo, final MessageFormatter<UserInfo> fnCall) {
        // The token is read once for the update, and fetchUserInfo reads it again for the
        // follow-up request.
        String token = AccountManager2.getInstance().getToken();
        // Only avatar, nickname, country, introduction and sex are sent, and sex is converted to
        // its string form. Other UserInfo fields such as city or hobby are not part of this
        // request.
        ApiHolder.RequestManager.updateUserInfo(
                token,
                userInfo.getAvatar(),
                userInfo.getNickname(),
                userInfo.getCountry(),
                userInfo.getIntroduction(),
                String.valueOf(userInfo.getSex())
        ).enqueue(new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity response) {
                // The update reply is only a BaseEntity, so on success a fresh fetch gives fnCall
                // a full UserInfo. That fetch uses the id of the user held by AccountManager2, not
                // the id in the userInfo argument. fnCall is therefore called from fetchUserInfo
                // and not from here.
                fetchUserInfo(AccountManager2.getInstance().getUserInfo().getId(), fnCall);
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                // fnCall may be null on this path, and errors are forwarded unchanged.
                if (fnCall != null) {
                    fnCall.onError(t, code, msg);
                }
            }
        });
    }

    /**
     * 校验登录被拒时返回的ticket: 结束另一台设备上的会话, 放行本次登录
     */
    public static void verifyTicket(String ticket, MessageFormatter<BaseEntity> fnCall) {
        ApiHolder.RequestManager.verifyTicket(ticket).enqueue(fnCall);
    }

    /**
     * 移除Session
     *
     * @param token      用户token值
     * @param oldSession 原设备session
     * @param fnCall     {@link NetCallback} 接口回调
     */
    public static void removeSession(String token, String oldSession, MessageFormatter<BaseEntity> fnCall) {
        ApiHolder.RequestManager.removeSession(token, oldSession).enqueue(fnCall);
    }

    /**
     * 账号绑定--绑定手机号或者邮箱
     *
     * @param token       当前登录用户的token值
     * @param countryCode 国家码
     * @param userName    用户名称(手机号或者邮箱)
     * @param verifyCode  验证码
     * @param fnCall      {@link NetCallback} 接口回调
     */
    public static void bindAccount(String token, String countryCode, String userName, String verifyCode, final MessageFormatter<BaseEntity> fnCall) {
        //账号验证
        if (!TextUtils.isEmpty(countryCode) && !AccountKeys.isValidPhone(userName)) {
            // A non-empty countryCode means userName must be a phone number. For example,
            // countryCode "86" with an invalid phone number stops here with code 127 and an empty
            // message. fnCall must not be null, because it is called directly.
            fnCall.onError(null, 127, "");
            return;
        }
        // TextUtils.isEmpty treats both null and "" as empty, which switches the check to email
        // (code 125). The two conditions exclude each other, so only one of them can fail.
        if (TextUtils.isEmpty(countryCode) && !AccountKeys.isValidEmail(userName)) {
            fnCall.onError(null, 125, "");
            return;
        }
        // formatAccount merges the country code and the name into the single username that the
        // request takes.
        String username = AccountKeys.formatAccount(countryCode, userName);
        ApiHolder.RequestManager.bindAccount(username, verifyCode, token).enqueue(fnCall);
    }

    /**
     * 获取账号绑定列表
     */
    public static void getBindThirdList(String token, final MessageFormatter<DataListEntity<BindThirdEntity>> fnCall) {
        ApiHolder.RequestManager.getBindThirdList(token).enqueue(fnCall);
    }

    /**
     * 绑定第三方账号
     */
    public static void bindThirdParty(String token, String verifyType, AuthData authData,
                                      final MessageFormatter<BaseEntity> fnCall) {
        // The token, verifyType (stored as platform) and authData travel together in one object,
        // whereas loginThirdParty sends authData as a JSON string.
        ApiHolder.RequestManager.bindThirdParty(new ThirdBindData(token, verifyType, authData)).enqueue(fnCall);
    }

    /**
     * 重置密码
     */
    public static void resetPassword(String countryCode, String userName, String newPwd, String verifyCode, final MessageFormatter<BaseEntity> fnCall) {
        //账号验证
        if (!TextUtils.isEmpty(countryCode) && !AccountKeys.isValidPhone(userName)) {
            // This uses the same phone/email split and codes as bindAccount, but with English
            // messages.
            fnCall.onError(null, 127, "Please enter valid phone number");
            return;
        }
        if (TextUtils.isEmpty(countryCode) && !AccountKeys.isValidEmail(userName)) {
            fnCall.onError(null, 125, "Please enter valid email");
            return;
        }
        // The password check runs after the account checks, so a bad account reports 127 or 125
        // even when the password is also invalid. The exact rule lives in
        // AccountKeys.isValidPassword.
        if (!AccountKeys.isValidPassword(newPwd)) {
            fnCall.onError(null, 10124, "Please enter password with 8-32 numeric character or letter");//密码长度验证
            return;
        }
        String username = AccountKeys.formatAccount(countryCode, userName);
        ApiHolder.RequestManager.resetPassword(username, newPwd, verifyCode).enqueue(fnCall);
    }

    /**
     * 重置密码--使用验证Token
     */
    public static void resetPasswordByToken(String countryCode, String userName, String newPwd, String verifyToken, boolean checkAccount,
                                            final MessageFormatter<BaseEntity> fnCall) {
        // Setting checkAccount to false skips only the account checks. The password check below
        // always runs, and formatAccount still builds the username.
        if (checkAccount) {
            //账号验证
            if (!TextUtils.isEmpty(countryCode) && !AccountKeys.isValidPhone(userName)) {
                fnCall.onError(null, 127, "Please enter valid phone number");
                return;
            }
            if (TextUtils.isEmpty(countryCode) && !AccountKeys.isValidEmail(userName)) {
                fnCall.onError(null, 125, "Please enter valid email");
                return;
            }
        }
        if (!AccountKeys.isValidPassword(newPwd)) {
            fnCall.onError(null, 10124, "Please enter password with 8-32 numeric character or letter");//密码长度验证
            return;
        }
        String username = AccountKeys.formatAccount(countryCode, userName);
        ApiHolder.RequestManager.resetPasswordByToken(username, newPwd, verifyToken).enqueue(fnCall);
    }

    /**
     * 更新密码
     */
    public static void updatePassword(String password, String token, final MessageFormatter<BaseEntity> fnCall) {
        // Unlike resetPassword, this method does not check the password locally.
        ApiHolder.RequestManager.updatePassword(password, token).enqueue(fnCall);
    }

    /**
     * 解绑平台
     */
    public static void unbindPlatform(int bindId, String token, final MessageFormatter<BaseEntity> fnCall) {
        ApiHolder.RequestManager.unbindPlatform(bindId, token).enqueue(fnCall);
    }

    /**
     * 查询用户信息
     */
    public static void fetchUserInfo(int userId, final MessageFormatter<UserInfo> fnCall) {
        // The request always uses the current session token, whichever userId is asked for.
        ApiHolder.RequestManager.getUserInfo(userId, AccountManager2.getInstance().getToken()).enqueue(new MessageFormatter<UserInfo>() {
            @Override
            public void onSuccess(UserInfo entity) {
                // normalizeUserInfo changes the entity in place and returns it, so response and
                // entity are the same object.
                final UserInfo response = normalizeUserInfo(entity);
                // The reply is cached only when a session exists, the requested id is the
                // logged-in user's, and errcode is 0. For example, fetching user 42 while logged
                // in as user 7 hands the data to fnCall without overwriting the session profile.
                if (AccountManager2.getInstance().isLoggedIn() && AccountManager2.getInstance().getUserInfo().getId() == userId && entity.errcode == 0) {
                    AccountManager2.getInstance().setUserInfo(response);
                }

                // fnCall receives the normalized entity even when errcode is not 0 or nothing was
                // cached.
                if (fnCall != null) {
                    fnCall.onSuccess(response);
                }
            }

            @Override
            public void onError(Throwable err, int errCode, String errMsg) {
                if (fnCall != null) {
                    fnCall.onError(err, errCode, errMsg);
                }
            }
        });
    }

    public static UserInfo normalizeUserInfo(UserInfo response) {
        // A null reply is returned as null.
        if (response != null) {
            // A null or empty country, city, introduction or hobby becomes "", so callers can read
            // these fields without null checks.
            response.setCountry(TextUtils.isEmpty(response.getCountry()) ? "" : response.getCountry());
            response.setCity(TextUtils.isEmpty(response.getCity()) ? "" : response.getCity());
            response.setIntroduction(TextUtils.isEmpty(response.getIntroduction()) ? "" : response.getIntroduction());
            response.setHobby(TextUtils.isEmpty(response.getHobby()) ? "" : response.getHobby());
            // A reply without a token takes the current session token from AccountManager2, so the
            // entity that fetchUserInfo stores keeps the session token.
            response.setToken(TextUtils.isEmpty(response.getToken()) ? AccountManager2.getInstance().getToken() : response.getToken());
        }
        return response;
    }

    /**
     * 用户密码--登陆
     */
    public static void loginByPassword(String countryCode, String account, String pwd, final MessageFormatter<UserInfo> fnCall) {
        // No local check is made here, unlike loginByCode. The reply is normalized by
        // UserInfoCallback.
        ApiHolder.RequestManager.loginByPassword(AccountKeys.formatAccount(countryCode, account), pwd).enqueue(new UserInfoCallback(fnCall));
    }

    /**
     * 验证码--登陆
     */
    public static void loginByCode(String countryCode, String userName, String verifyCode, final MessageFormatter<UserInfo> fnCall) {
        //账号验证
        if (!TextUtils.isEmpty(countryCode) && !AccountKeys.isValidPhone(userName)) {
            // Validation failures call fnCall directly, so it must not be null.
            fnCall.onError(null, 127, "");
            return;
        }
        if (TextUtils.isEmpty(countryCode) && !AccountKeys.isValidEmail(userName)) {
            fnCall.onError(null, 125, "");
            return;
        }
        ApiHolder.RequestManager.loginByCode(AccountKeys.formatAccount(countryCode, userName), verifyCode).enqueue(new UserInfoCallback(fnCall));
    }

    /**
     * 第三方账号--登陆
     */
    public static void loginThirdParty(String type, AuthData authData, final MessageFormatter<UserInfo> fnCall) {
        // Gson serializes the public fields of AuthData, and the resulting string is the request
        // value.
        String data = authData.toJsonString();
        ApiHolder.RequestManager.loginThirdParty(type, data).enqueue(new UserInfoCallback(fnCall));
    }

    /**
     * 发送绑定平台的验证码
     */
    public static void sendVerifyCode(boolean isByMobile, String userToken, final MessageFormatter<BaseEntity> fnCall) {
        // Mobile maps to "2" and email to "1". The same mapping is used by verifyBindCode,
        // unbindAccount, unbindAccountWithCode and sendBindVerifyCode.
        ApiHolder.RequestManager.sendBindPlatformCode(isByMobile ? "2" : "1", userToken).enqueue(fnCall);
    }

    /**
     * 校验绑定平台的验证码
     */
    public static void verifyBindCode(String userToken, boolean isByMobile, String code, final MessageFormatter<BaseEntity> fnCall) {
        ApiHolder.RequestManager.verifyBindCode(userToken, isByMobile ? "2" : "1", code).enqueue(fnCall);
    }

    /**
     * 解绑手机号或者邮箱
     */
    public static void unbindAccount(boolean isByMobile, String userToken, final MessageFormatter<BaseEntity> fnCall) {
        ApiHolder.RequestManager.unbindAccount(isByMobile ? "2" : "1", userToken).enqueue(fnCall);
    }

    /**
     * 解绑手机号或者邮箱--使用验证码
     */
    public static void unbindAccountWithCode(String userToken, boolean isByMobile, String code, final MessageFormatter<BaseEntity> fnCall) {
        ApiHolder.RequestManager.unbindAccountWithCode(userToken, isByMobile ? "2" : "1", code).enqueue(fnCall);
    }

    /**
     * 使用IMEI登录
     */
    public static void loginByImei(String imei, final MessageFormatter<UserInfo> fnCall) {
        // The imei is sent as given, with no local check.
        ApiHolder.RequestManager.loginByImei(imei).enqueue(new UserInfoCallback(fnCall));
    }

    /**
     * 设备登陆
     */
    public static void loginByDevice(final MessageFormatter<UserInfo> fnCall) {
        // loginByImei adds its own UserInfoCallback, so the reply is normalized once per layer.
        // Running normalizeUserInfo again on an already normalized entity leaves it unchanged.
        loginByImei(
                Devices.getImei(AppContextHolder.getInstance().getContext()),
                new UserInfoCallback(fnCall)
        );
    }

    /**
     * 校验验证码
     */
    public static void verifyCode(String countryCode, String userName, String verifyCode, final MessageFormatter<BaseEntity> fnCall) {
        // The account is formatted but not validated here.
        ApiHolder.RequestManager.verifyCode(AccountKeys.formatAccount(countryCode, userName), verifyCode).enqueue(fnCall);
    }

    /**
     * 获取验证码
     */
    public static void getVerifyCode(String countryCode, String userName, String code, boolean checkExist, boolean checkAccount, final MessageFormatter<GetCodeEntity> fnCall) {
        // When checkAccount is false, the request is sent without the phone/email checks.
        if (checkAccount) {
            //账号验证
            if (!TextUtils.isEmpty(countryCode) && !AccountKeys.isValidPhone(userName)) {
                fnCall.onError(null, 127, "");
                return;
            }
            if (TextUtils.isEmpty(countryCode) && !AccountKeys.isValidEmail(userName)) {
                fnCall.onError(null, 125, "");
                return;
            }
        }
        // checkExist is encoded as "Y" or "N", and code is forwarded as given.
        ApiHolder.RequestManager.getVerifyCode(AccountKeys.formatAccount(countryCode, userName), code, checkExist ? "Y" : "N").enqueue(fnCall);
    }

    /**
     * 账号绑定--获取验证码
     */
    public static void sendBindVerifyCode(String token, boolean isByMobile, String challenge, String validate, String seccode, MessageFormatter<BaseEntity> callback) {
        // The language comes from LocaleUtil, while challenge, validate and seccode are forwarded
        // unchanged.
        ApiHolder.RequestManager.sendBindVerifyCode(token, isByMobile ? "2" : "1", LocaleUtil.getLanguage(), challenge, validate, seccode).enqueue(callback);
    }

    /**
     * 用户注册--使用验证Token
     */
    public static void registerWithToken(String countryCode, String userName, String pwd, String verifyCode, boolean marketable,
                                         final MessageFormatter<BaseEntity> fnCall) {
        //账号验证
        if (!TextUtils.isEmpty(countryCode) && !AccountKeys.isValidPhone(userName)) {
            fnCall.onError(null, 127, "Please enter valid phone number");
            return;
        }
        if (TextUtils.isEmpty(countryCode) && !AccountKeys.isValidEmail(userName)) {
            fnCall.onError(null, 125, "Please enter valid email");
            return;
        }
        // The password is checked only after the account passes.
        if (!AccountKeys.isValidPassword(pwd)) {
            fnCall.onError(null, 10124, "Please enter password with 8-32 numeric character or letter");//密码长度验证
            return;
        }

        // marketable is sent as 1 or 0.
        ApiHolder.RequestManager.registerWithToken(AccountKeys.formatAccount(countryCode, userName), pwd, verifyCode, marketable ? 1 : 0).enqueue(fnCall);
    }

    /**
     * 用户注册
     */
    public static void registerWithSmsCode(String countryCode, String userName, String pwd, String smsCode, boolean marketable,
                                           MessageFormatter<BaseEntity> callback) {
        //账号验证
        if (!TextUtils.isEmpty(countryCode) && !AccountKeys.isValidPhone(userName)) {
            callback.onError(null, 127, "Please enter valid phone number");
            return;
        }
        if (TextUtils.isEmpty(countryCode) && !AccountKeys.isValidEmail(userName)) {
            callback.onError(null, 125, "Please enter valid email");
            return;
        }
        if (!AccountKeys.isValidPassword(pwd)) {
            callback.onError(null, 10124, "Please enter password with 8-32 numeric character or letter");//密码长度验证
            return;
        }

        // This mirrors registerWithToken, but sends an SMS code through a different request.
        ApiHolder.RequestManager.registerWithSmsCode(AccountKeys.formatAccount(countryCode, userName), pwd, smsCode, marketable ? 1 : 0).enqueue(callback);
    }

    /**
     * 发送重置密码的验证码
     */
    public static void sendResetCode(String countryCode, String userName, String challenge, String validate, String seccode, boolean checkAccount,
                                     final MessageFormatter<BaseEntity> fnCall) {
        if (checkAccount) {
            //账号验证
            if (!TextUtils.isEmpty(countryCode) && !AccountKeys.isValidPhone(userName)) {
                fnCall.onError(null, 127, "Please enter valid phone number");
                return;
            }
            if (TextUtils.isEmpty(countryCode) && !AccountKeys.isValidEmail(userName)) {
                fnCall.onError(null, 125, "Please enter valid email");
                return;
            }
        }
        // After validation, the username is built from the country code and name.
        final String username = AccountKeys.formatAccount(countryCode, userName);
        ApiHolder.RequestManager.sendResetCode(username, LocaleUtil.getLanguage(), challenge, validate, seccode).enqueue(fnCall);
    }

    /**
     * 发送注册用的验证码
     */
    public static void sendCode(String countryCode, String userName,
                                String challenge, String validate, String seccode, boolean checkExist, boolean sendExists, boolean checkAccount, MessageFormatter<BaseEntity> fnCall) {
        if (checkAccount) {
            //账号验证
            if (!TextUtils.isEmpty(countryCode) && !AccountKeys.isValidPhone(userName)) {
                fnCall.onError(null, 127, "Please enter valid phone number");
                return;
            }
            if (TextUtils.isEmpty(countryCode) && !AccountKeys.isValidEmail(userName)) {
                fnCall.onError(null, 125, "Please enter valid email");
                return;
            }
        }
        // checkExist is encoded as "Y"/"N", while sendExists is encoded as "1"/"0".
        ApiHolder.RequestManager.sendRegisterCode(AccountKeys.formatAccount(countryCode, userName), LocaleUtil.getLanguage(), challenge, validate, seccode, checkExist ? "Y" : "N", sendExists ? "1" : "0").enqueue(fnCall);
    }

    /**
     * 用户--退出登录
     */
    public static void logout() {
        String token = AccountManager2.getInstance().getToken();
        // Without a token no request is made, and the method returns silently.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Both outcomes of the reply are ignored, and this method changes no AccountManager2
        // state.
        ApiHolder.RequestManager.logout(token).enqueue(new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity entity) {
                // 不用处理 退出
            }

            @Override
            public void onError(Throwable err, int errCode, String errMsg) {
                // 不用处理 退出
            }
        });
    }

    @Keep
    public static class ThirdBindData {
        public String token;
        public String platform;
        public AuthData authData;

        public ThirdBindData(String token, String platform, AuthData authData) {
            this.token = token;
            this.platform = platform;
            this.authData = authData;
        }
    }

    @Keep
    public static class AuthData {
        /**
         * These field names become the JSON keys in toJsonString, because Gson uses field names by
         * default.
         */
        public String openid;
        public String access_token;
        public String nickname;
        public String avatar;
        public String sex;
        public String unionid;
        /**
         * expires_at is a primitive long, so it is 0 when not set.
         */
        public long expires_at;

        /**
         * The no-argument constructor leaves every string null and expires_at at 0.
         */
        public AuthData() {
        }

        /**
         * This constructor leaves unionid null and expires_at at 0. Gson omits null fields by
         * default, so the JSON has no unionid key but does include expires_at as 0.
         */
        public AuthData(String openId, String accessToken, String nickname, String avatar, String sex) {
            this.openid = openId;
            this.access_token = accessToken;
            this.nickname = nickname;
            this.avatar = avatar;
            this.sex = sex;
        }

        public AuthData(String openId, String accessToken, String nickname, String avatar, String sex, String unionId, long expires_at) {
            this.openid = openId;
            this.access_token = accessToken;
            this.nickname = nickname;
            this.avatar = avatar;
            this.sex = sex;
            this.unionid = unionId;
            this.expires_at = expires_at;
        }

        public String toJsonString() {
            // A Gson instance with default settings is created on each call.
            return new Gson().toJson(this);
        }
    }

    /**
     * 封装UserInfoCallback，仅仅封装，不处理初始逻辑
     */
    public static MessageFormatter<UserInfo> wrapUserInfoCallback(MessageFormatter<UserInfo> cb) {
        // Only the normalization of UserInfoCallback is added; no other handling of the reply
        // takes place.
        return new UserInfoCallback(cb);
    }

    public static MessageFormatter<BaseEntity> emptyCallback() {
        // Each call returns a new callback that ignores both success and error. It suits requests
        // whose result does not matter.
        return new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity entity) {

            }

            @Override
            public void onError(Throwable err, int errCode, String errMsg) {

            }
        };
    }
}
