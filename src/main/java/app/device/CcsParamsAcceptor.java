/*
 * An RxJava function that maps any input to Boolean.TRUE and ignores the value.
 */
package app.device;

import io.reactivex.functions.Function;

public final class CcsParamsAcceptor implements Function {
    @Override
    public final Object apply(final Object o) {
        return Boolean.TRUE;
    }
}
