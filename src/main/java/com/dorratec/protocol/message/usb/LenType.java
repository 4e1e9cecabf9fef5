package com.dorratec.protocol.message.usb;

/**
 * Width of the USB header's value field, in bits 3-4 of the header word (UsbMessage).
 */
public enum LenType {
    BIT_1,
    BIT_2,
    BIT_4,
    UNKNOWN;

    /**
     * The code on the wire is the constant's position; any other code gives UNKNOWN.
     */
    public static LenType toType(int code) {
        for (LenType t : values()) {
            if (t != UNKNOWN && t.ordinal() == code) {
                return t;
            }
        }
        return UNKNOWN;
    }

    public static int toValue(LenType t) {
        return t == null ? UNKNOWN.ordinal() : t.ordinal();
    }
}
