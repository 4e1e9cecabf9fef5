/*
 * Holds one value that is read from and written as two bytes through ByteOps. The enabled flag is
 * passed in both directions, so setFlag affects decoding and encoding alike.
 */
package app.codec;

import app.bytes.ByteOps;
import app.protocol.Frame;

public class ValueCodec implements Frame {
    public int value;

    public boolean enabled = true;

    @Override
    public boolean matches(byte[] data) {
        // data needs at least two elements or the indexing throws; the decoded value is never
        // rejected, so matches always returns true.
        this.value = ByteOps.packUnsignedShortOrdered(data[0], data[1], this.enabled);

        return true;
    }

    @Override
    public boolean isValid() {
        return this.enabled;
    }

    @Override
    public byte[] toBytes() {
        return ByteOps.intToBytesOfWidth(value, 2, this.enabled);
    }

    @Override
    public void clear() {
        this.value = 0;
        enabled = true;
    }

    @Override
    public void setFlag(boolean flag) {
        this.enabled = flag;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
