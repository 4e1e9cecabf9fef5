/*
 * Holds shared WebView constants: full page URLs built on the server base URL, and the names of
 * JavaScript actions.
 */
package com.dorratec.camplus.ui.web;

import app.server.ServerConfig;

/**
 * WebView 涉及到的一些常量
 */
public final class WebConstants {

    public static final String APP_NAME = "appAndroid";


    /**
     * Web urls
     */
    public static final class WebUrls {
        /**
         * Each URL joins the base URL and a path by plain concatenation, once, when WebUrls is
         * first initialised, so a base URL changed later in ServerConfig is not picked up.
         */
        public static final String INDEX_URL = ServerConfig.getInstance().getBaseUrl() + "index";
        public static final String GET_PRIME_URL = ServerConfig.getInstance().getBaseUrl() + "getPrime2";
        public static final String PRIME_ING_URL = ServerConfig.getInstance().getBaseUrl() + "primeIng2";
        public static final String PRIME_RENEWED_URL = ServerConfig.getInstance().getBaseUrl() + "primeRenewed";
    }

    /**
     * js actions.
     */
    public static final class JsActions {
        public static String getArray = "webGetArray";
        public static String logout = "webLogout";
        public static String goPrime = "webGoPrime";
        public static String refresh = "webRefresh";
        public static String userInfo = "webUserInfo";
        public static String primeInfo = "webPrimeInfo";
    }
}
