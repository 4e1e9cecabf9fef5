package app.device;

import java.util.List;

import pe.z_2;

/**
 * Returns z_2.W2 of the list given at construction, whatever point arrives. The input must be a
 * PtzPoint or null.
 */
public final class ListObservableMapper implements ve.o_2 {
    public final List list;

    public ListObservableMapper(List list) {
        this.list = list;
    }

    @Override
    public final Object apply(Object obj) {
        List list = this.list;
        PtzPoint point = (PtzPoint) obj;
        return z_2.W2(list);
    }
}
