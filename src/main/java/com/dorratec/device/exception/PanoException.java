/*
 * Checked exception that carries only a caller-supplied message, so callers must declare or catch
 * it.
 */
package com.dorratec.device.exception;

public class PanoException extends Exception {
    public PanoException(String message) {
        super(message);
    }
}
