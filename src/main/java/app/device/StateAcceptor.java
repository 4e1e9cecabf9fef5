package app.device;

import ve.o_2;

/**
 * Always returns Boolean.TRUE; the input, null or not, is ignored.
 */
public final class StateAcceptor implements o_2 {
    @Override
    public final Object apply(final Object o) {
        return Boolean.TRUE;
    }
}
