/*
 * Subtype of UnsupportedOperationException whose message is either generic or, when a model is
 * given, names it through its toString.
 */
package com.dorratec.device.exception;

import com.dorratec.protocol.constants.Model;

public class UnsupportedException extends UnsupportedOperationException {
    public UnsupportedException() {
        super("This operation is not supported!");
    }

    public UnsupportedException(Model model) {
        super("The " + model.toString() + " does not support this operation!");
    }
}
