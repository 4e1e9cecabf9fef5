/*
 * A sender CommandPacket that always holds a payload from Payload.create(); clear replaces it with
 * a new one and keeps the sender head code.
 */
package app.packet;

import com.dorratec.remoteprotocol.constant.HeadCode;

import app.protocol.Payload;

public class SenderPacket extends CommandPacket {
    public SenderPacket() {
        setPayload(Payload.create());
    }


    @Override
    public void clear() {
        setHeadCode(HeadCode.SENDER_CODE);
        setPayload(Payload.create());
    }

    @Override
    public SenderPacket clone() {
        SenderPacket commandPacket = new SenderPacket();
        commandPacket.payload = getPayload();
        commandPacket.headCode = getHeadCode();
        commandPacket.receiver = isReceiver();
        return commandPacket;
    }
}
