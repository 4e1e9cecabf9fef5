/*
 * Bit and byte packing helpers for building and reading multi-byte integers. The pack methods mask
 * bytes with 0xFF so sign bits don't leak into higher bytes, and the Ordered variants reverse the
 * argument order before calling the big-endian packers. The intToBytes family splits an int with
 * byte1, byte2 and byte3, which shift right by 8, 16 and 24 before truncation.
 */
package app.bytes;

public class ByteOps {

    public static byte lowNibble(byte b) {
        return (byte) (b & 0x0F);
    }

    public static byte highNibble(byte b) {
        // The mask after the signed shift clears the copied sign bits, so the byte 0xF0 gives 0x0F
        // rather than a negative value.
        return (byte) ((b >> 4) & 0x0F);
    }

    public static boolean isBitSet(int value, int bit) {
        // Java masks an int shift count to its low five bits, so bit 32 tests the same bit as bit
        // 0.
        int mask = 1 << bit;
        return (value & mask) == mask;
    }

    public static byte toByte(int value) {
        return (byte) value;
    }

    public static byte byte1(int value) {
        return (byte) (value >> 8);
    }

    public static byte byte2(int value) {
        return (byte) (value >> 16);
    }

    public static byte byte3(int value) {
        return (byte) (value >> 24);
    }

    public static byte orBytes(byte byte1, byte byte2) {
        return (byte) ((byte1 & 0xFF) | (byte2 & 0xFF));
    }

    /**
     * The result stays in 0 to 65535; 0x12 and 0xFF give 0x12FF, where an unmasked 0xFF would
     * sign-extend and fill the high bits.
     */
    public static int packUnsignedShort(byte highByte, byte lowByte) {
        return ((highByte & 0xFF) << 8) | (lowByte & 0xFF);
    }

    public static int packUnsignedInt24(byte topByte, byte middleByte, byte bottomByte) {
        return ((topByte & 0xFF) << 16) | ((middleByte & 0xFF) << 8) | (bottomByte & 0xFF);
    }

    public static int packInt32(byte byte1, byte byte2, byte byte3, byte byte4) {
        // byte1 needs no mask because the shift by 24 pushes its sign-extended bits past bit 31,
        // so 0xFF, 0, 0, 1 gives -16777215.
        return ((byte1 << 24) | ((byte2 & 0xFF) << 16) | ((byte3 & 0xFF) << 8) | (byte4 & 0xFF));
    }

    public static short packShort(byte highByte, byte lowByte) {
        // The cast to short drops the sign-extended high bits of highByte, so 0x80 and 0x00 give
        // -32768.
        return (short) ((highByte << 8) | (lowByte & 0xFF));
    }

    public static byte combineOrdered(byte mostSignificant, byte leastSignificant, boolean msbFirst) {
        return msbFirst ? orBytes(mostSignificant, leastSignificant) : orBytes(leastSignificant, mostSignificant);
    }

    public static byte combineShifted(byte byte1, byte byte2, boolean shiftByte1, boolean shiftBy4) {
        int shiftAmount = shiftByte1 ? 4 : 0;
        // When shiftBy4 is true byte1 is shifted by shiftAmount and ORed with byte2, otherwise
        // byte2 is shifted and ORed with byte1; with both flags true, 0x03 and 0x05 give 0x35.
        return shiftBy4 ? orBytes((byte) (byte1 << shiftAmount), byte2) : orBytes((byte) (byte2 << shiftAmount), byte1);
    }

    public static byte orNibbles(byte byte1, byte byte2, boolean swap) {
        return (byte) (swap ? byte1 | byte2 : byte1 | byte2);
    }

    public static byte[] splitNibbles(byte value, boolean swap) {
        // Masking with 0xF0 before the shift keeps the value non-negative, so the high nibble
        // lands in 0 to 15; the array holds low then high unless swap is set.
        byte high = (byte) ((value & 0xF0) >> 4);
        byte low = (byte) (value & 0x0F);
        return new byte[]{swap ? high : low, swap ? low : high};
    }

