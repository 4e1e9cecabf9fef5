package com.dorratec.protocol.message.bl.wifi.device;

/**
 * Wi-Fi link state of the stabilizer, by its one-byte code. Codes the app does not name map to NONE.
 */
public enum WifiStatus {
    NONE(0);

    public final int value;

    WifiStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static WifiStatus from(int value) {
        for (WifiStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NONE;
    }
}
