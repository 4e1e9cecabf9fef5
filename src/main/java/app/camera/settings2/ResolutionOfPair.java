/*
 * Extracts the first element, the resolution, from a raw support Pair.
 */
package app.camera.settings2;

import androidx.core.util.Pair;

import java.util.function.Function;

public final class ResolutionOfPair implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((Pair) obj).first;
    }
}
