/*
 * Single-method error sink shared by the callbacks that extend it; it can be implemented as a
 * lambda.
 */
package app.callback;

public interface ErrorCallback {
    void onError(Throwable error);
}
