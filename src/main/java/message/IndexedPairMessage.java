/*
 * Sends an index through the 0x06 device-query item and reads back the two 16-bit values the
 * device holds under it. setIndex fills the request, and once the reply is decoded into the same
 * Body, getFirst and getSecond read the values.
 */
package message;

import app.bytes.ByteArrays;
import app.bytes.ByteOps;
import common.StatusBody;

/**
 * Item 0x06 of the device queries: an index byte, then the two 2-byte values stored under it,
 * which the reply fills.
 */
public class IndexedPairMessage extends DeviceQueryMessage<IndexedPairMessage.Body> {

    public IndexedPairMessage() {
        super(new Body());
    }

    @Override
    public String getTag() {
        return "0x06|索引数值对";
    }

    public IndexedPairMessage setIndex(int index) {
        getBody().index = index;
        return this;
    }

    /**
     * first is a short, so the int returned is sign-extended: a stored 0xFFFF reads as -1.
     */
    public int getFirst() {
        return getBody().first;
    }

    public int getSecond() {
        return getBody().second;
    }

    public static class Body extends StatusBody {
        int index;
        short first;
        short second;

        @Override
        protected int getCode() {
            return 0x06;
        }

        @Override
        protected byte[] encodeItem() {
            // Five bytes in all. The index is cast to one byte, so an index of 256 goes out as 0,
            // and the two shorts follow in the byte order isBigEndian() picks.
            return ByteArrays.concatBytes(new byte[]{(byte) index}, ByteOps.shortToBytes(first, isBigEndian()),
                    ByteOps.shortToBytes(second, isBigEndian()));
        }

        @Override
        protected boolean decodeItem(byte[] data) {
            // Fewer than five bytes fails; any bytes past the fifth are ignored.
            if (data.length < 5) {
                return false;
            }
            // Masking keeps the index in 0 to 255 rather than letting it go negative.
            index = data[0] & 0xff;
            first = ByteOps.packShortOrdered(data[1], data[2], isBigEndian());
            second = ByteOps.packShortOrdered(data[3], data[4], isBigEndian());
            return true;
        }

        @Override
        public void clear() {
            index = 0;
            first = 0;
            second = 0;
        }
    }
}
