package app.observer;

import app.callback.ResultCallback;

/**
 * The {@link ResultObserver} under the name the buffered factory gives it.
 */
public class CallbackObserver<T> extends ResultObserver<T> {

    public CallbackObserver(ResultCallback<T> callback) {
        super(callback);
    }
}
