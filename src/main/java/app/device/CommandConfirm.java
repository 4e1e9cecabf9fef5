package app.device;

import io.reactivex.functions.Function;

/**
 * An RxJava function that answers Boolean.TRUE whatever value is passed in.
 */
public final class CommandConfirm implements Function {
    @Override
    public final Object apply(final Object o) {
        return Boolean.TRUE;
    }
}
