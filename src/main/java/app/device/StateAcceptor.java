/*
 * An RxJava function that returns Boolean.TRUE no matter what it is given.
 */
package app.device;

import io.reactivex.functions.Function;

public final class StateAcceptor implements Function {
    @Override
    public final Object apply(final Object o) {
        return Boolean.TRUE;
    }
}
