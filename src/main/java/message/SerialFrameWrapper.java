package message;

import app.protocol.LocalInteractMessage;

/**
 * Carries a 7-byte serial frame over the command channel.
 */
public class SerialFrameWrapper<T extends LocalInteractMessage> extends WrappedMessage<T> {

    public void setFrame(T frame) {
        setInner(frame);
    }

    public T getFrame() {
        return getInner();
    }
}
