package app.device;

import app.callback.ResultCallback;

import app.observer.ResultObserver;

import pe.z_2;

public final class ObservableFactory {
    /**
     * Every call makes a new ResultObserver around the callback, so no observer is shared.
     */
    public static pe.g0_2 subscribe(ResultCallback resultCallback, z_2 observable) {
        return observable.i(new ResultObserver(resultCallback));
    }
}
