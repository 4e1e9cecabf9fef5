/*
 * Subscribes a CallbackObserver wrapping the given ResultCallback to the observable, and returns
 * that observer as subscribeWith hands it back.
 */
package app.device;

import app.callback.ResultCallback;

import app.observer.CallbackObserver;

import io.reactivex.Observable;

public final class BufferedObservableFactory {
    public static io.reactivex.Observer subscribe(ResultCallback resultCallback, Observable observable) {
        return observable.subscribeWith(new CallbackObserver<>(resultCallback));
    }
}
