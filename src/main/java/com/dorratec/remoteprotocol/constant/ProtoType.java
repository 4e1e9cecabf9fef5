package com.dorratec.remoteprotocol.constant;

/**
 * Kind of message a remote-control packet carries, in the two type bytes after source and
 * target (BasePacket). UNKNOWN stands for any other code.
 */
public enum ProtoType {
    EVENT(1),
    STATE_INFO(2),
    DEVICE_INFO(3),
    CONNECT(4),
    HEARTBEAT(5),
    UNKNOWN(0);

    public final int code;

    ProtoType(int code) {
        this.code = code;
    }

    public byte[] getCodeByte() {
        return new byte[]{(byte) (code >> 8), (byte) code};
    }

    public static ProtoType from(int code) {
        for (ProtoType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
