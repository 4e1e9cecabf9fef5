/*
 * Retrofit interface whose shared INSTANCE fetches the terms index JSON from whatever full URL the
 * caller passes.
 */
package com.dorratec.terms;

import com.dorratec.net.RetrofitService;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

import retrofit2.Call;

interface TermsApi {
    TermsApi INSTANCE = RetrofitService.create(TermsApi.class);

    @Headers("static:host")
    @GET
    Call<ServiceTermsInfo> fetchTermsInfo(@Url String url);
}
