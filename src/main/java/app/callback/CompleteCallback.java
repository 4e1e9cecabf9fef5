/*
 * Completion callback; onError defaults to doing nothing, so a lambda can supply onComplete alone.
 */
package app.callback;

public interface CompleteCallback extends ErrorCallback {
    @Override
    default void onError(Throwable e) {

    }

    void onComplete();
}
