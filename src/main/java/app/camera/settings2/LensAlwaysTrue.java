/*
 * Returns Boolean.TRUE for any input; a constant mapper for lens support pairs.
 */
package app.camera.settings2;

import androidx.arch.core.util.Function;

public final class LensAlwaysTrue implements Function {
    @Override
    public final Object apply(Object obj) {
        return Boolean.TRUE;
    }
}
