package com.dorratec.terms;

import com.dorratec.net.RetrofitService;

import eh.f_2;
import eh.k_2;
import eh.y_2;

import retrofit2.Call;

interface TermsApi {
    /**
     * Shared instance, created once when the interface is first used.
     */
    TermsApi INSTANCE = RetrofitService.create(TermsApi.class);

    @k_2("static:host")
    @f_2
    Call<ServiceTermsInfo> fetchTermsInfo(@y_2 String url);
}
