/*
 * Converts the debug register between its int and OFF/ON. from scans values() and treats any other
 * number, such as 2, as OFF, and to gives back the stored value.
 */
package com.dorratec.protocol.constants;

/**
 * The debug register's value.
 */
public enum DebugMode {
    OFF(0),
    ON(1);

    public final int value;

    DebugMode(int value) {
        this.value = value;
    }

    /**
     * An unknown value gives OFF.
     */
    public static DebugMode from(int value) {
        for (DebugMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return OFF;
    }

    public static int to(DebugMode item) {
        return item.value;
    }
}
