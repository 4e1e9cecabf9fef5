/*
 * Returns Boolean true for every input, null included, and never reads its argument.
 */
package app.camera.settings2;

import androidx.arch.core.util.Function;

public final class AlwaysTrueMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        return Boolean.valueOf(true);
    }
}
