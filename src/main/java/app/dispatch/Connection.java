package app.dispatch;

import androidx.annotation.NonNull;

import message.DeviceInfo;

import packet.Packet4;

/**
 * A paired peer: its device and its last heartbeat. It expires when no heartbeat came within the
 * timeout, or once closed.
 */
public class Connection {
    public static final long HEARTBEAT_TIMEOUT_MS = 30_000L;

    @NonNull
    public final DeviceInfo deviceInfo;
    public final Packet4 packet = new Packet4();
    public volatile long heartbeatTime = System.currentTimeMillis();
    public volatile boolean closed;

    public Connection(@NonNull DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        packet.getData().updateHeartbeat(0, heartbeatTime);
    }

    @NonNull
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public Packet4 getPacket() {
        return packet;
    }

    public void setHeartbeatTime(long time) {
        heartbeatTime = time;
    }

    public boolean isExpired() {
        return closed || System.currentTimeMillis() - heartbeatTime > HEARTBEAT_TIMEOUT_MS;
    }

    public void close() {
        closed = true;
    }
}
