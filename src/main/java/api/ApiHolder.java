/*
 * Declares the account service's endpoints as a Retrofit interface, created once into the
 * RequestManager field. Most calls are URL-encoded form posts that return a BaseEntity status. The
 * login calls and getUserInfo return a UserInfo record instead, and many of the later calls send
 * back the token that record carries. Verification codes move through pairs of calls: one call
 * sends a code, and another call submits it or exchanges it.
 */
package api;

import com.dorratec.accountcore.data.api.entity.AccountCancellationEntity;
import com.dorratec.accountcore.data.api.entity.BindThirdEntity;
import com.dorratec.accountcore.data.api.entity.GetCodeEntity;
import com.dorratec.accountcore.data.database.model.UserInfo;
import com.dorratec.accountcore.data.me.remote.AccountManager;
import com.dorratec.net.BaseEntity;
import com.dorratec.net.DataListEntity;
import com.dorratec.net.RetrofitService;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The account service. Accounts are the formatted phone number or email; verify types are "1"
 * (email) and "2" (mobile); yes/no flags go as "Y"/"N", "1"/"0" or 1/0 as the callers send them.
 */
public interface ApiHolder {

    /**
     * The field has the same name as the nested interface, so RequestManager.loginByPassword(...)
     * goes through this instance. RetrofitService.create builds the proxy once, when ApiHolder is
     * initialised.
     */
    RequestManager RequestManager = RetrofitService.create(RequestManager.class);

    interface RequestManager {

        @FormUrlEncoded
        @POST("user/login/password")
        Call<UserInfo> loginByPassword(@Field("account") String account, @Field("password") String password);

        @FormUrlEncoded
        @POST("user/login/code")
        Call<UserInfo> loginByCode(@Field("account") String account, @Field("code") String code);

        /**
         * The type argument is sent as the "platform" field and authData as the "data" field.
         */
        @FormUrlEncoded
        @POST("user/login/third")
        Call<UserInfo> loginThirdParty(@Field("platform") String type, @Field("data") String authData);

        @FormUrlEncoded
        @POST("user/login/imei")
        Call<UserInfo> loginByImei(@Field("imei") String imei);

        @FormUrlEncoded
        @POST("user/logout")
        Call<BaseEntity> logout(@Field("token") String token);

        /**
         * userId is an int, so it is sent as its decimal text.
         */
        @FormUrlEncoded
        @POST("user/info")
        Call<UserInfo> getUserInfo(@Field("userId") int userId, @Field("token") String token);

        /**
         * All six profile fields go in one request. Any field passed as null is left out of the
         * form.
         */
        @FormUrlEncoded
        @POST("user/info/update")
        Call<BaseEntity> updateUserInfo(@Field("token") String token, @Field("avatar") String avatar,
                                        @Field("nickname") String nickname, @Field("country") String country,
                                        @Field("introduction") String introduction, @Field("sex") String sex);

        @FormUrlEncoded
        @POST("user/ad_notification")
        Call<BaseEntity> updateAdNotification(@Field("token") String token, @Field("adNotification") int adNotification);

        /**
         * The seven fields are sent in this order. The three after lang also appear in
         * sendResetCode and sendBindVerifyCode.
         */
        @FormUrlEncoded
        @POST("user/register/code")
        Call<BaseEntity> sendRegisterCode(@Field("account") String account, @Field("lang") String lang,
                                          @Field("challenge") String challenge, @Field("validate") String validate,
                                          @Field("seccode") String seccode, @Field("checkExist") String checkExist,
                                          @Field("sendExists") String sendExists);

        /**
         * Exchanges the code sent to the account for a verify token (vtoken), which
         * registerWithToken and resetPasswordByToken take.
         */
        @FormUrlEncoded
        @POST("user/code/token")
        Call<GetCodeEntity> getVerifyCode(@Field("account") String account, @Field("code") String code,
                                          @Field("checkExist") String checkExist);

        @FormUrlEncoded
        @POST("user/code/verify")
        Call<BaseEntity> verifyCode(@Field("account") String account, @Field("code") String code);

        /**
         * This call sends the code itself, whereas registerWithToken sends the vtoken. marketable
         * is an int flag.
         */
        @FormUrlEncoded
        @POST("user/register")
        Call<BaseEntity> registerWithSmsCode(@Field("account") String account, @Field("password") String password,
                                             @Field("code") String code, @Field("marketable") int marketable);

