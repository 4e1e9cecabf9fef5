package com.dorratec.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import userstate.NetCallback2;

/**
 * Callback of a server request, for a Retrofit {@link Call} or an Observable. A body with errcode 0
 * goes to onSuccess; a body with another errcode goes to onExpectedError; no body, an HTTP error
 * or a failed request goes to onError, with code -1 when the request never got an answer.
 */
public abstract class NetCallback<T> implements Callback<T>, Observer<T> {

    public abstract void onSuccess(T response);

    public abstract void onError(Throwable t, int code, String msg);

    /**
     * An answer that carries an entity with a non-zero errcode. By default it is an error.
     */
    public void onExpectedError(T entity, int errorCode) {
        onError(null, errorCode, entity instanceof BaseEntity ? ((BaseEntity) entity).errmsg : "");
    }

    private void dispatch(T body) {
        if (body instanceof BaseEntity && ((BaseEntity) body).errcode != 0) {
            onExpectedError(body, ((BaseEntity) body).errcode);
        } else {
            onSuccess(body);
        }
    }

    private void dispatchError(Throwable t) {
        if (t instanceof HttpException) {
            HttpException e = (HttpException) t;
            NetCallback2.notifyHttpError(e.code());
            onError(t, e.code(), e.message());
        } else {
            onError(t, -1, t.getMessage());
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful()) {
            dispatchError(new HttpException(response));
        } else if (response.body() == null) {
            onError(null, response.code(), "empty body");
        } else {
            dispatch(response.body());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        dispatchError(t);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        dispatch(t);
    }

    @Override
    public void onError(Throwable e) {
        dispatchError(e);
    }

    @Override
    public void onComplete() {
    }
}
