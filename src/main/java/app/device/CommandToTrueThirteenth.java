/*
 * Maps any Command, or null, to Boolean.TRUE; other types throw ClassCastException.
 */
package app.device;

public final class CommandToTrueThirteenth implements io.reactivex.functions.Function {
    @Override
    public final Object apply(Object obj) {
        Command command = (Command) obj;
        return Boolean.TRUE;
    }
}
