package com.dorratec.protocol.message.bl.wifi.device;

/**
 * Photo-info item the stabilizer reports, by its one-byte code. Codes the app does not name map to NONE.
 */
public enum PhotoInfoNumber {
    NONE(0);

    public final int value;

    PhotoInfoNumber(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static PhotoInfoNumber from(int value) {
        for (PhotoInfoNumber item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NONE;
    }
}
