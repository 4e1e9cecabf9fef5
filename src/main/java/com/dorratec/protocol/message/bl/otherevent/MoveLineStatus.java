package com.dorratec.protocol.message.bl.otherevent;

/**
 * State of an offline move line, by its one-byte code. Codes the app does not name map to NONE.
 */
public enum MoveLineStatus {
    NONE(0);

    public final int value;

    MoveLineStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MoveLineStatus from(int value) {
        for (MoveLineStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NONE;
    }
}
