/*
 * Wraps four form-post endpoints behind public methods that pass every argument through in order.
 * Each method enqueues its call with one shared callback that does nothing, so responses and
 * failures are discarded and the caller gets no result. One instance, made when Holder is first
 * loaded, is reached as Holder.INSTANCE or DeviceApiHolder.BindingApi; both name the same object.
 */
package api;

import com.dorratec.net.BaseEntity;
import com.dorratec.net.RetrofitService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Reports device bindings, usage sessions and activations to the server. Each report is sent in
 * the background and its answer is not waited for.
 */
public class DeviceApi {

    /**
     * The static field is initialised only when Holder is first accessed, so the Retrofit service
     * is not built before that.
     */
    public static class Holder {
        public static final DeviceApi INSTANCE = new DeviceApi();
    }

    public static class DeviceApiHolder {
        /**
         * BindingApi is the same object as Holder.INSTANCE, and reading it loads Holder first.
         */
        public static final DeviceApi BindingApi = Holder.INSTANCE;
    }

    /**
     * Package-private, so code outside the package reaches these endpoints only through the
     * wrapper methods.
     */
    interface Service {
        @FormUrlEncoded
        @POST("device/bind")
        Call<BaseEntity> bindDevice(@Field("userId") int userId, @Field("bindTime") String bindTime,
                                    @Field("activeCode") String activeCode, @Field("bindState") int bindState,
                                    @Field("sn") String sn, @Field("model") String model,
                                    @Field("modelName") String modelName, @Field("deviceName") String deviceName,
                                    @Field("version") String version);

        @FormUrlEncoded
        @POST("device/unbind")
        Call<BaseEntity> unbindDevice(@Field("userId") int userId, @Field("unbindTime") String unbindTime,
                                      @Field("bindState") int bindState, @Field("sn") String sn,
                                      @Field("model") String model, @Field("modelName") String modelName,
                                      @Field("deviceName") String deviceName, @Field("version") String version);

        /**
         * Fields typed Object are converted to text by Retrofit's string converter, which by
         * default calls toString. Any that are null are left out of the form.
         */
        @FormUrlEncoded
        @POST("device/use/report")
        Call<BaseEntity> reportDevice(@Field("userId") int userId, @Field("bts") Object bts, @Field("ets") Object ets,
                                      @Field("duration") Object duration, @Field("count") int count,
                                      @Field("longitude") Object longitude, @Field("latitude") Object latitude,
                                      @Field("sn") String sn, @Field("model") String model,
                                      @Field("modelName") String modelName, @Field("deviceName") String deviceName,
                                      @Field("version") Object version);

        /**
         * There are sixteen fields, and reportActivation must pass them in exactly this order.
         * Many of them are Strings, so swapping two would still compile but would send the wrong
         * values.
         */
        @FormUrlEncoded
        @POST("device/activation/report")
        Call<BaseEntity> reportActivation(@Field("userId") int userId, @Field("activeAt") String activeAt,
                                          @Field("activeCode") String activeCode, @Field("account") String account,
                                          @Field("phoneModel") String phoneModel, @Field("country") String country,
                                          @Field("ex") String ex, @Field("activeStatus") int activeStatus,
                                          @Field("isVisitor") int isVisitor, @Field("longitude") String longitude,
                                          @Field("latitude") String latitude, @Field("sn") String sn,
                                          @Field("model") String model, @Field("modelName") String modelName,
                                          @Field("deviceName") String deviceName, @Field("version") Object version);
    }

    /**
     * Created when each DeviceApi instance is constructed, and used for all four reports.
     */
    private final Service service = RetrofitService.create(Service.class);

    /**
     * enqueue requires a callback, and this single stateless one is shared by every call. It
     * discards both the response, including any error status code, and any network failure.
     */
    private static final Callback<BaseEntity> IGNORED = new Callback<BaseEntity>() {
        @Override
        public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        }

        @Override
        public void onFailure(Call<BaseEntity> call, Throwable t) {
        }
    };

    /**
     * Returns as soon as the call is queued. bindTime and bindState are sent exactly as the caller
     * supplies them.
     */
    public void bindDevice(int userId, String bindTime, String activeCode, int bindState, String sn,
                           String model, String modelName, String deviceName, String version) {
        service.bindDevice(userId, bindTime, activeCode, bindState, sn, model, modelName, deviceName, version)
                .enqueue(IGNORED);
    }

    public void unbindDevice(int userId, String unbindTime, int bindState, String sn,
                             String model, String modelName, String deviceName, String version) {
        // Sends the same device fields as bindDevice but no activeCode, with unbindTime in place
        // of bindTime.
        service.unbindDevice(userId, unbindTime, bindState, sn, model, modelName, deviceName, version)
                .enqueue(IGNORED);
    }

    public void reportDevice(int userId, Object bts, Object ets, Object duration, int count, Object longitude,
                             Object latitude, String sn, String model, String modelName, String deviceName,
                             Object version) {
        // The times, duration, location and version are sent as their toString text, so callers
        // can pass numbers or strings.
        service.reportDevice(userId, bts, ets, duration, count, longitude, latitude, sn, model, modelName,
                deviceName, version).enqueue(IGNORED);
    }

    public void reportActivation(int userId, String activeAt, String activeCode, String account, String phoneModel,
                                 String country, String ex, int activeStatus, int isVisitor, String longitude,
                                 String latitude, String sn, String model, String modelName, String deviceName,
                                 Object version) {
        // No check is made on activeStatus, isVisitor or the location strings; they are forwarded
        // unchanged, and nothing waits for the server's reply.
        service.reportActivation(userId, activeAt, activeCode, account, phoneModel, country, ex, activeStatus,
                isVisitor, longitude, latitude, sn, model, modelName, deviceName, version).enqueue(IGNORED);
    }
}
