/*
 * Wraps one Geetest GT3 captcha session for the account screens. The constructor runs initGeetest,
 * which builds the SDK helper and its config, registers a listener and calls init.
 * startVerification stores the caller's callback and starts the custom flow. When the SDK calls
 * onButtonClick, the listener fetches api1 parameters through ApiManager, stores them in
 * configBean and opens the captcha. A solved captcha goes through onDialogResult to
 * onVerifySuccess, while parse errors and SDK failures go to onVerifyFailed. release clears the
 * callback, destroys the helper and nulls both SDK fields.
 */
package com.dorratec.accountcoreui.widget;

import android.content.Context;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.geetest.sdk.utils.GT3ServiceNode;
import com.google.gson.JsonObject;

import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiManager;
import logging.Logger2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Geetest 验证码工具类
 * 提供封装的gt3验证处理逻辑，简化调用
 */
public class GeetestVerifier {
    /**
     * Created in initGeetest and set to null by release. startVerification uses it without a null
     * check, so it may only be called between construction and release.
     */
    public GT3GeetestUtils geetestUtils;
    public GT3ConfigBean configBean;
    /**
     * Set by startVerification and cleared by release. Every listener path checks it for null, so
     * SDK events that arrive after release are dropped instead of reaching the caller.
     */
    public VerifyCallback callback;
    
    /**
     * 验证结果回调接口
     */
    public interface VerifyCallback {
        /**
         * 验证成功回调
         * @param geetest_challenge 验证码挑战
         * @param geetest_validate 验证码结果
         * @param geetest_seccode 验证码密钥
         */
        void onVerifySuccess(String geetest_challenge, String geetest_validate, String geetest_seccode);
        
        /**
         * 验证失败回调
         * @param errorMsg 错误信息
         */
        void onVerifyFailed(String errorMsg);
    }
    
    /**
     * 构造函数
     * @param context 上下文
     */
    public GeetestVerifier(Context context) {
        // initGeetest is final, so a subclass cannot override it while this constructor is still
        // running.
        initGeetest(context);
    }
    
    /**
     * 初始化极验
     * @param context 上下文
     */
    public final void initGeetest(Context context) {
        geetestUtils = new GT3GeetestUtils(context);
        configBean = new GT3ConfigBean();
        
        // 设置验证模式
        configBean.setPattern(1);
        configBean.setLang(null);
        
        // 使用自定义 API 服务器
        String[] api1s = {"api.geetest.com", "api.geevisit.com"};
        // The custom node is selected together with the host list on the next line; the two
        // settings are made as a pair.
        configBean.setGt3ServiceNode(GT3ServiceNode.NODE_CUSTOM);
        configBean.setUseCustomAPIServers(api1s);
        
        // 配置回调监听
        configBean.setListener(new GT3Listener() {
            // Only onDialogResult, onFailed and onButtonClick do anything. The other listener
            // methods are deliberately empty.
            @Override
            public void onSuccess(String result) {
            }
            
            /**
             * 验证码加载完成回调
             */
            @Override
            public void onDialogReady(String msg) {
            }
            
            /**
             * 验证码验证成功回调
             */
            @Override
            public void onDialogResult(String jsonStr) {
                try {
                    // Each getString throws JSONException if its key is missing, so a result
                    // without all three fields goes to the catch branch and the caller gets a
                    // failure.
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    Logger2.i(jsonObject.toString());
                    String geetest_challenge = jsonObject.getString("geetest_challenge");
                    String geetest_validate = jsonObject.getString("geetest_validate");
                    String geetest_seccode = jsonObject.getString("geetest_seccode");
                    
                    // 显示成功
                    geetestUtils.showSuccessDialog();
                    
                    // 回调上层
                    if (callback != null) {
                        callback.onVerifySuccess(geetest_challenge, geetest_validate, geetest_seccode);
                    }
                } catch (JSONException e) {
                    // Parse failures show the SDK's failed dialog, then report through the same
                    // callback that onFailed uses.
                    geetestUtils.showFailedDialog();
                    if (callback != null) {
                        callback.onVerifyFailed("");
                    }
                    e.printStackTrace();
                }
            }
            
            /**
             * 失败回调
             */
            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                if (callback != null) {
                    // String.valueOf turns a null error bean into "null" rather than throwing, so
                    // the caller always gets a non-null string here.
                    callback.onVerifyFailed(String.valueOf(gt3ErrorBean));
                }
            }
            
            /**
             * 验证码关闭回调
             */
            @Override
            public void onClosed(int i) {
            }
            
            /**
             * 统计信息回调
             */
            @Override
            public void onStatistics(String result) {
            }
            
            /**
             * 点击加载验证码回调
             */
            @Override
            public void onButtonClick() {
                // 请求 api1 参数，无论成功与否随后都拉起验证码
                ApiManager.INSTANCE.getService().requestGeetestApi1(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // The captcha is still opened when the api1 request fails. The Optional
                        // guard covers a reply that arrives after release has nulled geetestUtils.
                        Optional.ofNullable(geetestUtils).ifPresent(GT3GeetestUtils::getGeetest);
                    }
                    
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        try {
                            // Retrofit gives a null body for unsuccessful responses. The toString
                            // call then throws, the broad catch absorbs it, and the captcha opens
                            // without api1 JSON.
                            configBean.setApi1Json(new JSONObject(response.body().toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Optional.ofNullable(geetestUtils).ifPresent(GT3GeetestUtils::getGeetest);
                    }
                });
            }
            
            @Override
            public void onReceiveCaptchaCode(int i) {
            }
        });
        
        // configBean is fully built before init. onButtonClick later writes the api1 JSON into
        // this same configBean object.
        geetestUtils.init(configBean);
    }

    /**
     * 修改验证码弹窗布局
     */
    public void changeDialogLayout() {
        Optional.ofNullable(geetestUtils).ifPresent(GT3GeetestUtils::changeDialogLayout);
    }
    
    /**
     * 释放资源
     * 在不需要使用时调用
     */
    public void release() {
        // The callback is cleared before the helper is destroyed, so nothing the SDK reports
        // during teardown reaches the caller.
        callback = null;
        Optional.ofNullable(geetestUtils).ifPresent(GT3GeetestUtils::destory);
        geetestUtils = null;
        configBean = null;
    }
    
    /**
     * 开始验证
     * @param callback 验证回调
     */
    public void startVerification(VerifyCallback callback) {
        this.callback = callback;
        // Storing the callback first means results from this flow are delivered to the latest
        // caller. Each new call overwrites the previous one.
        geetestUtils.startCustomFlow();
    }
}
