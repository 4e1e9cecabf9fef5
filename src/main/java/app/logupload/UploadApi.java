/*
 * Retrofit endpoints that each POST to upload.json under the log base URL; the shared api proxy is
 * created once, when the interface is first initialized.
 */
package app.logupload;

import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public interface UploadApi {
    UploadApi api = RetrofitClient.createService(UploadApi.class);

    /**
     * Not multipart: the map goes out as HTTP headers and the body is sent as given.
     */
    @POST("upload.json")
    Call<ResponseBody> uploadWithParams(@HeaderMap Map<String, String> params, @retrofit2.http.Body RequestBody file);

    @Multipart
    @POST("upload.json")
    Call<ResponseBody> uploadPart(@Part MultipartBody.Part file);

    @Multipart
    @POST("upload.json")
    Call<ResponseBody> uploadParts(@Part List<MultipartBody.Part> files);
}
