package app.device;

import ve.o_2;

/**
 * Returns Boolean.TRUE for any input, including null; the argument is unused.
 */
public final class CcsParamsAcceptor implements o_2 {
    @Override
    public final Object apply(final Object o) {
        return Boolean.TRUE;
    }
}
