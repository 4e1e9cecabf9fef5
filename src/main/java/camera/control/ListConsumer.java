/*
 * Consumer that casts its argument to List, ignores it, and calls applyModeValue on the stored
 * owner with the item fixed at construction.
 */
package camera.control;

import java.util.List;
import java.util.function.Consumer;

public final class ListConsumer implements Consumer {
    public final /* synthetic */ CameraParamController owner;
    public final /* synthetic */ Object item;

    public /* synthetic */ ListConsumer(CameraParamController owner, Object item) {
        this.owner = owner;
        this.item = item;
    }

    
    @Override public final void accept(Object o) {
        CameraParamController owner = this.owner;
        Object item = this.item;
        List list = (List) o;
        owner.applyModeValue(item);
    }
}
