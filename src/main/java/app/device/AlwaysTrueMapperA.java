/*
 * Ignores its argument and returns Boolean.TRUE on every apply call.
 */
package app.device;

import app.functions.Function2;

public final class AlwaysTrueMapperA implements Function2 {
    public AlwaysTrueMapperA() {
    }

    @Override
    public final Object apply(Object obj) {
        return Boolean.TRUE;
    }
}
