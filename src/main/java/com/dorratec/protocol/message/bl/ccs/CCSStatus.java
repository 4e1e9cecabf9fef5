package com.dorratec.protocol.message.bl.ccs;

/**
 * Result status of a CCS camera-control request, by its one-byte code. Codes the app does not name map to NONE.
 */
public enum CCSStatus {
    NONE(0);

    public final int value;

    CCSStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static CCSStatus from(int value) {
        for (CCSStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NONE;
    }
}
