package com.dorratec.protocol.constants;

/**
 * Working mode a control box reports.
 */
public enum BoxWorkingMode {
    NONE(0);

    public final int value;

    BoxWorkingMode(int value) {
        this.value = value;
    }

    /**
     * An unknown value gives NONE.
     */
    public static BoxWorkingMode from(int value) {
        for (BoxWorkingMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NONE;
    }
}
