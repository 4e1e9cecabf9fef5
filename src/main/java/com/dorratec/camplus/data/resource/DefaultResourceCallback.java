package com.dorratec.camplus.data.resource;

import com.dorratec.net.BaseEntity;

import retrofit2.Call;
import retrofit2.Response;

public class DefaultResourceCallback<T extends BaseEntity> extends ResourceCallback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A successful response is passed on as success with its body; any other status as an error.
        if (!response.isSuccessful()) {
            getCallback().onError(new RuntimeException("HTTP " + response.code()), response.code(), response.message());
            return;
        }
        getCallback().onSuccess(response.body());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Failures always report code 0 and an empty message.
        getCallback().onError(t, 0, "");
    }
}
