package api;

import com.dorratec.camplus.data.api.entity.LutListBean;
import com.dorratec.camplus.data.api.entity.LutTypeListBean;
import com.dorratec.camplus.data.api.entity.SplashEntity;
import com.dorratec.camplus.data.api.entity.VersionInfoEntity;
import com.dorratec.net.BaseEntity;
import com.dorratec.net.RetrofitService;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The app's API: app updates, the LUT catalogue and the splash ads.
 */
public interface ApiClient {

    ApiClient INSTANCE = RetrofitService.create(ApiClient.class);

    ApiClient service = INSTANCE;

    /**
     * Whether version is the latest of the platform, channel and product; develop "1" also
     * counts develop versions.
     */
    @GET("app/version/check")
    Observable<VersionInfoEntity> checkVersion(@Query("platform") String platform,
                                               @Query("channel") String channel,
                                               @Query("version") String version,
                                               @Query("product") String product,
                                               @Query("develop") String develop);

    /**
     * The latest version of the platform, channel and product.
     */
    @GET("app/version/query")
    Observable<VersionInfoEntity> queryVersion(@Query("platform") String platform,
                                               @Query("channel") String channel,
                                               @Query("product") String product,
                                               @Query("develop") String develop);

    @GET("lut/all")
    Call<LutListBean> getAllLutList(@Query("lang") String language);

    /**
     * One page: "page" (from 1) and "pageSize".
     */
    @GET("lut/list")
    Call<LutListBean> getLutList(@QueryMap Map<String, String> map);

    @GET("lut/type/list")
    Call<LutTypeListBean> getLutTypeList();

    @GET("lut/report")
    Call<BaseEntity> reportResource(@Query("resId") String resId);

    @GET("splash")
    Call<SplashEntity> getSplash(@Query("lang") String languageTag);

    @GET("splash/report")
    Call<BaseEntity> reportSplash(@Query("id") int id);
}
