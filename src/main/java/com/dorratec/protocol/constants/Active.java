package com.dorratec.protocol.constants;

/**
 * How a model is activated, read from the SUPPORT file's "activate" entry; NONE needs no activation.
 */
public enum Active {
    NONE(0);

    public final int value;

    Active(int value) {
        this.value = value;
    }

    /**
     * An unknown value gives NONE.
     */
    public static Active from(int value) {
        for (Active item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NONE;
    }
}
