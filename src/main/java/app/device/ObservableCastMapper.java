package app.device;

import io.reactivex.Observable;

/**
 * Returns the input unchanged. Anything other than a Observable or null throws ClassCastException.
 */
public final class ObservableCastMapper implements io.reactivex.functions.Function {
    @Override
    public final Object apply(Object obj) {
        return (Observable) obj;
    }
}
