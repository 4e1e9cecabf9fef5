/*
 * An RxJava function that turns any input into Boolean.TRUE without looking at it.
 */
package app.device;

import io.reactivex.functions.Function;

public final class CommandAcceptAll implements Function {
    @Override
    public final Object apply(final Object o) {
        return Boolean.TRUE;
    }
}
