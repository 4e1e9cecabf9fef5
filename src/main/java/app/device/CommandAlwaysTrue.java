package app.device;

import ve.o_2;

/**
 * Returns Boolean.TRUE for every input, null included, without reading it.
 */
public final class CommandAlwaysTrue implements o_2 {
    @Override
    public final Object apply(final Object o) {
        return Boolean.TRUE;
    }
}
