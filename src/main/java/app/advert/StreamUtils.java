/*
 * Converts a list to a sequential Stream; stream and toStream give the same result, and a null
 * list throws.
 */
package app.advert;

import java.util.List;
import java.util.stream.Stream;

public final class StreamUtils {
    public static <T> Stream<T> toStream(List<T> list) {
        Stream<T> s = list.stream();
        return s;
    }

    public static <T> Stream<T> stream(List<T> list) {
        return toStream(list);
    }

}
