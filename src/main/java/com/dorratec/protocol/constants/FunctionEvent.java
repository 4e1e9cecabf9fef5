package com.dorratec.protocol.constants;

/**
 * A function the stabilizer runs when the app sends it as a FUNCTION_EVENT command.
 */
public enum FunctionEvent {
    BACK_CENTER(0);

    public final int value;

    FunctionEvent(int value) {
        this.value = value;
    }

    public static int to(FunctionEvent item) {
        return item.value;
    }
}