        @FormUrlEncoded
        @POST("user/register/token")
        Call<BaseEntity> registerWithToken(@Field("account") String account, @Field("password") String password,
                                           @Field("verifyToken") String verifyToken, @Field("marketable") int marketable);

        @FormUrlEncoded
        @POST("user/password/code")
        Call<BaseEntity> sendResetCode(@Field("account") String account, @Field("lang") String lang,
                                       @Field("challenge") String challenge, @Field("validate") String validate,
                                       @Field("seccode") String seccode);

        /**
         * Takes the same account and password as the token variant below, but with the raw code
         * instead of the verifyToken.
         */
        @FormUrlEncoded
        @POST("user/password/reset")
        Call<BaseEntity> resetPassword(@Field("account") String account, @Field("password") String password,
                                       @Field("code") String code);

        @FormUrlEncoded
        @POST("user/password/reset/token")
        Call<BaseEntity> resetPasswordByToken(@Field("account") String account, @Field("password") String password,
                                              @Field("verifyToken") String verifyToken);

        /**
         * The token identifies the user here, so no account is sent.
         */
        @FormUrlEncoded
        @POST("user/password/update")
        Call<BaseEntity> updatePassword(@Field("password") String password, @Field("token") String token);

        @FormUrlEncoded
        @POST("user/bind")
        Call<BaseEntity> bindAccount(@Field("account") String account, @Field("code") String code,
                                     @Field("token") String token);

        @FormUrlEncoded
        @POST("user/bind/code")
        Call<BaseEntity> sendBindVerifyCode(@Field("token") String token, @Field("type") String type,
                                            @Field("lang") String lang, @Field("challenge") String challenge,
                                            @Field("validate") String validate, @Field("seccode") String seccode);

        /**
         * Only the type and the token are sent. The code that arrives is the one verifyBindCode
         * and unbindAccountWithCode submit.
         */
        @FormUrlEncoded
        @POST("user/bind/platform/code")
        Call<BaseEntity> sendBindPlatformCode(@Field("type") String type, @Field("token") String token);

        @FormUrlEncoded
        @POST("user/bind/platform/verify")
        Call<BaseEntity> verifyBindCode(@Field("token") String token, @Field("type") String type,
                                        @Field("code") String code);

        /**
         * This unbind sends no code, unlike unbindAccountWithCode.
         */
        @FormUrlEncoded
        @POST("user/unbind")
        Call<BaseEntity> unbindAccount(@Field("type") String type, @Field("token") String token);

        /**
         * Unbinds with the code sent by sendBindPlatformCode.
         */
        @FormUrlEncoded
        @POST("user/unbind/code")
        Call<BaseEntity> unbindAccountWithCode(@Field("token") String token, @Field("type") String type,
                                               @Field("code") String code);

        @FormUrlEncoded
        @POST("user/third/list")
        Call<DataListEntity<BindThirdEntity>> getBindThirdList(@Field("token") String token);

        @POST("user/third/bind")
        Call<BaseEntity> bindThirdParty(@Body AccountManager.ThirdBindData data);

        /**
         * The binding to remove is chosen by its numeric bindId rather than by platform type.
         */
        @FormUrlEncoded
        @POST("user/third/unbind")
        Call<BaseEntity> unbindPlatform(@Field("bindId") int bindId, @Field("token") String token);

        /**
         * The ticket of a password login refused for another session: ends that session and
         * lets this login through.
         */
        @FormUrlEncoded
        @POST("user/ticket/verify")
        Call<BaseEntity> verifyTicket(@Field("ticket") String ticket);

        /**
         * The oldSession parameter is sent under the field name "session".
         */
        @FormUrlEncoded
        @POST("user/session/remove")
        Call<BaseEntity> removeSession(@Field("token") String token, @Field("session") String oldSession);

        @FormUrlEncoded
        @POST("user/cancellation/info")
        Call<AccountCancellationEntity> getCancellationInfo(@Field("token") String token, @Field("lang") String lang);

        /**
         * Only the key is sent, with no token.
         */
        @FormUrlEncoded
        @POST("user/cancellation/confirm")
        Call<BaseEntity> confirmCancellation(@Field("key") String key);
    }
}
