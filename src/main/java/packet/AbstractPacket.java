/*
 * Base for typed packets that pair a header object with a message. It adds cloning support, header
 * replacement and typed accessors over the framing done by BasePacket.
 */
package packet;

import androidx.annotation.NonNull;

import com.dorratec.remoteprotocol.constant.ProtoType;

import app.packet.ReceiverPacket;
import app.packet.SenderPacket;

import message.Message2;

import app.protocol.Payload;

public abstract class AbstractPacket<T extends Message2> extends BasePacket<T, app.packet.Packet> {
    public AbstractPacket(app.packet.Packet header, T data) {
        setHeader(header);
        setData(data);
    }

    @NonNull
    public abstract AbstractPacket<T> clone();

    /**
     * Clones the header but stores data as given, so callers pass an already cloned message to
     * avoid sharing it; source and target are plain ints.
     */
    public void copyTo(AbstractPacket<T> packet, T data){
        packet.setHeader(this.getHeader().clone());
        packet.setData(data);
        packet.setSource(this.getSource());
        packet.setTarget(this.getTarget());
    }

    public Payload getHeaderType(){
        return getHeader().getPayload();
    }

    public ProtoType getProtoType(){
        return this.getData().getProtoType();
    }

    public void useDefaultHeader() {
        this.setHeader(new SenderPacket());
    }

    public void useEmptyHeader(){
        // The cast selects the Payload overload of the ReceiverPacket constructor, so the header
        // starts with no payload type.
        setHeader(new ReceiverPacket((Payload) null));
    }

    /**
     * Carries over only the numeric type code, in a fresh receiver header; the other header fields
     * of the given packet are not copied.
     */
    public void copyHeaderCode(AbstractPacket<T> packet){
        int code = packet.getHeaderType().getCode();
        Payload type = new Payload(code);
        this.setHeader(new ReceiverPacket(type));
    }

}
