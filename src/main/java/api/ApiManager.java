/*
 * Provides one lazily created Retrofit service for the captcha's first step. requestGeetestApi1
 * sends that request asynchronously, passing the current time in milliseconds as t.
 */
package api;

import com.dorratec.net.RetrofitService;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The captcha's service: its first step (api1) gives the parameters the captcha starts with.
 */
public enum ApiManager {
    INSTANCE;

    private volatile Service service;

    public Service getService() {
        if (service == null) {
            service = RetrofitService.create(Service.class);
        }
        return service;
    }

    public interface Service {

        @GET("geetest/api1")
        Call<JsonObject> geetestApi1(@Query("t") long time);

        default void requestGeetestApi1(Callback<JsonObject> callback) {
            // enqueue runs the call off the caller's thread and reports to the callback. Because t
            // changes on every call, no two requests carry the same query.
            geetestApi1(System.currentTimeMillis()).enqueue(callback);
        }
    }
}
