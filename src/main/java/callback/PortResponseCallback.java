package callback;

/**
 * Told of the answer to a request sent to a port.
 */
public interface PortResponseCallback {
}
