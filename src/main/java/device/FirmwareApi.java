/*
 * Declares Retrofit endpoints for a ping, a firmware comparison, a JSON product-info upload and a
 * device-use check. The firmware comparison takes a code, a version and a language. Every method
 * returns a Call that the caller executes or enqueues itself. DeviceActivator executes getFirmware
 * synchronously. The proxy is built once through RetrofitService.create and shared as API.
 */
package device;

import com.dorratec.device.data.remote.entity.AppProductionList;
import com.dorratec.device.data.remote.entity.FirmwareEntity;
import com.dorratec.net.BaseEntity;
import com.dorratec.net.RetrofitService;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import retrofit2.Call;

public interface FirmwareApi {

    @GET("ping")
    Call<BaseEntity> ping();

    /**
     * 对比固件
     */
    @GET("firmware_update")
    Call<FirmwareEntity> getFirmware(@Query("code") int serial,
                                     @Query("version") String version,
                                     @Query("lang") String lang);


    /**
     * 发送产品信息给服务器
     */
    @Headers("content-type:application/json")
    @POST("add_app_production_info")
    Call<BaseEntity> addProductionInfo(@Body AppProductionList appProductionList);

    /**
     * All five values, the token included, are sent as query parameters, so they appear in the
     * request URL.
     */
    @GET("device/use/check")
    Call<BaseEntity> checkDeviceUse(@Query("sn") String sn,
                                    @Query("longitude") String longitude,
                                    @Query("latitude") String latitude,
                                    @Query("userId") String userId,
                                    @Query("token") String token);


    /**
     * Interface fields are implicitly static and final, so this proxy is built once, when the
     * interface is initialized.
     */
    FirmwareApi API = RetrofitService.create(FirmwareApi.class);

}
