/*
 * Builds the single Retrofit instance for log uploads when the class loads, using
 * NetConfiguration's timeout and interceptors and the upload base URL; createService makes API
 * proxies from it.
 */
package app.logupload;

import com.dorratec.net.NetConfiguration;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Retrofit client.
 */

public class RetrofitClient {
    public static final RetrofitClient DEFAULT = new RetrofitClient();
    public Retrofit service;

    public RetrofitClient() {
        service = buildRetrofit(NetConfiguration.getInstance());
    }

    public static <T> T createService(Class<T> service) {
        return DEFAULT.service.create(service);
    }

    public final Retrofit buildRetrofit(NetConfiguration configuration) {
        // One configured timeout, in milliseconds, covers connect, read and write, and NO_PROXY
        // bypasses any system proxy.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(configuration.getTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(configuration.getTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(configuration.getTimeout(), TimeUnit.MILLISECONDS)
                .addInterceptor(configuration.getRequestInterceptor())
                .proxy(Proxy.NO_PROXY);
        // The log interceptor is added after the request interceptor, so it sees the request as
        // that interceptor left it.
        if (NetConfiguration.getInstance().isLogEnable()) {
            builder.addInterceptor(configuration.getLogInterceptor());
        }

        return new Retrofit
                .Builder()
                .client(builder.build())
                .baseUrl(LogUploader.LOGAN_URL)
                .build();
    }
}
