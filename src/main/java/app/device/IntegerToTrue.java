/*
 * Maps any Integer, or null, to Boolean.TRUE; other types throw ClassCastException.
 */
package app.device;

public final class IntegerToTrue implements io.reactivex.functions.Function {
    @Override
    public final Object apply(Object obj) {
        Integer num = (Integer) obj;
        return Boolean.TRUE;
    }
}
