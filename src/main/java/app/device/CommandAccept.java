/*
 * An RxJava function that returns Boolean.TRUE for every input it receives.
 */
package app.device;

import io.reactivex.functions.Function;

public final class CommandAccept implements Function {
    @Override
    public final Object apply(final Object o) {
        return Boolean.TRUE;
    }
}
