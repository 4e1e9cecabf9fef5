/*
 * Keeps captcha settings; pattern, language, node and servers are stored unread here, unlike in
 * the SDK.
 */
package com.geetest.sdk;

import com.geetest.sdk.utils.GT3ServiceNode;

import org.json.JSONObject;

/**
 * Stand-in for the Geetest captcha SDK's settings: the listener and the first step's answer.
 */
public class GT3ConfigBean {
    private int pattern;
    private String lang;
    private GT3ServiceNode serviceNode;
    private String[] apiServers;
    private GT3Listener listener;
    private JSONObject api1Json;

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setGt3ServiceNode(GT3ServiceNode serviceNode) {
        this.serviceNode = serviceNode;
    }

    public void setUseCustomAPIServers(String[] apiServers) {
        this.apiServers = apiServers;
    }

    public GT3Listener getListener() {
        return listener;
    }

    public void setListener(GT3Listener listener) {
        this.listener = listener;
    }

    public JSONObject getApi1Json() {
        return api1Json;
    }

    public void setApi1Json(JSONObject api1Json) {
        this.api1Json = api1Json;
    }
}
