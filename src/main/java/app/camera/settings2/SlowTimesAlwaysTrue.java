/*
 * Returns Boolean.TRUE for any input; a constant mapper for slow-motion support pairs.
 */
package app.camera.settings2;

import androidx.arch.core.util.Function;

public final class SlowTimesAlwaysTrue implements Function {
    @Override
    public final Object apply(Object obj) {
        return Boolean.TRUE;
    }
}
