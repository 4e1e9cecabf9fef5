package com.dorratec.net.download;

import com.dorratec.net.RetrofitService;

import okhttp3.HttpUrl;

import retrofit2.Retrofit;

public class DownloadService {

    /**
     * A Retrofit at the host of url, with a timeout in seconds.
     */
    public static Retrofit getDownloadRetrofit(String url, int timeout) {
        return new Retrofit.Builder()
                .baseUrl(HttpUrl.get(url).resolve("/"))
                .client(RetrofitService.newClient(timeout * 1000L))
                .build();
    }
}
