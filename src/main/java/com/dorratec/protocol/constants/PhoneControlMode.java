package com.dorratec.protocol.constants;

/**
 * Phone-control register values written on entering and leaving phone control.
 */
public enum PhoneControlMode {
    END(0),
    BEGIN(1);

    public final int value;

    PhoneControlMode(int value) {
        this.value = value;
    }

    public static int to(PhoneControlMode item) {
        return item.value;
    }
}
