/*
 * Encodes a list of 32-bit values, four bytes each in the body's isBigEndian order, and decodes a
 * reply back into an int array. No setter is offered, so values come only from a decoded reply.
 * getValues returns the body's array itself.
 */
package message;

import app.bytes.ByteOps;
import common.StatusBody;

import java.io.ByteArrayOutputStream;

/**
 * Item 0x04 of the device queries: the values the reply fills, four bytes each.
 */
public class ValuesMessage extends DeviceQueryMessage<ValuesMessage.Body> {

    public ValuesMessage() {
        super(new Body());
    }

    @Override
    public String getTag() {
        return "0x04|数值";
    }

    public int[] getValues() {
        return getBody().values;
    }

    public static class Body extends StatusBody {
        int[] values = new int[0];

        @Override
        protected int getCode() {
            return 0x04;
        }

        @Override
        protected byte[] encodeItem() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int value : values) {
                byte[] bytes = ByteOps.intToBytesOfWidth(value, 4, isBigEndian());
                out.write(bytes, 0, bytes.length);
            }
            return out.toByteArray();
        }

        @Override
        protected boolean decodeItem(byte[] data) {
            // The length must hold a whole number of values: 8 bytes give two ints, and 10 bytes
            // are rejected. An empty item is accepted and yields an empty array.
            if (data.length % 4 != 0) {
                return false;
            }
            values = new int[data.length / 4];
            for (int i = 0; i < values.length; i++) {
                values[i] = ByteOps.packInt32Ordered(data[4 * i], data[4 * i + 1], data[4 * i + 2], data[4 * i + 3],
                        isBigEndian());
            }
            return true;
        }

        @Override
        public void clear() {
            values = new int[0];
        }
    }
}
