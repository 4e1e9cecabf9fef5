package compat;

import java.util.Collection;
import java.util.stream.Stream;

/**
 * A stream over a collection's elements.
 */
public final class StreamCompat {
    private StreamCompat() {
    }

    public static <T> Stream<T> of(Collection<T> collection) {
        return collection.stream();
    }
}
