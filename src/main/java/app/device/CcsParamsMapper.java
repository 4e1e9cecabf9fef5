/*
 * Ignores its argument and returns Boolean.TRUE on every call.
 */
package app.device;

import app.functions.Function2;

public final class CcsParamsMapper implements Function2 {
    @Override
    public final Object apply(Object obj) {
        return Boolean.TRUE;
    }
}
