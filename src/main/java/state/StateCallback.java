package state;

/**
 * Told of the state the remote peer reports.
 */
public interface StateCallback {
}
