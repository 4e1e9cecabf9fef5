package com.dorratec.protocol.constants;

/**
 * The power register's value; anything but ON is followed by a power-off command.
 */
public enum PowerMode {
    OFF(0),
    ON(1);

    public final int value;

    PowerMode(int value) {
        this.value = value;
    }

    /**
     * An unknown value gives OFF.
     */
    public static PowerMode from(int value) {
        for (PowerMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return OFF;
    }

    public static int to(PowerMode item) {
        return item.value;
    }
}
