package com.dorratec.protocol.message.usb.media;

/**
 * Media kind in the USB media commands, by its one-byte code. Codes the app does not name map to NONE.
 */
public enum MediaType {
    NONE(0);

    public final int value;

    MediaType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MediaType from(int value) {
        for (MediaType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NONE;
    }
}
