package com.dorratec.protocol.message.bl.otherevent;

/**
 * Type of the device mounted on the stabilizer, by its one-byte code. Codes the app does not name map to NONE.
 */
public enum DeviceType {
    NONE(0);

    public final int value;

    DeviceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DeviceType from(int value) {
        for (DeviceType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NONE;
    }
}
