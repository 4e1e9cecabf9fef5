package com.dorratec.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Stream;

/**
 * Streams over collections that other threads may change.
 */
public class CollectionStreams {

    /** A stream over a copy of the collection, so a later change does not disturb it. */
    public static <T> Stream<T> of(Collection<T> items) {
        return new ArrayList<>(items).stream();
    }
}
