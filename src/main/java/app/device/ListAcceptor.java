/*
 * An RxJava function that ignores its input and returns Boolean.TRUE.
 */
package app.device;

import io.reactivex.functions.Function;

public final class ListAcceptor implements Function {
    @Override
    public final Object apply(final Object o) {
        return Boolean.TRUE;
    }
}
