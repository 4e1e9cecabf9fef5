package message;

import app.protocol.BaseMessage;

/**
 * Carries a BLE message over the command channel.
 */
public class BleMessageWrapper<T extends BaseMessage> extends WrappedMessage<T> {

    public void setMessage(T message) {
        setInner(message);
    }

    public T getMessage() {
        return getInner();
    }
}
