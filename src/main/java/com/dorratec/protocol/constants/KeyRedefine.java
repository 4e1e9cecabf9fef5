package com.dorratec.protocol.constants;

/**
 * Keys the SUPPORT file's "keyredefine" list allows to redefine.
 */
public enum KeyRedefine {
    NONE(0);

    public final int value;

    KeyRedefine(int value) {
        this.value = value;
    }

    /**
     * An unknown value gives NONE.
     */
    public static KeyRedefine from(int value) {
        for (KeyRedefine item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NONE;
    }
}
