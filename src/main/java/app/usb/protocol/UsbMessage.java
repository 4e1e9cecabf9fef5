/*
 * Decodes and encodes a USB message header made of a two-byte control word, a two-byte sequence
 * number, a two-byte packet id, and then a value of one, two or four bytes as the length type
 * selects. validate parses every field from a byte array, and toBytes writes them back in the same
 * order. Both use the bigEndian flag for every multi-byte field, so it must be set before either
 * call. The decoded value is what getPayloadLength reports.
 */
package app.usb.protocol;

import com.dorratec.protocol.message.usb.DataType;
import com.dorratec.protocol.message.usb.LenType;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.bytes.ByteArrays;
import app.bytes.ByteOps;

import app.protocol.MessageHeader;

public class UsbMessage implements MessageHeader {

    public DataType dataType;
    public LenType lenType;
    public int frameCount;
    public int frameIndex;
    public int seqNo;
    public int packetId;
    /**
     * Byte order for all multi-byte fields; false, the default and the value clear restores, means
     * little-endian.
     */
    public boolean bigEndian;
    public boolean ackFlag;
    public int value;
    public int marker;
    public int reserved;

    public final boolean parseHeader(byte[] data) {
        if (data.length < 2) return false;

        // Bit 0 is the ack flag, bits 1-2 the data type and bits 3-4 the length type; a word of
        // 0x000B gives ack true and codes 1 and 1.
        int intVal = ByteOps.packUnsignedShortOrdered(data[0], data[1], isBigEndian());

        ackFlag = (intVal & 0x0001) == 1;
        dataType = DataType.toType(intVal >>> 1 & 0x0003);
        lenType = LenType.toType(intVal >>> 3 & 0x0003);

        // Unknown codes fail the header, although the fields are still assigned.
        return dataType != DataType.UNKNOWN && lenType != LenType.UNKNOWN;
    }

    public final boolean parseSeqNo(byte[] data) {
        if (data.length < 4) return false;

        seqNo = ByteOps.packUnsignedShortOrdered(data[2], data[3], isBigEndian());
        return true;
    }

    public final boolean parsePacketId(byte[] data) {
        if (data.length < 6) return false;

        packetId = ByteOps.packUnsignedShortOrdered(data[4], data[5], isBigEndian());
        return true;
    }

    public final boolean parseValue(byte[] data) {
        // Needs 7, 8 or 10 bytes for one-, two- or four-byte values; a length type of UNKNOWN
        // always fails.
        if (lenType == LenType.BIT_1 && data.length >= 7) {
            value = data[6];
            return true;
        } else if (lenType == LenType.BIT_2 && data.length >= 8) {
            value = ByteOps.combineOrdered(data[6], data[7], isBigEndian());

            ByteBuffer wrap = ByteBuffer.wrap(data);
            wrap.order(isBigEndian() ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
            ((Buffer) wrap).position(6);
            value = wrap.getShort();

            return true;
        } else if (lenType == LenType.BIT_4 && data.length >= 10) {
            ByteBuffer wrap = ByteBuffer.wrap(data);
            wrap.order(isBigEndian() ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
            ((Buffer) wrap).position(6);
            value = wrap.getInt();

            return true;
        }
        return false;
    }

    @Override
    public boolean validate(byte[] data) {
        // All four parsers run without short-circuiting, so every field gets filled; parseHeader
        // must come before parseValue, which reads the lenType it sets.
        boolean valid1 = parseHeader(data);
        boolean valid2 = parseSeqNo(data);
        boolean valid3 = parsePacketId(data);
        boolean valid4 = parseValue(data);

        return valid1 && valid2 && valid3 && valid4;
    }

    @Override
    public byte[] toBytes() {
        // Uses the same field order that validate reads; with lenType UNKNOWN the value adds no
        // bytes, giving six bytes in total.
        return ByteArrays.concatBytes(encodeHeader(), encodeSeqNo(), encodePacketId(), encodeValue());
    }

    /**
     * Stores into value, the field that getPayloadLength returns and encodeValue writes.
     */
    @Override
    public void setTotalLength(int len) {
        value = len;
    }

    @Override
    public void clear() {
        ackFlag = false;
        dataType = DataType.UNKNOWN;
        lenType = LenType.UNKNOWN;
        frameCount = 0;
        frameIndex = 0;
        seqNo = 0;
        packetId = 0;
        bigEndian = false;

        value = 0;
    }

    @Override
    public int getPayloadLength() {
        return value;
    }

    /**
     * Stores into marker, which getHeaderLength returns; value is not touched.
     */
    @Override
    public void setPayloadLength(int len) {
        marker = len;
    }

    @Override
    public int getHeaderLength() {
        return marker;
    }

    public int getPacketId() {
        return packetId;
    }

    public DataType getDataType() {
        return dataType;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public LenType getLenType() {
        return lenType;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public boolean isBigEndian() {
        return bigEndian;
    }

    public boolean isAckFlag() {
        return ackFlag;
    }

    public final byte[] encodePacketId() {
        return ByteOps.intToBytesOfWidth(packetId, 2, isBigEndian());
    }

    public final byte[] encodeValue() {
        switch (lenType) {
            case BIT_1:
                // Only the low byte of value is kept.
                return new byte[]{(byte) value};
            case BIT_2:
                return ByteOps.intToBytesOfWidth(value, 2, isBigEndian());
            case BIT_4:
                return ByteOps.intToBytesOfWidth(value, 4, isBigEndian());
            default:
                // UNKNOWN, or any other length type, adds no value bytes.
                return new byte[0];
        }
    }

    public final byte[] encodeSeqNo() {
        return ByteOps.intToBytesOfWidth(seqNo, 2, isBigEndian());
    }

    public final byte[] encodeHeader() {
        // Inverse of parseHeader: ack in bit 0, data type shifted into bits 1-2, length type into
        // bits 3-4.
        int intVal = ackFlag ? 1 : 0;
        intVal |= DataType.toValue(dataType) << 1;
        intVal |= LenType.toValue(lenType) << 3;
        return ByteOps.intToBytesOfWidth(intVal, 2, isBigEndian());
    }

    public void setBigEndian(boolean bigEndian) {
        this.bigEndian = bigEndian;
    }

    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    public void setPacketId(int packetId) {
        this.packetId = packetId;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public void setAckFlag(boolean ackFlag) {
        this.ackFlag = ackFlag;
    }

    public void setLenType(LenType lenType) {
        this.lenType = lenType;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }
}
