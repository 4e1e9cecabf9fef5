/*
 * Unchecked subtype of IllegalArgumentException, so existing handlers for bad arguments also catch
 * it; each constructor passes straight to the parent's.
 */
package com.dorratec.device.exception;

public class ShortDistanceException extends IllegalArgumentException {
    public ShortDistanceException() {
        super();
    }

    public ShortDistanceException(String s) {
        super(s);
    }

    public ShortDistanceException(String message, Throwable cause) {
        super(message, cause);
    }

    public ShortDistanceException(Throwable cause) {
        super(cause);
    }
}
