package com.dorratec.device.internal;

/**
 * Keeps the second value of a zipped pair.
 */
public final class ResponseSelector implements io.reactivex.functions.BiFunction {
    @Override
    public final Object apply(Object t, Object u) {
        byte[] second = (byte[]) u;
        return second;
    }
}
