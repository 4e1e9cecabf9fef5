/*
 * Declares Retrofit endpoints for device activation. One sends a form-encoded report of activation
 * details, one checks activation by serial number, and one requests an activation code. The report
 * returns an RxJava Observable so DeviceActivator can chain it and turn the reply into a success
 * flag. The other two return Call objects. A single proxy built by RetrofitService.create is
 * shared through the API constant.
 */
package device;

import com.dorratec.device.data.remote.entity.ActivationEntity;
import com.dorratec.device.data.remote.entity.FreeLoginData;
import com.dorratec.net.BaseEntity;
import com.dorratec.net.RetrofitService;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Observable;

import retrofit2.Call;

public interface ActivationApi {

    String SERVICE_NAME = "service";

    String BASE_URL_KEY = "base_url:service";

    @POST("add_app_device_activation_info")
    @FormUrlEncoded
    Observable<BaseEntity> addActivationInfo(
            @Field("userId") int userId,
            @Field("account") String account,
            @Field("serialNum") String serialNum,
            @Field("deviceModel") int deviceModel,
            @Field("deviceName") String deviceName,
            @Field("appVersion") String appVersion,
            @Field("longitude") String longitude,
            @Field("latitude") String latitude,
            @Field("activeCode") String activeCode,
            @Field("activeAt") String activeAt,
            @Field("activeStatus") String activeStatus,
            @Field("isVisitor") int isVisitor,
            @Field("ex") String ex,
            @Field("unreport_log") int unreportLog
    );

    /**
     * Returns a Call rather than Observable, so the caller chooses whether to execute
     * synchronously or enqueue.
     */
    @GET("device/active/check")
    Call<FreeLoginData> checkActivation(@Query("sn") String sn);

    /**
     * Each argument becomes a URL query parameter, and nothing is sent until the caller runs
     * execute or enqueue on the returned Call.
     */
    @GET("get_device_activation_code")
    Call<ActivationEntity> getActivationCode(@Query("userId") int userId,
                                             @Query("deviceModel") int deviceModel,
                                             @Query("deviceName") String deviceName,
                                             @Query("serialNum") String serialNum,
                                             @Query("longitude") String longitude,
                                             @Query("latitude") String latitude);

    /**
     * Interface fields are implicitly static and final, so this proxy is created once, when the
     * interface is initialized.
     */
    ActivationApi API = RetrofitService.create(ActivationApi.class);

}
