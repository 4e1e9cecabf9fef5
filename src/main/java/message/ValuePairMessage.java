/*
 * Sends two 16-bit values and reads the pair back from the reply. The setters narrow an int to a
 * short and return the message so calls can chain. The getters widen back to int with sign, so
 * setFirst(40000) reads back as -25536. Both values use the body's isBigEndian order when encoding
 * and decoding.
 */
package message;

import app.bytes.ByteArrays;
import app.bytes.ByteOps;
import common.StatusBody;

/**
 * Item 0x05 of the device queries: two 2-byte values; the reply answers with the pair it holds.
 */
public class ValuePairMessage extends DeviceQueryMessage<ValuePairMessage.Body> {

    public ValuePairMessage() {
        super(new Body());
    }

    @Override
    public String getTag() {
        return "0x05|数值对";
    }

    public ValuePairMessage setFirst(int first) {
        getBody().first = (short) first;
        return this;
    }

    public ValuePairMessage setSecond(int second) {
        getBody().second = (short) second;
        return this;
    }

    public int getFirst() {
        return getBody().first;
    }

    public int getSecond() {
        return getBody().second;
    }

    public static class Body extends StatusBody {
        short first;
        short second;

        @Override
        protected int getCode() {
            return 0x05;
        }

        @Override
        protected byte[] encodeItem() {
            return ByteArrays.concatBytes(ByteOps.shortToBytes(first, isBigEndian()), ByteOps.shortToBytes(second, isBigEndian()));
        }

        @Override
        protected boolean decodeItem(byte[] data) {
            // Four bytes hold the two shorts. Extra trailing bytes are ignored, while fewer bytes
            // reject the item and leave the fields unchanged.
            if (data.length < 4) {
                return false;
            }
            first = ByteOps.packShortOrdered(data[0], data[1], isBigEndian());
            second = ByteOps.packShortOrdered(data[2], data[3], isBigEndian());
            return true;
        }

        @Override
        public void clear() {
            first = 0;
            second = 0;
        }
    }
}
