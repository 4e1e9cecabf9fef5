/*
 * Subscribes a ResultObserver wrapping the given ResultCallback to the observable, and returns
 * that same observer from subscribeWith.
 */
package app.device;

import app.callback.ResultCallback;

import app.observer.ResultObserver;

import io.reactivex.Observable;

public final class ObservableFactory {
    public static io.reactivex.Observer subscribe(ResultCallback resultCallback, Observable observable) {
        return observable.subscribeWith(new ResultObserver(resultCallback));
    }
}
