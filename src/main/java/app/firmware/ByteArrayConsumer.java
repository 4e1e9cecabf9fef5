package app.firmware;

import ve.g_2;

public final class ByteArrayConsumer implements g_2 {

    /**
     * Only casts: non-byte[] input throws ClassCastException, and otherwise nothing happens.
     */
    @Override
    public final void accept(Object value) {
        byte[] bytes = (byte[])value;
    }
}
