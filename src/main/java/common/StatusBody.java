package common;

import app.bytes.ByteArrays;
import ccs.CcsBody;

/**
 * Body of a 0x18 status message: one item code byte, then the item's own bytes. A frame with
 * another item code is not this body's.
 */
public abstract class StatusBody extends CcsBody {

    protected abstract int getCode();

    protected abstract byte[] encodeItem();

    protected abstract boolean decodeItem(byte[] data);

    @Override
    public boolean matches(byte[] bs) {
        if (bs == null || bs.length < 1 || (bs[0] & 0xff) != getCode()) {
            return false;
        }
        return decodeItem(ByteArrays.copyFrom(bs, 1));
    }

    @Override
    public byte[] toBytes() {
        return ByteArrays.concatBytes(new byte[]{(byte) getCode()}, encodeItem());
    }
}
