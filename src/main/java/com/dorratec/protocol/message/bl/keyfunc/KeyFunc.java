package com.dorratec.protocol.message.bl.keyfunc;

/**
 * Function bound to a handheld key, by its one-byte code. Codes the app does not name map to NONE.
 */
public enum KeyFunc {
    NONE(0);

    public final int value;

    KeyFunc(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static KeyFunc from(int value) {
        for (KeyFunc item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NONE;
    }
}
