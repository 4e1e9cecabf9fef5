/*
 * Maps each Long it receives to true; the value is never read.
 */
package app.device;

import app.functions.Function2;

public final class TickMapper implements Function2 {
    @Override
    public final Object apply(Object obj) {
        Long l = (Long) obj;
        return true;
    }
}
