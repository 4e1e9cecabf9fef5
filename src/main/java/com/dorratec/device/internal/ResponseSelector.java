package com.dorratec.device.internal;

/**
 * Keeps the second value of a zipped pair.
 */
public final class ResponseSelector implements ve.c_2 {
    @Override
    public final Object apply(Object t, Object u) {
        byte[] second = (byte[]) u;
        return second;
    }
}
