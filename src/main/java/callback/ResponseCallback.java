package callback;

/**
 * Told when a request sent to a port has been sent out.
 */
public interface ResponseCallback {
    void onComplete();
}
