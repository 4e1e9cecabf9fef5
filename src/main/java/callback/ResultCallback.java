package callback;

/**
 * The outcome of a step that either succeeds or fails, without a value.
 */
public interface ResultCallback {
    void onSuccess();

    void onFail();
}
