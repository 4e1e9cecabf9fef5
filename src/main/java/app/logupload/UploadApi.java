package app.logupload;

import eh.j_2;
import eh.l_2;
import eh.o_2;
import eh.q_2;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Endpoints for uploading log files.
 */
public interface UploadApi {
    /**
     * Built at interface initialization from RetrofitClient.DEFAULT.
     */
    UploadApi api = RetrofitClient.createService(UploadApi.class);

    /**
     * All three calls post to the same path, relative to the base URL.
     */
    @o_2("upload.json")
    Call<ResponseBody> uploadWithParams(@j_2 Map<String, String> params, @eh.a_2 RequestBody file);

    @l_2
    @o_2("upload.json")
    Call<ResponseBody> uploadPart(@q_2 MultipartBody.Part file);

    /**
     * Every part is sent in a single request.
     */
    @l_2
    @o_2("upload.json")
    Call<ResponseBody> uploadParts(@q_2 List<MultipartBody.Part> files);
}
