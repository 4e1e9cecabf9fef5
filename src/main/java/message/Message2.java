package message;

import com.dorratec.proto.ZYEnumDefine;
import com.dorratec.remoteprotocol.constant.ProtoType;

/**
 * The data part of a remote-control packet (BasePacket): it reads itself from, and writes itself
 * to, the bytes between the type and the check.
 */
public abstract class Message2 {
    /** Set on an answer that refuses a request (BaseSocketHub.replyError); null otherwise. */
    private ZYEnumDefine.ErrorCode errorCode;

    public ZYEnumDefine.ErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(ZYEnumDefine.ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public abstract ProtoType getProtoType();

    public abstract boolean parse(byte[] bytes);

    public abstract byte[] toBytes();

    public abstract int getLength();

    public abstract void clear();

    @Override
    public abstract Message2 clone();
}
