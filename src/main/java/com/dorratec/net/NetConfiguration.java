package com.dorratec.net;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Settings shared by every request: the user's id and token, the app's version, production and
 * environment, logging, timeout, and the server the requests go to.
 * <p>
 * The server setting: the system property {@link #SERVER_PROPERTY} (for example
 * {@code http://127.0.0.1:8080}), when set, sends every request to that scheme, host and port,
 * keeping its path and query; {@code dorratec.server.<host>} does the same for the requests to one
 * host only, and wins over the first. Unset, each request goes to the URL the code names.
 */
public class NetConfiguration {

    public static final String SERVER_PROPERTY = "dorratec.server";

    /**
     * Base URL of the app's API when no server is set.
     */
    public static final String BASE_URL = "https://api.vendor.example/";

    /**
     * Header of requests whose full URL names its own host; it is not sent.
     */
    public static final String STATIC_HOST = "static";

    private static final NetConfiguration INSTANCE = new NetConfiguration();

    private int userId = -1;
    private String token;
    private String appVersion;
    private String zyProduction;
    private String env;
    private boolean logEnable;
    private boolean maskUserInfo;
    private final long timeout = 15_000L;

    public static NetConfiguration getInstance() {
        return INSTANCE;
    }

    public NetConfiguration putUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public NetConfiguration putToken(String token) {
        this.token = token;
        return this;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public NetConfiguration setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public String getZyProduction() {
        return zyProduction;
    }

    public NetConfiguration setZyProduction(String zyProduction) {
        this.zyProduction = zyProduction;
        return this;
    }

    public String getEnv() {
        return env;
    }

    public NetConfiguration setEnv(String env) {
        this.env = env;
        return this;
    }

    public boolean isLogEnable() {
        return logEnable;
    }

    public NetConfiguration setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
        return this;
    }

    /**
     * Masked, the log shows no token.
     */
    public NetConfiguration maskUserInfo(boolean mask) {
        this.maskUserInfo = mask;
        return this;
    }

    /**
     * Connect, read and write timeout, in milliseconds.
     */
    public long getTimeout() {
        return timeout;
    }

    /**
     * The server set for a host, or null when its requests go where the code names.
     */
    public HttpUrl getServer(String host) {
        String server = System.getProperty(SERVER_PROPERTY + "." + host, System.getProperty(SERVER_PROPERTY));
        return TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
    }

    /**
     * Adds the user's and the app's headers and sends the request to the server setting.
     */
    public Interceptor getRequestInterceptor() {
        return chain -> chain.proceed(prepare(chain.request()));
    }

    public Request prepare(Request request) {
        Request.Builder builder = request.newBuilder().removeHeader(STATIC_HOST);
        if (userId != -1) {
            builder.header("uid", String.valueOf(userId));
        }
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        if (!TextUtils.isEmpty(appVersion)) {
            builder.header("app-version", appVersion);
        }
        if (!TextUtils.isEmpty(zyProduction)) {
            builder.header("production", zyProduction);
        }
        if (!TextUtils.isEmpty(env)) {
            builder.header("env", env);
        }
        HttpUrl server = getServer(request.url().host());
        if (server != null) {
            builder.url(request.url().newBuilder()
                    .scheme(server.scheme()).host(server.host()).port(server.port()).build());
        }
        return builder.build();
    }

    public Interceptor getLogInterceptor() {
        return this::log;
    }

    private Response log(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        if (maskUserInfo && !TextUtils.isEmpty(token)) {
            url = url.replace(token, "***");
        }
        Response response = chain.proceed(request);
        Log.d("Net", request.method() + " " + url + " -> " + response.code());
        return response;
    }
}
