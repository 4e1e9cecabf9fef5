package com.geetest.sdk;


import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Geetest captcha SDK (not served). No captcha is shown: a flow asks the app for
 * the first step's answer (onButtonClick, then getGeetest) and, when that answer carries a
 * challenge, passes the captcha through onDialogResult with values derived from it; without one
 * it reports onFailed.
 */
public class GT3GeetestUtils {
    private GT3ConfigBean config;

    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        config.setApi1Json(null);
        config.getListener().onButtonClick();
    }

    /** The SDK answers on the main thread, as its dialog does. */
    public void getGeetest() {
        new Handler(Looper.getMainLooper()).post(this::answer);
    }

    private void answer() {
        if (config == null) {
            return;
        }
        GT3Listener listener = config.getListener();
        JSONObject api1 = config.getApi1Json();
        String challenge = api1 == null ? "" : api1.optString("challenge");
        if (challenge.isEmpty()) {
            listener.onFailed(new GT3ErrorBean("-1", "no challenge"));
            return;
        }
        try {
            String validate = Integer.toHexString(challenge.hashCode());
            listener.onDialogReady("");
            listener.onDialogResult(new JSONObject().put("geetest_challenge", challenge)
                    .put("geetest_validate", validate).put("geetest_seccode", validate + "|jordan").toString());
        } catch (JSONException e) {
            listener.onFailed(new GT3ErrorBean("-2", e.getMessage()));
        }
    }

    public void showSuccessDialog() {
    }

    public void showFailedDialog() {
    }

    public void changeDialogLayout() {
    }

    /** Ends the flow: an answer still pending no longer reaches the listener. */
    public void destory() {
        config = null;
    }
}
