package app.bytes;

/**
 * The 16-bit check the message families append to their frames (BaseMessage.computeCheck) and
 * the USB header carries as its packet id.
 */
public class CrcUtils {

    /**
     * CRC-16 with polynomial 0x1021, initial value 0, no reflection. The result is in 0..0xFFFF.
     */
    public static int compute(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    /**
     * The same check as compute, under the name the CCS and USB messages use.
     */
    public static int checksum(byte[] data) {
        return compute(data);
    }
}
