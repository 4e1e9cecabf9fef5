/*
 * Returns the moveline field of the argument, which must be a Functions instance.
 */
package app.device;

import app.functions.Function2;
import com.dorratec.protocol.core.entities.Functions;

public final class MoveLineMapper implements Function2 {
    @Override
    public final Object apply(Object obj) {
        return ((Functions) obj).moveline;
    }
}
