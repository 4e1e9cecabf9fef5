package app.protocol;

import java.nio.ByteBuffer;

/**
 * Contract for a whole message: header and Frame body, parsing, encoding, age and enable state.
 */
public interface MessageBody<H extends MessageHeader, B extends Frame> {
    int getLength();

    boolean parse(byte[] bs);

    boolean tryParse(ByteBuffer b);

    byte[] toBytes();

    boolean isValid();

    boolean parseFrom(byte[] bs);

    H getHeader();

    B getBody();

    void clear();

    void setHeader(H header);

    void setBody(B body);

    String getTag();

    /**
     * Tags come from getTag; a message that keeps none ignores this.
     */
    default void setTag(String tag) {
    }

    long getAge();

    void updateTimestamp();

    public void setEnabled(boolean sign);

    boolean isEnabled();

    /**
     * Names are discarded unless a message keeps one.
     */
    default void setName(String name) {
    }
}
