/*
 * Reads and writes a small message header: validate fills value, mode and channel from a byte
 * array, toBytes writes value back as three bytes, and clear restores the field defaults. validate
 * tries the long layout first and falls back to the short one. The getters then report what the
 * last successful decode stored. getHeaderLength returns mode and getPayloadLength returns
 * channel, while setTotalLength and setPayloadLength both write channel.
 */
package app.codec;

import app.bytes.ByteOps;
import app.bytes.PacketUtils;
import app.protocol.MessageHeader;

public class HeaderCodec implements MessageHeader {
    public static final byte TYPE_MARK = 6;

    @Override
    public boolean validate(byte[] src) {
        // Arrays of 7 or more bytes take the long layout and 4 to 6 bytes take the short one. A
        // null array or one with fewer than 4 bytes returns false and leaves every field
        // unchanged.
        return decodeLongHeader(src) || decodeShortHeader(src);
    }

    @Override
    public byte[] toBytes() {
        return new byte[]{
                TYPE_MARK,
                ByteOps.combineOrdered((byte) (value >>> 8 & 0xf0), (byte) (value >>> 8 & 0x0f), this.ready),
                (byte) (value & 0x00ff)
        };
    }

    @Override
    public void setTotalLength(int value) {
        this.channel = value;
    }

    @Override
    public void clear() {
        this.value = 0;
        this.mode = 0;
        this.channel = 0;
        this.ready = true;
    }

    @Override
    public int getPayloadLength() {
        return this.channel;
    }

    @Override
    public void setPayloadLength(int value) {
        this.channel = value;
    }

    @Override
    public int getHeaderLength() {
        return this.mode;
    }

    public int value;

    public int mode;

    public int channel;

    public boolean ready = true;

    public final boolean decodeLongHeader(byte[] src) {
        if (src == null || src.length < 7) return false;
        byte secondLength = src[1];

        // Bytes 1 and 2 are read and byte 0 is skipped. They are split into high nibble, low
        // nibble and full byte, each masked to 0..255, before PacketUtils combines them.
        this.value = PacketUtils.combine((byte) (secondLength & 0xf0) & 0xff, (byte) (secondLength & 0x0f) & 0xff, (byte) (src[2] & 0xff) & 0xff);
        this.mode = 3;
        this.channel = 2;

        return true;
    }

    public final boolean decodeShortHeader(byte[] src) {
        if (src == null || src.length < 4) return false;
        byte firstLength = src[0];

        // The short layout reads bytes 0 and 1 instead and reports a header length of 2 rather
        // than 3.
        this.value = PacketUtils.combine(((byte) (firstLength & 0xf0)), (byte) (firstLength & 0x0f), (byte) ((src[1] & 0xff)));
        this.mode = 2;
        this.channel = 2;

        return true;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
