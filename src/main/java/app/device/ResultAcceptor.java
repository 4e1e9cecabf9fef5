/*
 * An RxJava function that always returns Boolean.TRUE and ignores its argument.
 */
package app.device;

import io.reactivex.functions.Function;

public final class ResultAcceptor implements Function {
    @Override
    public final Object apply(final Object o) {
        return Boolean.TRUE;
    }
}
