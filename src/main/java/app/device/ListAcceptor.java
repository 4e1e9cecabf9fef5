package app.device;

import ve.o_2;

/**
 * Returns Boolean.TRUE for any input, null included; the argument is never read.
 */
public final class ListAcceptor implements o_2 {
    @Override
    public final Object apply(final Object o) {
        return Boolean.TRUE;
    }
}
