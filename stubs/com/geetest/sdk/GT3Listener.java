package com.geetest.sdk;

/**
 * Stand-in for the Geetest captcha SDK's listener (the SDK is not served): the steps of one
 * captcha, as GT3GeetestUtils reports them.
 */
public abstract class GT3Listener {

    public abstract void onReceiveCaptchaCode(int code);

    public abstract void onStatistics(String result);

    public abstract void onClosed(int num);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);

    public abstract void onButtonClick();

    public void onDialogReady(String msg) {
    }

    public void onDialogResult(String result) {
    }
}