    public static byte[] intToBytes(int value, int length) {
        return intToBytesOfWidth(value, length, true);
    }

    public static byte[] intToBytesOfWidth(int value, int width, boolean bigEndian) {
        // Widths outside 1 to 4 throw IllegalArgumentException before any byte is written.
        if (width > 4 || width < 1) {
            throw new IllegalArgumentException("bit must be between 1~4 !!!");
        }

        byte byte0 = toByte(value);
        byte byte1 = byte1(value);
        byte byte2 = byte2(value);
        byte byte3 = byte3(value);
        byte[] result = new byte[width];

        if (bigEndian) {
            // Each case falls through to the smaller ones, so width 3 writes byte2, byte1 and
            // byte0 into indexes 0, 1 and 2: 0x123456 becomes {0x12, 0x34, 0x56}, and bytes above
            // the width are dropped.
            switch (width) {
                case 4:
                    result[0] = byte3;
                case 3:
                    result[width - 3] = byte2;
                case 2:
                    result[width - 2] = byte1;
                case 1:
                    result[width - 1] = byte0;
                    break;
            }
        } else {
            // Little-endian fills from index 0 upward, so 0x123456 with width 3 gives {0x56, 0x34,
            // 0x12}.
            switch (width) {
                case 4:
                    result[3] = byte3;
                case 3:
                    result[2] = byte2;
                case 2:
                    result[1] = byte1;
                case 1:
                    result[0] = byte0;
                    break;
            }
        }

        return result;
    }

    public static byte[] int32ToBytes(int value, boolean msbFirst) {
        byte byte0 = toByte(value);
        byte byte1 = byte1(value);
        byte byte2 = byte2(value);
        byte byte3 = byte3(value);
        // With msbFirst the top byte comes first, so 0x01020304 becomes {1,2,3,4}; otherwise it
        // becomes {4,3,2,1}.
        return new byte[]{msbFirst ? byte3 : byte0, msbFirst ? byte2 : byte1, msbFirst ? byte1 : byte2, msbFirst ? byte0 : byte3};
    }


    public static byte[] shortToBytes(short value, boolean b) {
        byte high = (byte) ((value & 0xFF00) >> 8);
        byte low = (byte) (value & 0x00FF);
        return new byte[]{
                b ? high : low,
                b ? low : high
        };
    }

    public static int packInt32Ordered(byte byte1, byte byte2, byte byte3, byte byte4, boolean msbFirst) {
        return msbFirst ? packInt32(byte1, byte2, byte3, byte4) : packInt32(byte4, byte3, byte2, byte1);
    }

    public static int packUnsignedInt24Ordered(byte byte1, byte byte2, byte byte3, boolean msbFirst) {
        return msbFirst ? packUnsignedInt24(byte1, byte2, byte3) : packUnsignedInt24(byte3, byte2, byte1);
    }

    public static int packUnsignedShortOrdered(byte byte1, byte byte2, boolean msbFirst) {
        return msbFirst ? packUnsignedShort(byte1, byte2) : packUnsignedShort(byte2, byte1);
    }

    public static int packInt32Mixed(byte byte1, byte byte2, byte byte3, byte byte4, boolean bigEndian) {
        // The little-endian branch leaves byte4 unmasked for the same reason byte1 is unmasked in
        // the big-endian branch: its shift by 24 pushes the sign bits out of the int.
        return bigEndian ? ((byte1 << 24) | ((byte2 & 0xFF) << 16) | ((byte3 & 0xFF) << 8) | (byte4 & 0xFF)) : ((byte1 & 0xFF) | ((byte2 & 0xFF) << 8) | ((byte3 & 0xFF) << 16) | (byte4 << 24));
    }

    public static short packShortOrdered(byte byte1, byte byte2, boolean bigEndian) {
        // With bigEndian false the bytes are swapped before packShort, so 0x34 and 0x12 give
        // 0x1234.
        return bigEndian ? packShort(byte1, byte2) : packShort(byte2, byte1);
    }

}
