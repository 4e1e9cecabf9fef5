/*
 * Declares Retrofit endpoints for reading files on a device: three streamed lookups by id, a paged
 * file listing and a per-file detail request. Each method only builds a Call, and nothing is sent
 * until that Call is executed or enqueued.
 */
package devicefiles;

import com.dorratec.device.net.entities.FileList;
import com.dorratec.net.RetrofitService;

import model.FileDetail;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface FileApi {

    /**
     * One shared instance; FileListHelper sends every request through it.
     */
    FileApi service = RetrofitService.create(FileApi.class);

    @Headers("static:host")
    @Streaming
    @GET("http://192.168.2.1/videos")
    Call<ResponseBody> listVideos(@Query("id") String id);

    @Headers("static:host")
    @Streaming
    @GET("http://192.168.2.1/photos")
    Call<ResponseBody> listPhotos(@Query("id") String id);

    @Headers("static:host")
    @Streaming
    @GET("http://192.168.2.1/thumbnails")
    Call<ResponseBody> listThumbnails(@Query("id") String id);

    @Headers("static:host")
    @GET("http://192.168.2.1/v1/file/list")
    Call<FileList> listFiles(@Query("start") int start, @Query("count") int count, @Query("type") String type, @Query("subType")  String subType);

    @Headers("static:host")
    @GET("http://192.168.2.1/v1/file/detail")
    Call<FileDetail> getFileDetail(@Query("id") String id);
}
