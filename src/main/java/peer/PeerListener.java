package peer;

/**
 * Told of remote peers found on the network.
 */
public interface PeerListener {
}
