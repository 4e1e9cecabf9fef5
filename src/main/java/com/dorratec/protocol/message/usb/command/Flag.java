package com.dorratec.protocol.message.usb.command;

/**
 * Third byte of a USB status command: 0 disables, 1 enables.
 */
public enum Flag {
    DISABLE,
    ENABLE;

    /**
     * Any code other than 1 reads as DISABLE.
     */
    public static Flag toFlag(int code) {
        return code == 1 ? ENABLE : DISABLE;
    }

    public static int toValue(Flag flag) {
        return flag == ENABLE ? 1 : 0;
    }
}
