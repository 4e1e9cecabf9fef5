package active;

import app.bytes.ByteArrays;

/**
 * The activation record the device keeps, before encryption: year (two bytes, high first),
 * day of the year (two bytes, high first), then the activation data.
 */
public class ActiveInfo {
    public final int year;
    public final int dayOfYear;
    public final byte[] data;

    public ActiveInfo(int year, int dayOfYear, byte[] data) {
        this.year = year;
        this.dayOfYear = dayOfYear;
        this.data = data;
    }

    public byte[] toBytes() {
        return ByteArrays.concatBytes(new byte[]{(byte) (year >> 8), (byte) year, (byte) (dayOfYear >> 8), (byte) dayOfYear}, data);
    }

    /**
     * Fewer than four bytes give year and day 0 and no data.
     */
    public static ActiveInfo fromBytes(byte[] bytes) {
        if (bytes == null || bytes.length < 4) {
            return new ActiveInfo(0, 0, new byte[0]);
        }
        return new ActiveInfo(((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff), ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff),
                ByteArrays.copyFrom(bytes, 4));
    }
}
