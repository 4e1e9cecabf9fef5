/*
 * Frames a message inside a header for the wire and parses frames back. A frame holds the header
 * bytes, a two-byte length, one source byte, one target byte, a two-byte message type, the payload
 * and a two-byte checksum. The checksum covers source through payload. decode checks sizes, parses
 * the header and verifies the checksum. Only then does it store source and target and hand the
 * payload to the message. encode builds the same layout from the current fields.
 */
package packet;

import java.util.Arrays;

import app.bytes.ByteArrays;
import app.bytes.ByteOps;

import codec.Checksum;

import message.Message2;


public class BasePacket<T extends Message2, R extends app.packet.Packet> implements Packet<T, R> {
    public T data;

    public R head;

    public int source, target;

    public void setHeader(R head) {
        this.head = head;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public void setTarget(int target) {
        this.target = target;
    }

    @Override
    public void setData(T data) {
        this.data = data;
    }

    @Override
    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public boolean decode(byte[] src) {
        // head must already be set, since its length tells where the header ends; data must also
        // be set, because it receives the payload.
        if (src == null || src.length < head.getLength()) {
            return false;
        }
        byte[] headByte = ByteArrays.copySlice(src, 0, head.getLength());
        if (!head.parse(headByte)) {
            return false;
        }
        // Offset of the payload: header, then length (2), source (1), target (1) and type (2).
        // With a 4-byte header the payload starts at 10.
        int payloadStart = head.getLength() + 2 + 1 + 1 + 2;
        if (src.length < payloadStart || src.length < 2) {
            return false;
        }

        byte[] dataLen = Arrays.copyOfRange(src, head.getLength(), head.getLength() + 2);
        byte[] information_source = Arrays.copyOfRange(src, head.getLength() + 2, head.getLength() + 2 + 1);
        byte[] target = Arrays.copyOfRange(src, head.getLength() + 2 + 1, head.getLength() + 2 + 1 + 1);
        byte[] ack_message_type = Arrays.copyOfRange(src, head.getLength() + 2 + 1 + 1, head.getLength() + 2 + 1 + 1 + 2);
        // The length field counts source, target, type and payload, so subtracting 4 leaves the
        // payload size. Example: field 7 gives a 3-byte payload.
        int calc = ByteOps.packUnsignedShortOrdered(dataLen[0], dataLen[1], true) - 2 - 1 - 1;
        if (calc < 0 || calc > src.length - payloadStart) {
            return false;
        }
        byte[] dataPayload = Arrays.copyOfRange(src, head.getLength() + 2 + 1 + 1 + 2, head.getLength() + 2 + 1 + 1 + 2 + calc);
        // The checksum is read from the last two bytes of the whole buffer, whatever length the
        // field declares.
        byte[] crc = Arrays.copyOfRange(src, src.length - 2, src.length - 2 + 2);
        byte[] combine = ByteArrays.concatBytes(information_source, target, ack_message_type, dataPayload);
        int checksum = Checksum.calculate(combine);
        byte[] checked = ByteOps.intToBytesOfWidth(checksum, 2, true);
        // The checksum is recomputed over source, target, type and payload, the same bytes encode
        // covers, and any mismatch rejects the frame before fields change.
        if (!Arrays.equals(crc, checked)) {
            return false;
        }

        // The bytes widen with sign, so a source byte 0x80 is stored as -128.
        this.source = information_source[0];
        this.target = target[0];
        return this.data.parse(dataPayload);
    }

    @Override
    public boolean checkHeader() {
        return this.head.isReceiver();
    }

    @Override
    public void clear() {
        head.clear();
        data.clear();
    }

    @Override
    public boolean isStandard() {
        return app.protocol.Payload.standard().equals(head.getPayload());
    }

    @Override
    public int getSource() {
        return source;
    }

    @Override
    public R getHeader() {
        return head;
    }

    @Override
    public int getLength() {
        // The value written into the length field is the message length plus 4, for source, target
        // and the two-byte type.
        return data.getLength() + 2 + 1 + 1;
    }

    @Override
    public int getTarget() {
        return target;
    }

    @Override
    public byte[] encode() {
        byte[] dd = getData().toBytes();
        byte[] dataLen = ByteOps.intToBytesOfWidth(getLength(), 2, true);
        byte[] info = ByteArrays.concatBytes(ByteOps.intToBytesOfWidth(
                getSource(), 1, true),
                ByteOps.intToBytesOfWidth(getTarget(), 1, true),
                data.getProtoType().getCodeByte(),
                dd
        );
        // Appends the checksum over source, target, type and payload; the length and header are
        // prepended afterward and stay outside it.
        byte[] dataLittleEndian = Checksum.append(info, true);
        byte[] withoutHead = ByteArrays.concatBytes(dataLen, dataLittleEndian);
        return ByteArrays.concatBytes(head.toBytes(), withoutHead);
    }
}
