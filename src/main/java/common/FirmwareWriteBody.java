package common;

import app.bytes.ByteArrays;
import app.bytes.ByteOps;
import ccs.CcsBody;

/**
 * Firmware write item: the 2-byte offset (the chunk index), then the chunk's bytes, as the file
 * transfer item puts its fixed fields before its text. An acknowledgement may carry no bytes.
 */
public class FirmwareWriteBody extends CcsBody {
    private short offset;
    private byte[] data = new byte[0];

    public short getOffset() {
        return offset;
    }

    public void setOffset(short offset) {
        this.offset = offset;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public boolean matches(byte[] bs) {
        if (bs == null || bs.length < 2) {
            return false;
        }
        offset = ByteOps.packShortOrdered(bs[0], bs[1], isBigEndian());
        data = ByteArrays.copyFrom(bs, 2);
        return true;
    }

    @Override
    public byte[] toBytes() {
        return ByteArrays.concatBytes(ByteOps.shortToBytes(offset, isBigEndian()), data);
    }

    @Override
    public void clear() {
        offset = 0;
        data = new byte[0];
    }
}
