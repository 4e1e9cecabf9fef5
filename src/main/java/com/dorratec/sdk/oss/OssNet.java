/*
 * Declares the Retrofit endpoint that returns the encrypted STS credentials; the shared api
 * instance is created once, when the interface is first used.
 */
package com.dorratec.sdk.oss;

import com.dorratec.net.RetrofitService;

import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Observable;

interface OssNet {
    OssNet api = RetrofitService.create(OssNet.class);

    @GET("oss/sts")
    Observable<Result> getSts(@Query("platform") String platform,
                       @Query("pass_name") String passName,
                       @Query("secret") String secret,
                       @Query("token") String token);
}
