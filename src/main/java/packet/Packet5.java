/*
 * Packet for event messages. Its decode replaces the generic EventMessage with the subclass that
 * the payload names. Cloning copies the header, the event message, source and target.
 */
package packet;

import androidx.annotation.NonNull;

import app.packet.CommandPacket;

import message.EventMessage;

public class Packet5 extends AbstractPacket<EventMessage> {

    public Packet5() {
        // Leaves data null, so an EventMessage must be set before decode, because the first pass
        // parses into it.
        super(new CommandPacket(), null);
    }

    public Packet5(app.packet.Packet header) {
        super(header, new EventMessage());
    }

    public Packet5(app.packet.Packet header, EventMessage data) {
        super(header, data);
    }

    /** The data becomes the class its payload names (a take-photo request is a TakePhotoCommand). */
    @Override
    public boolean decode(byte[] src) {
        // The first pass parses the frame into the current message so that newTyped can read which
        // subclass applies.
        if (!super.decode(src)) {
            return false;
        }
        EventMessage typed = getData().newTyped();
        if (typed.getClass() == getData().getClass()) {
            return true;
        }
        setData(typed);
        // The frame is parsed a second time, now into the typed instance. That instance's own
        // parse decides success, and it does not become a third pass, because its class then
        // matches.
        return super.decode(src);
    }

    @NonNull
    @Override
    public Packet5 clone() {
        Packet5 rtn = new Packet5(null, null);
        copyTo(rtn, getData().clone());
        return rtn;
    }

}
