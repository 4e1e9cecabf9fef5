/*
 * Contract for a packet carrying message data with a typed header, source and target addresses,
 * and byte encoding and decoding.
 */
package packet;

import message.Message2;

public interface Packet<T extends Message2, R extends app.packet.Packet> {
    void setTarget(int src);

    void setData(T data);

    void setSource(int src);

    boolean decode(byte[] src);

    int getLength();

    int getTarget();

    int getSource();

    R getHeader();

    boolean checkHeader();

    boolean isStandard();

    T getData();

    byte[] encode();

    void clear();
}
