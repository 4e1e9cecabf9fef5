package com.dorratec.protocol.constants;

/**
 * User scenes the SUPPORT file lists under "usrscene".
 */
public enum SceneMode {
    RUN(0);

    public final int value;

    SceneMode(int value) {
        this.value = value;
    }

    /**
     * An unknown value gives RUN.
     */
    public static SceneMode valueOf(int value) {
        for (SceneMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return RUN;
    }
}
