package com.dorratec.protocol.constants;

/**
 * Motor strength register values; the two calibration states are reported by the same register.
 */
public enum Strength {
    LOW(0),
    MEDIUM(1),
    HIGH(2),
    N_CALIBRATION(3),
    N_CALIBRATED(4);

    public final int value;

    Strength(int value) {
        this.value = value;
    }

    /**
     * An unknown value gives LOW.
     */
    public static Strength from(int value) {
        for (Strength item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return LOW;
    }
}
