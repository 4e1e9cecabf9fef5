/*
 * Packet that carries a Packet1Payload; the no-argument form starts with a CommandPacket header
 * and an empty payload.
 */
package packet;

import androidx.annotation.NonNull;

import app.packet.CommandPacket;

import message.Packet1Payload;

public class Packet1 extends AbstractPacket<Packet1Payload> {
    public Packet1() {
        this(new CommandPacket());
    }

    public Packet1(app.packet.Packet head) {
        super(head, new Packet1Payload());
    }

    public Packet1(app.packet.Packet head, Packet1Payload data) {
        super(head, data);
    }

    @NonNull
    @Override
    public Packet1 clone() {
        // Starts with a null header and null data, then copyTo fills in a cloned header, the
        // cloned payload, source and target.
        Packet1 rtn = new Packet1(null, null);
        copyTo(rtn, this.getData().clone());
        return rtn;
    }
}
