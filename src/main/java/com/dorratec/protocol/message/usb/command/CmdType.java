package com.dorratec.protocol.message.usb.command;

/**
 * First byte of a USB command body.
 */
public enum CmdType {
    PING,
    STAR,
    ZYBL,
    MEDIA,
    UNKNOWN;

    /**
     * The code on the wire is the constant's position; any other code gives UNKNOWN.
     */
    public static CmdType toType(int code) {
        for (CmdType t : values()) {
            if (t != UNKNOWN && t.ordinal() == code) {
                return t;
            }
        }
        return UNKNOWN;
    }

    public static int toValue(CmdType t) {
        return t == null ? UNKNOWN.ordinal() : t.ordinal();
    }
}
