/*
 * Hands out rolling ids from three static counters; each method is synchronized on the class, so
 * concurrent calls through them each get the next distinct value.
 */
package app.bytes;

public class SequenceIds {

    public static byte byteId;
    public static short shortId;
    public static short altShortId;

    public static synchronized byte nextByteId() {
        // At 127 the counter wraps to 1, not 0, so ids returned here cycle 1 to 127 starting from
        // the field's default 0.
        if ((int) byteId >= 127) {
            byteId = 1;
        } else {
            byteId = (byte) ((int) byteId + 1);
        }
        return byteId;
    }

    public static synchronized short nextShortId() {
        // Same wrap as the byte id, cycling 1 to 32767.
        if ((int) shortId >= 32767) {
            shortId = 1;
        } else {
            shortId = (short) ((int) shortId + 1);
        }
        return shortId;
    }

    public static synchronized short nextAltShortId() {
        if ((int) altShortId >= 32767) {
            altShortId = 1;
        } else {
            altShortId = (short) ((int) altShortId + 1);
        }
        return altShortId;
    }

}
