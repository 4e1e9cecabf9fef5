/*
 * Converts the IMU control register between its int and OFF/ON. from scans values() and gives OFF
 * for any other number, such as -1, while to returns the stored value.
 */
package com.dorratec.protocol.constants;

/**
 * The IMU control register's value.
 */
public enum IMUControlMode {
    OFF(0),
    ON(1);

    public final int value;

    IMUControlMode(int value) {
        this.value = value;
    }

    /**
     * An unknown value gives OFF.
     */
    public static IMUControlMode from(int value) {
        for (IMUControlMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return OFF;
    }

    public static int to(IMUControlMode item) {
        return item.value;
    }
}
