package com.dorratec.net.download;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads a file by its full URL; the body streams as it is read.
 */
public interface DownloadApi {

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);

    /**
     * range is an HTTP range such as "bytes=1024-", to resume a download.
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Header("Range") String range, @Url String url);
}
