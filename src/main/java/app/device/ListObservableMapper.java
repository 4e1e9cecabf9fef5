package app.device;

import java.util.List;

import io.reactivex.Observable;

/**
 * Returns Observable.fromIterable of the list given at construction, whatever point arrives. The input must be a
 * PtzPoint or null.
 */
public final class ListObservableMapper implements io.reactivex.functions.Function {
    public final List list;

    public ListObservableMapper(List list) {
        this.list = list;
    }

    @Override
    public final Object apply(Object obj) {
        List list = this.list;
        PtzPoint point = (PtzPoint) obj;
        return Observable.fromIterable(list);
    }
}
