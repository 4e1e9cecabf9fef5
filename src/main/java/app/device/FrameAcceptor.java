package app.device;

import ve.o_2;

/**
 * Always yields Boolean.TRUE; the argument, null or not, is ignored.
 */
public final class FrameAcceptor implements o_2 {
    @Override
    public final Object apply(final Object o) {
        return Boolean.TRUE;
    }
}
