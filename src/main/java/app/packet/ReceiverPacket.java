/*
 * A CommandPacket that is fixed to the receiver head code and the receiver flag, including after
 * clear.
 */
package app.packet;

import androidx.annotation.NonNull;

import com.dorratec.remoteprotocol.constant.HeadCode;

import app.protocol.Payload;

public class ReceiverPacket extends CommandPacket {
    public ReceiverPacket() {
        // The payload stays null, so toBytes will create one from SeqIdGenerator.
        this(null);
    }

    public ReceiverPacket(Payload payload) {
        super(HeadCode.RECEIVER_CODE);
        setReceiver(true);
        setPayload(payload);
    }

    @Override
    public void clear() {
        super.clear();
        // super.clear sets the sender code and clears the flag; both are restored to receiver
        // values here.
        setHeadCode(HeadCode.RECEIVER_CODE);
        setReceiver(true);
    }

    @Override
    @NonNull
    public ReceiverPacket clone() {
        ReceiverPacket commandPacket = new ReceiverPacket();
        commandPacket.headCode = getHeadCode();
        commandPacket.payload = getPayload();
        commandPacket.receiver = isReceiver();
        return commandPacket;
    }
}
