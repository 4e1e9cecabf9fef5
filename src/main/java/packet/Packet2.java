/*
 * Packet that carries a Packet2Payload; the no-argument form starts with a CommandPacket header
 * and an empty payload.
 */
package packet;

import androidx.annotation.NonNull;

import app.packet.CommandPacket;

import message.Packet2Payload;

public class Packet2 extends AbstractPacket<Packet2Payload> {

    public Packet2() {
        this(new CommandPacket());
    }

    public Packet2(app.packet.Packet head) {
        super(head, new Packet2Payload());
    }

    public Packet2(app.packet.Packet head, Packet2Payload data) {
        super(head, data);
    }

    @NonNull
    @Override
    public Packet2 clone() {
        // Starts with a null header and null data, then copyTo fills in a cloned header, the
        // cloned payload, source and target.
        Packet2 rtn = new Packet2(null, null);
        copyTo(rtn, this.getData().clone());
        return rtn;
    }
}
