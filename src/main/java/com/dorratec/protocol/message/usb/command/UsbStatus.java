package com.dorratec.protocol.message.usb.command;

/**
 * Second byte of a USB status command.
 */
public enum UsbStatus {
    CONNECTED,
    UNKNOWN;

    /**
     * The code on the wire is the constant's position; any other code gives UNKNOWN.
     */
    public static UsbStatus toStatus(int code) {
        for (UsbStatus t : values()) {
            if (t != UNKNOWN && t.ordinal() == code) {
                return t;
            }
        }
        return UNKNOWN;
    }

    public static int toValue(UsbStatus t) {
        return t == null ? UNKNOWN.ordinal() : t.ordinal();
    }
}
