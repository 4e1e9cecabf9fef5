package protocol;

import app.protocol.Frame;
import app.protocol.MessageHeader;

/**
 * A message as a queued BLE write handles it: the bytes to send, whether a reply is awaited,
 * which frames are its reply and how a reply is read into it (the message's own codec).
 */
public interface MessageBody<H extends MessageHeader, F extends Frame> extends app.protocol.MessageBody<H, F> {

    boolean expectsResponse();

    default byte[] encode() {
        return toBytes();
    }

    /** A frame is the reply when the message takes it as its own (same code or id). */
    default boolean matches(byte[] bytes) {
        return parseFrom(bytes);
    }

    default boolean decode(byte[] bytes) {
        return parse(bytes);
    }
}
