/*
 * Returns the argument cast to LocalInteractMessage; other types throw ClassCastException, while
 * null passes through.
 */
package app.device;

import app.functions.Function2;
import app.protocol.LocalInteractMessage;

public final class CastMapper implements Function2 {
    @Override
    public final Object apply(Object obj) {
        return (LocalInteractMessage) obj;
    }
}
