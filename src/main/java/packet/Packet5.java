package packet;

import androidx.annotation.NonNull;

import app.packet.CommandPacket;

import message.EventMessage;

public class Packet5 extends AbstractPacket<EventMessage> {

    /**
     * No EventMessage is created here. setData must run before decode, encode, clear or clone.
     */
    public Packet5() {
        super(new CommandPacket(), null);
    }

    public Packet5(app.packet.Packet header) {
        super(header, new EventMessage());
    }

    public Packet5(app.packet.Packet header, EventMessage data) {
        super(header, data);
    }

    @NonNull
    @Override
    public Packet5 clone() {
        // Starts with null header and data. copyTo then sets a cloned header, the cloned payload,
        // source and target.
        Packet5 rtn = new Packet5(null, null);
        copyTo(rtn, getData().clone());
        return rtn;
    }

}
