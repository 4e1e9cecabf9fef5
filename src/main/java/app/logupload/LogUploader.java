/*
 * Static helpers that send log files to the upload endpoint through UploadApi, each enqueuing an
 * asynchronous call that reports to the given Retrofit callback. uploadFile and uploadFiles send
 * multipart forms whose parts are all named file and carry the file's name. uploadFileWithParams
 * instead sends a hand-built multipart body with the map as request headers. configureNetwork
 * fills empty NetConfiguration fields; its logging flag only takes effect if it runs before
 * UploadApi is first used, because RetrofitClient reads that flag when it is built.
 */
package app.logupload;

import android.text.TextUtils;

import com.dorratec.common.util.AppUtil;
import com.dorratec.net.NetConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.config.BuildConfig;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Callback;

/**
 * Upload log file.
 */

public class LogUploader {
    public static final String LOGAN_URL = "https://logs.example/logan_web_war/logan/";

    public static void configureNetwork() {
        NetConfiguration configuration = NetConfiguration.getInstance();
        // Each field keeps a non-empty existing value; logging stays on if it is already enabled
        // and is turned on in debug builds.
        configuration.setZyProduction(TextUtils.isEmpty(configuration.getZyProduction()) ?
                        AppUtil.getProduction(): configuration.getZyProduction())
                .setAppVersion(TextUtils.isEmpty(configuration.getAppVersion()) ?
                        AppUtil.getVersionName(): configuration.getAppVersion())
                .setEnv(TextUtils.isEmpty(configuration.getEnv()) ? "ENV" : configuration.getEnv())
                .setLogEnable(configuration.isLogEnable() || BuildConfig.DEBUG);
    }

    public static void uploadFile(File file, Callback<ResponseBody> callback) {
        RequestBody request = RequestBody.create(MultipartBody.FORM, file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), request);
        UploadApi.api.uploadPart(filePart).enqueue(callback);
    }

    public static void uploadFilePath(String filePath, Callback<ResponseBody> callback) {
        uploadFile(new File(filePath), callback);
    }

    public static void uploadFileWithParams(Map<String, String> params, File file, Callback<ResponseBody> callback) {
        // A null map falls back to the plain multipart upload with no extra headers.
        if (params == null) {
            uploadFile(file, callback);
            return;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MultipartBody.FORM, file));
        UploadApi.api.uploadWithParams(params, builder.build()).enqueue(callback);
    }

    public static void uploadFiles(File[] files, Callback<ResponseBody> callback) {
        // An empty array still sends a request, with no parts.
        List<MultipartBody.Part> fileParts = new ArrayList<>();
        for (File logFile: files) {
            RequestBody request = RequestBody.create(MultipartBody.FORM, logFile);
            fileParts.add(MultipartBody.Part.createFormData("file", logFile.getName(), request));
        }
        UploadApi.api.uploadParts(fileParts).enqueue(callback);
    }
}
