package api;

import com.dorratec.camplus.data.api.entity.AdvertisementEntity;
import com.dorratec.net.RetrofitService;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AdApi {

    AdApi service = RetrofitService.create(AdApi.class);

    /**
     * The ads of one placement ("share_banner", "popup_ad"), in the language given.
     */
    @GET("advertisement")
    Single<AdvertisementEntity> getAdvertisement(@Query("type") String type, @Query("lang") String language);
}
