/*
 * Holds one interaction message body: a raw id byte, then a code and a value, each a 16-bit
 * unsigned field whose byte order follows isBigEndian(). matches parses a payload into the three
 * fields, and toBytes writes them back in the same five-byte layout.
 */
package interact;

import app.bytes.ByteOps;
import ccs.CcsBody;

/**
 * Interaction item: the message id byte, the 2-byte interact code and the 2-byte value, in the
 * body's byte order.
 */
public class InteractBody extends CcsBody {
    private byte legacyId;
    private int code;
    private int value;

    public byte getLegacyId() {
        return legacyId;
    }

    public void setLegacyId(byte legacyId) {
        this.legacyId = legacyId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public boolean matches(byte[] bs) {
        // Fewer than five bytes fail without touching any field; bytes after the fifth are
        // ignored.
        if (bs.length < 5) {
            return false;
        }
        legacyId = bs[0];
        // Bytes 1-2 hold the code and bytes 3-4 the value, both read in the body's byte order.
        code = ByteOps.packUnsignedShortOrdered(bs[1], bs[2], isBigEndian());
        value = ByteOps.packUnsignedShortOrdered(bs[3], bs[4], isBigEndian());
        return true;
    }

    @Override
    public byte[] toBytes() {
        // Both fields are written two bytes wide, in the order matches reads them.
        byte[] c = ByteOps.intToBytesOfWidth(code, 2, isBigEndian());
        byte[] v = ByteOps.intToBytesOfWidth(value, 2, isBigEndian());
        return new byte[]{legacyId, c[0], c[1], v[0], v[1]};
    }

    @Override
    public void clear() {
        legacyId = 0;
        code = 0;
        value = 0;
    }
}
