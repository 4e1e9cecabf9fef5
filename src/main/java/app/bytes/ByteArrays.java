/*
 * Byte-array helpers: concatenation, bounded copies of byte, int and object ranges, shared empty
 * arrays, and a bracketed hex dump built from the hexChars table. Copies go through Arrays.copyOf
 * or copyOfRange, which return new arrays and leave the source unchanged.
 */
package app.bytes;

import java.util.Arrays;

public class ByteArrays {

    public static final char[] hexChars = "0123456789ABCDEF".toCharArray();
    public static final int[] emptyIntArray = new int[0];
    public static final byte[] emptyByteArray = new byte[0];

    /**
     * Sums every part length first so the result is allocated once; firstPart fills the head
     * through copyOf and each later part is appended at the running offset, so {1,2} and {3} give
     * {1,2,3}.
     */
    public static byte[] concatBytes(byte[] firstPart, byte[]... restParts) {
        int totalLength = firstPart.length;
        for (byte[] part : restParts) {
            totalLength += part.length;
        }

        byte[] result = Arrays.copyOf(firstPart, totalLength);
        int offset = firstPart.length;
        for (byte[] part : restParts) {
            System.arraycopy(part, 0, result, offset, part.length);
            offset += part.length;
        }

        return result;
    }

    public static byte[] getEmptyByteArray() {
        return emptyByteArray;
    }

    public static int[] getEmptyIntArray() {
        return emptyIntArray;
    }


    public static byte[] copyFrom(byte[] original, int start) {
        return Arrays.copyOfRange(original, start, original.length);
    }

    /**
     * The end index is start + length, so copyOfRange throws when start is negative or past the
     * array end, and pads with zeros when start + length runs past the end.
     */
    public static byte[] copySlice(byte[] original, int start, int length) {
        return Arrays.copyOfRange(original, start, start + length);
    }

    public static int[] copySliceInts(int[] original, int start, int length) {
        return Arrays.copyOfRange(original, start, start + length);
    }

    public static <T> T[] copySliceObjects(T[] original, int start, int length) {
        return Arrays.copyOfRange(original, start, start + length);
    }

    public static String toHexString(byte[] data) {
        if (data == null) return "null";
        int length = data.length;
        if (length == 0) return "[]";
        // Each byte takes two hex digits, each gap between bytes takes ", " and the brackets take
        // two; for 3 bytes that is 2 + 6 + 4 = 12 chars, as in "[0A, FF, 10]".
        int totalChars = 2 + (length * 2) + ((length - 1) * 2);
        char[] result = new char[totalChars];
        for (int i = 0; i < length; i++) {
            int value = data[i] & 0xFF;
            // Byte i starts at 4*i + 1 because the bracket comes first and every earlier byte used
            // two digits plus a two-char separator; the separator after byte i sits at 4*i + 3.
            int charIndex = i * 4 + 1;
            result[charIndex] = hexChars[value >>> 4];
            result[charIndex + 1] = hexChars[value & 0x0F];
        }
        for (int i = 0; i < length - 1; i++) {
            int charIndex = i * 4 + 3;
            result[charIndex] = ',';
            result[charIndex + 1] = ' ';
        }
        result[0] = '[';
        result[totalChars - 1] = ']';
        return new String(result);
    }

}
