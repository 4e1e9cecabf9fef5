/*
 * Packet that carries a Packet3Payload; constructors take a header and, optionally, the payload
 * object.
 */
package packet;

import androidx.annotation.NonNull;

import app.packet.CommandPacket;

import message.Packet3Payload;

public class Packet3 extends AbstractPacket<Packet3Payload> {

    public Packet3() {
        // Leaves data null, so data must be set before decode, encode, clear or clone, since each
        // of them reads it.
        super(new CommandPacket(), null);
    }

    public Packet3(app.packet.Packet head) {
        super(head, new Packet3Payload());
    }

    public Packet3(app.packet.Packet head, Packet3Payload data) {
        super(head, data);
    }

    @NonNull
    @Override
    public Packet3 clone() {
        // Starts with a null header and null data; copyTo then fills in a cloned header, the
        // cloned payload, source and target.
        Packet3 rtn = new Packet3(null, null);
        copyTo(rtn, getData().clone());
        return rtn;
    }
}
