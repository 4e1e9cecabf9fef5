package com.dorratec.protocol.constants;

/**
 * The links a model offers, read from the SUPPORT file's "links" entry.
 */
public enum ConnectionMethod {
    BLE(0);

    public final int value;

    ConnectionMethod(int value) {
        this.value = value;
    }

    /**
     * An unknown value gives BLE.
     */
    public static ConnectionMethod from(int value) {
        for (ConnectionMethod item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return BLE;
    }
}
