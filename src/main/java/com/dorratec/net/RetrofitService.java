package com.dorratec.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the Retrofit services of the app's API, at {@link NetConfiguration#BASE_URL}, with the
 * headers and the server setting of {@link NetConfiguration}.
 */
public class RetrofitService {

    private static volatile Retrofit retrofit;

    public static <T> T create(Class<T> service) {
        return getRetrofit().create(service);
    }

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (RetrofitService.class) {
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder()
                            .baseUrl(NetConfiguration.BASE_URL)
                            .client(newClient(NetConfiguration.getInstance().getTimeout()))
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            // Callbacks on the main thread, as Retrofit's Android platform gives
                            // them (the callers set LiveData values in them).
                            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                            .build();
                }
            }
        }
        return retrofit;
    }

    /**
     * A client with the request interceptor, and the log one when logging is on.
     */
    public static OkHttpClient newClient(long timeoutMillis) {
        NetConfiguration configuration = NetConfiguration.getInstance();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .addInterceptor(configuration.getRequestInterceptor());
        if (configuration.isLogEnable()) {
            builder.addInterceptor(configuration.getLogInterceptor());
        }
        return builder.build();
    }
}
