/*
 * Runs as a callback that ignores its incoming list and applies the value captured at construction
 * through owner.applyRealModeValue; an argument that is not a List still fails the cast.
 */
package camera.control;

import java.util.List;
import java.util.function.Consumer;

public final class AutoModeConsumer implements Consumer {
    public final AutoModeParam owner;
    public final Object value;

    public AutoModeConsumer(AutoModeParam owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void accept(Object arg) {
        AutoModeParam owner = this.owner;
        Object value = this.value;
        List list = (List) arg;
        owner.applyRealModeValue(value);
    }
}
