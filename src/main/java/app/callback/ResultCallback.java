/*
 * Callback for one typed result; onError defaults to nothing, so a lambda can provide onResult
 * alone.
 */
package app.callback;

public interface ResultCallback<T> extends ErrorCallback {
    @Override
    default void onError(Throwable e) {

    }

    void onResult(T result);
}
