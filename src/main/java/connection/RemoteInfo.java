package connection;

import message.EventMessage;
import message.DeviceInfo;

/**
 * The remote link as the phone's remote features see it: the peer, its connection state and the
 * state message mirrored to it.
 */
public interface RemoteInfo {
    String getDeviceId();

    String getAddress();

    DeviceInfo getDevice();

    boolean isConnected();

    /** The state mirrored to the peer, shared by the remote features. */
    EventMessage getCommandSender();

    void addConnectListener(ConnectListener l);

    void removeConnectListener(ConnectListener l);

    void clearConnectListeners();
}
