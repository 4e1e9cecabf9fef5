/*
 * Packet that carries a Packet4Payload; the no-argument form starts with a CommandPacket header
 * and an empty payload.
 */
package packet;

import androidx.annotation.NonNull;

import app.packet.CommandPacket;

import message.Packet4Payload;

public class Packet4 extends AbstractPacket<Packet4Payload> {
    public Packet4() {
        this(new CommandPacket());
    }

    public Packet4(app.packet.Packet header) {
        super(header, new Packet4Payload());
    }

    public Packet4(app.packet.Packet header, Packet4Payload data) {
        super(header, data);
    }

    @NonNull
    @Override
    public Packet4 clone() {
        // Starts with a null header and null data, then copyTo fills in a cloned header, the
        // cloned payload, source and target.
        Packet4 res = new Packet4(null, null);
        copyTo(res, this.getData().clone());
        return res;
    }
}
