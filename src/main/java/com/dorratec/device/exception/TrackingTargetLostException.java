/*
 * Unchecked exception whose only constructor sets a fixed tracking-lost message.
 */
package com.dorratec.device.exception;

public class TrackingTargetLostException extends RuntimeException {
    public TrackingTargetLostException() {
        super("Tracking target lost!");
    }
}
