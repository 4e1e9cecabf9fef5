package app.camera.binding;

import androidx.core.util.Pair;

import java.util.function.Function;

/**
 * Compute the first member of the Pair object
 */
public final class PairFirstFunction implements Function {
    @Override
    public final Object apply(final Object t) {
        // The input must be a Pair, otherwise the cast throws. A null first is returned as is.
        return ((Pair) t).first;
    }
}
