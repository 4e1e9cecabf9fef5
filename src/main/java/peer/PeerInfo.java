package peer;

import app.dispatch.MessageEnvelope;
import com.dorratec.proto.ZYEnumDefine;
import message.Packet1Payload;
import packet.Packet1;

/**
 * Told of the pairing steps a remote peer takes: its connect request, its answers and its leaving.
 * Each call carries the received connect packet and the peer's address as topic.
 */
public interface PeerInfo {
    void onConnectRequest(MessageEnvelope<Packet1Payload, Packet1> receiveData);

    void onDisconnect(MessageEnvelope<Packet1Payload, Packet1> receiveData);

    void onConnectAgreeReply(MessageEnvelope<Packet1Payload, Packet1> receiveData);

    void onConnectCancel(MessageEnvelope<Packet1Payload, Packet1> receiveData);

    void onActionTimeout(MessageEnvelope<Packet1Payload, Packet1> receiveData, ZYEnumDefine.ConnectAction action);
}
