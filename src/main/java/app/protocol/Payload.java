package app.protocol;

import app.bytes.ByteOps;

/**
 * The two bytes after a remote-control packet's head code: the sequence id, big-endian. Two
 * packets with the same id are the same packet (DuplicateFilter).
 */
public class Payload {
    public final int seqId;

    public Payload(int seqId) {
        this.seqId = seqId & 0xFFFF;
    }

    public Payload(byte[] bytes) {
        this(ByteOps.packUnsignedShortOrdered(bytes[0], bytes[1], true));
    }

    /**
     * A payload with the next sequence id.
     */
    public static Payload create() {
        return new Payload(SeqIdGenerator.nextId());
    }

    /**
     * The payload of a packet that answers no sequence: id 0.
     */
    public static Payload standard() {
        return new Payload(0);
    }

    public int getCode() {
        return seqId;
    }

    public byte[] getCodeByte() {
        return ByteOps.intToBytesOfWidth(seqId, 2, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Payload && ((Payload) o).seqId == seqId;
    }

    @Override
    public int hashCode() {
        return seqId;
    }

    @Override
    public String toString() {
        return "Payload{" + seqId + '}';
    }
}
