package connection;

/**
 * Told when the remote peer connects or disconnects.
 */
public interface ConnectListener {
    void onConnectChanged(boolean connect);
}
