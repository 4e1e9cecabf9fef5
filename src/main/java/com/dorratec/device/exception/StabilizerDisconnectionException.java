/*
 * Subtype of the BLE library's disconnection error, so its handlers also catch it; the no-argument
 * constructor supplies a fixed message.
 */
package com.dorratec.device.exception;

import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;

public class StabilizerDisconnectionException extends BleDisconnectedException {
    public StabilizerDisconnectionException() {
        this("Stabilizer disconnected !!!");
    }

    public StabilizerDisconnectionException(String s) {
        super(s);
    }
}
