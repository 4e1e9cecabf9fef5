/*
 * An RxJava function that maps every input to Boolean.TRUE.
 */
package app.device;

import io.reactivex.functions.Function;

public final class FrameAcceptor implements Function {
    @Override
    public final Object apply(final Object o) {
        return Boolean.TRUE;
    }
}
