package app.device;

import ve.o_2;

/**
 * Always returns Boolean.TRUE, whatever the input, null included.
 */
public final class ResultAcceptor implements o_2 {
    @Override
    public final Object apply(final Object o) {
        return Boolean.TRUE;
    }
}
