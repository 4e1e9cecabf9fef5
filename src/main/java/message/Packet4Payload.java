/*
 * Carries a heartbeat state and time as the JSON payload of a heartbeat packet; updateHeartbeat
 * sets both at once.
 */
package message;

import com.dorratec.remoteprotocol.constant.ProtoType;

/**
 * The data of a heartbeat packet: the sender's heartbeat state and when it beat last (ms).
 */
public class Packet4Payload extends JsonMessage {
    private int heartbeatState;
    private long heartbeatTime;

    public int getHeartbeatState() {
        return heartbeatState;
    }

    public long getHeartbeatTime() {
        return heartbeatTime;
    }

    public void updateHeartbeat(int state, long time) {
        heartbeatState = state;
        heartbeatTime = time;
    }

    @Override
    public ProtoType getProtoType() {
        return ProtoType.HEARTBEAT;
    }

    @Override
    public void clear() {
        // Both fields become zero. parse applies this before filling, so a payload that lacks a
        // field reads it as 0.
        heartbeatState = 0;
        heartbeatTime = 0;
    }

    /**
     * Copies the two fields directly, unlike the other payloads, which clone by a JSON round trip,
     * so this copy never goes through parse.
     */
    @Override
    public Packet4Payload clone() {
        Packet4Payload copy = new Packet4Payload();
        copy.updateHeartbeat(heartbeatState, heartbeatTime);
        return copy;
    }
}
