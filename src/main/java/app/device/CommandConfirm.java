package app.device;

import ve.o_2;

/**
 * Always yields Boolean.TRUE; the argument is never read, even when null.
 */
public final class CommandConfirm implements o_2 {
    @Override
    public final Object apply(final Object o) {
        return Boolean.TRUE;
    }
}
