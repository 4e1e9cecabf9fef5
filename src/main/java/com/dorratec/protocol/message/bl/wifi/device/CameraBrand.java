package com.dorratec.protocol.message.bl.wifi.device;

/**
 * Brand of the camera the stabilizer controls, by its one-byte code. Codes the app does not name map to NONE.
 */
public enum CameraBrand {
    NONE(0);

    public final int value;

    CameraBrand(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static CameraBrand from(int value) {
        for (CameraBrand item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NONE;
    }
}
