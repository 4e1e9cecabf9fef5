package app.observer;

import androidx.annotation.NonNull;

import app.callback.ResultCallback;

import io.reactivex.observers.DisposableObserver;

/**
 * Hands each value of a stream to a {@link ResultCallback} and its error to the callback's
 * onError; the stream's end says nothing more.
 */
public class ResultObserver<T> extends DisposableObserver<T> {
    public final ResultCallback<T> callback;

    public ResultObserver(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(@NonNull T value) {
        callback.onResult(value);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        callback.onError(e);
    }

    @Override
    public void onComplete() {
    }
}
