package codec;

import app.bytes.ByteArrays;
import app.bytes.ByteOps;
import app.bytes.CrcUtils;

/**
 * The 2-byte check of a remote-control packet, over source, target, type and data (BasePacket).
 */
public class Checksum {

    public static int calculate(byte[] data) {
        return CrcUtils.compute(data);
    }

    /**
     * The data followed by its check, in the given byte order.
     */
    public static byte[] append(byte[] data, boolean bigEndian) {
        return ByteArrays.concatBytes(data, ByteOps.intToBytesOfWidth(calculate(data), 2, bigEndian));
    }
}
