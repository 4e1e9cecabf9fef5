package message;

import com.dorratec.remoteprotocol.constant.ProtoType;

/**
 * The data part of a remote-control packet (BasePacket): it reads itself from, and writes itself
 * to, the bytes between the type and the check.
 */
public abstract class Message2 {

    public abstract ProtoType getProtoType();

    public abstract boolean parse(byte[] bytes);

    public abstract byte[] toBytes();

    public abstract int getLength();

    public abstract void clear();

    @Override
    public abstract Message2 clone();
}
