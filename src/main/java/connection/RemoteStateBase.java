package connection;

import message.EventMessage;
import message.DeviceInfo;

/**
 * Base of the phone's remote features: listens to the link from creation until release and reads
 * the peer and the shared state through it.
 */
public abstract class RemoteStateBase implements ConnectListener {
    private final RemoteInfo remoteInfo;

    public RemoteStateBase(RemoteInfo remoteInfo) {
        this.remoteInfo = remoteInfo;
        remoteInfo.addConnectListener(this);
    }

    @Override
    public void onConnectChanged(boolean connect) {
        onConnectionChanged(connect);
    }

    public void onConnectionChanged(boolean connect) {
    }

    public void release() {
        remoteInfo.removeConnectListener(this);
    }

    public boolean isConnected() {
        return remoteInfo.isConnected();
    }

    public String getAddress() {
        return remoteInfo.getAddress();
    }

    public String getDeviceId() {
        return remoteInfo.getDeviceId();
    }

    public DeviceInfo getDevice() {
        return remoteInfo.getDevice();
    }

    public EventMessage getStateInfo() {
        return remoteInfo.getCommandSender();
    }
}
