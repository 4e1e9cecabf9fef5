package app.device;

import ve.o_2;

/**
 * Returns Boolean.TRUE for every input, including null; the input is unused.
 */
public final class CommandAcceptAll implements o_2 {
    @Override
    public final Object apply(final Object o) {
        return Boolean.TRUE;
    }
}
