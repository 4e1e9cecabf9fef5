package keycommand;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Hands the key commands of a list that a filter accepts to a handler, in order.
 */
public class KeyCommandHelper {

    public static <T> void dispatch(List<T> commands, Function<T, Boolean> filter, Consumer<T> handler) {
        if (commands == null) {
            return;
        }
        for (T command : commands) {
            if (Boolean.TRUE.equals(filter.apply(command))) {
                handler.accept(command);
            }
        }
    }
}
