package codec;

import app.bytes.ByteArrays;
import app.bytes.ByteOps;
import app.protocol.Payload;
import com.dorratec.remoteprotocol.constant.HeadCode;
import com.dorratec.remoteprotocol.constant.ProtoType;

import java.util.Arrays;

/**
 * Reads the fields of a raw remote-control packet without decoding it. Layout (BasePacket with a
 * CommandPacket header): head code 0-1, sequence id 2-3, length 4-5, source 6, target 7, type
 * 8-9, data, then a 2-byte check. The length counts source through data.
 */
public class MessageTypes {
    static final int HEADER = 4;
    static final int TYPE_OFFSET = 8;
    static final int MIN_LENGTH = 12;

    public static boolean isSenderPacket(byte[] bytes) {
        return HeadCode.getValue(bytes) == HeadCode.SENDER_CODE;
    }

    public static boolean isReceiverPacket(byte[] bytes) {
        return HeadCode.getValue(bytes) == HeadCode.RECEIVER_CODE;
    }

    /**
     * Null when the bytes are too short to hold a sequence id.
     */
    public static Payload getHeaderType(byte[] bytes) {
        if (bytes == null || bytes.length < HEADER) {
            return null;
        }
        return new Payload(ByteArrays.copySlice(bytes, 2, 2));
    }

    public static ProtoType getProtoType(byte[] bytes) {
        if (bytes == null || bytes.length < TYPE_OFFSET + 2) {
            return ProtoType.UNKNOWN;
        }
        return ProtoType.from(ByteOps.packUnsignedShortOrdered(bytes[TYPE_OFFSET], bytes[TYPE_OFFSET + 1], true));
    }

    /**
     * A known head code, a length that fits the bytes exactly, and a matching check.
     */
    public static boolean isValid(byte[] bytes) {
        if (bytes == null || bytes.length < MIN_LENGTH || HeadCode.getValue(bytes) == null) {
            return false;
        }
        int length = ByteOps.packUnsignedShortOrdered(bytes[HEADER], bytes[HEADER + 1], true);
        if (length != bytes.length - HEADER - 4) {
            return false;
        }
        byte[] checked = ByteArrays.copySlice(bytes, HEADER + 2, length);
        byte[] check = ByteOps.intToBytesOfWidth(Checksum.calculate(checked), 2, true);
        return Arrays.equals(check, ByteArrays.copySlice(bytes, bytes.length - 2, 2));
    }
}
