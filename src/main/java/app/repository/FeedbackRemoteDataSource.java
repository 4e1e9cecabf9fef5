package app.repository;

import com.dorratec.camplus.data.api.entity.ProductEntity;
import com.dorratec.camplus.data.api.entity.ProductVersionEntity;
import com.dorratec.camplus.data.database.model.Feedback;
import com.dorratec.net.BaseEntity;
import com.dorratec.net.DataListEntity;
import com.dorratec.net.RetrofitService;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The feedback server: products and their versions to report on, and the user's tickets (the
 * user is known by the token every request carries).
 */
public class FeedbackRemoteDataSource {

    public interface FeedbackApi {
        @GET("feedback/products")
        Call<DataListEntity<ProductEntity>> getProducts();

        @GET("feedback/product/versions")
        Call<DataListEntity<ProductVersionEntity>> getProductVersions(@Query("code") String code);

        /**
         * A new ticket, or with "id" the changes of one still to be confirmed.
         */
        @FormUrlEncoded
        @POST("feedback/submit")
        Call<BaseEntity> submitFeedback(@FieldMap Map<String, String> fields);

        /**
         * One page of the user's tickets, newest first; page counts from 1.
         */
        @GET("feedback/list")
        Call<DataListEntity<Feedback>> getFeedbacks(@Query("page") int page, @Query("pageSize") int pageSize);

        @GET("feedback/detail")
        Call<Feedback> getFeedbackDetail(@Query("id") int id);

        @FormUrlEncoded
        @POST("feedback/reply")
        Call<BaseEntity> submitContent(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("feedback/cancel")
        Call<BaseEntity> cancelFeedback(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("feedback/close")
        Call<BaseEntity> closeFeedback(@FieldMap Map<String, String> fields);

        /**
         * Opens a closed ticket again.
         */
        @FormUrlEncoded
        @POST("feedback/activate")
        Call<BaseEntity> activateFeedback(@FieldMap Map<String, String> fields);
    }

    private static volatile FeedbackRemoteDataSource instance;

    public final FeedbackApi api = RetrofitService.create(FeedbackApi.class);

    public static FeedbackRemoteDataSource getInstance() {
        if (instance == null) {
            synchronized (FeedbackRemoteDataSource.class) {
                if (instance == null) {
                    instance = new FeedbackRemoteDataSource();
                }
            }
        }
        return instance;
    }
}
