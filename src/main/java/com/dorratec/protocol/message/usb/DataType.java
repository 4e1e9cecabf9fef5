package com.dorratec.protocol.message.usb;

/**
 * Kind of USB frame, in bits 1-2 of the header word (UsbMessage).
 */
public enum DataType {
    COMMAND,
    MEDIA,
    UNKNOWN;

    /**
     * The code on the wire is the constant's position; any other code gives UNKNOWN.
     */
    public static DataType toType(int code) {
        for (DataType t : values()) {
            if (t != UNKNOWN && t.ordinal() == code) {
                return t;
            }
        }
        return UNKNOWN;
    }

    public static int toValue(DataType t) {
        return t == null ? UNKNOWN.ordinal() : t.ordinal();
    }
}
