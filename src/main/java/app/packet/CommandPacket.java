/*
 * A command packet is 4 bytes: a 2-byte head code followed by a 2-byte payload. parse decodes the
 * head code and payload and marks the packet as a receiver when the code is RECEIVER_CODE. For any
 * other code, the shared SeqIdGenerator is moved past the parsed sequence id. toBytes creates a
 * payload with the next id only when none is set, so repeated calls reuse the same id.
 */
package app.packet;

import androidx.annotation.NonNull;

import com.dorratec.remoteprotocol.constant.HeadCode;

import java.util.Arrays;

import app.protocol.Payload;
import app.protocol.SeqIdGenerator;
import app.bytes.ByteArrays;

public class CommandPacket implements Packet {
    public HeadCode headCode;
    public Payload payload;
    public boolean receiver;

    public CommandPacket() {
        this(HeadCode.SENDER_CODE);
    }

    public CommandPacket(HeadCode headCode) {
        this.headCode = headCode;
        setHeadCode(headCode);
    }

    @Override
    public boolean parse(byte[] data) {
        // 2byte head code + 2byte payload
        byte[] headCodeByte = ByteArrays.copySlice(data, 0, 2);
        byte[] payloadByte = Arrays.copyOfRange(data, 2, 4);
        HeadCode headCode = HeadCode.getValue(headCodeByte);
        Payload payload = new Payload(payloadByte);
        // The payload is built before this check, but when the head code is unknown the packet's
        // fields are left unchanged.
        if (headCode == null) {
            return false;
        }
        setHeadCode(headCode);
        setPayload(payload);
        setReceiver(headCode == HeadCode.RECEIVER_CODE);
        if (!receiver) {
            // For example, a parsed seqId of 7 makes the next generated id 8.
            SeqIdGenerator.setNextId((payload.seqId + 1));
        }
        return true;
    }

    @Override
    public boolean isReceiver() {
        return receiver;
    }

    @Override
    public HeadCode getHeadCode() {
        return headCode;
    }


    public void setHeadCode(HeadCode headCode) {
        this.headCode = headCode;
    }


    @Override
    public void clear() {
        headCode = HeadCode.SENDER_CODE;
        // With the payload cleared, the next toBytes draws a new sequence id.
        payload = null;
        receiver = false;
    }

    @Override
    public byte[] toBytes() {
        if (payload == null) {
            // The id is drawn only once; later calls reuse this payload.
            int id = SeqIdGenerator.nextId();
            payload = new Payload(id);
        }
        return ByteArrays.concatBytes(headCode.getCodeByte(), payload.getCodeByte());
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public void setReceiver(boolean receiver) {
        this.receiver = receiver;
    }

    @Override
    public Payload getPayload() {
        return payload;
    }

    @Override
    public int getLength() {
        // 2byte head code + 2byte payload
        return 4;
    }

    @Override
    @NonNull
    public CommandPacket clone() {
        CommandPacket commandPacket = new CommandPacket();
        // The copy shares the same Payload and HeadCode objects with the original.
        commandPacket.payload = payload;
        commandPacket.headCode = headCode;
        commandPacket.receiver = receiver;
        return commandPacket;
    }
}
