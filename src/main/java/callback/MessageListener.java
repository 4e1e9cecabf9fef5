package callback;

import app.dispatch.MessageEnvelope;

/**
 * Told of each decoded remote-control packet that no waiting request took, by its type.
 */
public interface MessageListener {
    void onEvent(MessageEnvelope envelope);

    void onStateInfo(MessageEnvelope envelope);

    void onDeviceInfo(MessageEnvelope envelope);

    void onConnect(MessageEnvelope envelope);

    void onHeartbeat(MessageEnvelope envelope);
}
