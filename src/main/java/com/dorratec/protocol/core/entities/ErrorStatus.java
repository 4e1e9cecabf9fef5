package com.dorratec.protocol.core.entities;

/**
 * Error bits a device reports with its battery level, as the device sent them.
 */
public class ErrorStatus {
    public final int bits;

    public ErrorStatus(int bits) {
        this.bits = bits;
    }
}
