package app.bytes;

import com.dorratec.protocol.message.bl.other.UpgradeLink;

/**
 * Packing helpers for the interaction header (HeaderCodec).
 */
public class PacketUtils {

    /**
     * Joins the high nibble and the low nibble of the code's high byte with its low byte: the
     * inverse of HeaderCodec.toBytes. E.g. 0x10, 0x02, 0x34 give 0x1234.
     */
    public static int combine(int highNibble, int lowNibble, int lowByte) {
        return ((highNibble | lowNibble) & 0xFF) << 8 | (lowByte & 0xFF);
    }

    /**
     * The upgrade link is the value's low byte; the bits above it are the module position.
     */
    public static UpgradeLink toUpgradeLink(int value) {
        return UpgradeLink.from(value & 0xFF);
    }
}
