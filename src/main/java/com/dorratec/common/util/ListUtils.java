package com.dorratec.common.util;

import androidx.core.util.Pair;

import java.util.List;
import java.util.Objects;

/**
 * Walks lists of (value, enabled) pairs.
 */
public class ListUtils {

    /** The pair holding the value, or null. */
    public static <T> Pair<T, Boolean> findEnabledValue(T value, List<Pair<T, Boolean>> pairs) {
        if (pairs == null) return null;
        for (Pair<T, Boolean> pair : pairs) {
            if (Objects.equals(pair.first, value)) return pair;
        }
        return null;
    }

    /** The next enabled value after the given one, going round; null when none is enabled. */
    public static <T> T findNextValue(T value, List<Pair<T, Boolean>> pairs) {
        return step(value, pairs, 1);
    }

    /** The previous enabled value before the given one, going round; null when none is enabled. */
    public static <T> T findPrevValue(T value, List<Pair<T, Boolean>> pairs) {
        return step(value, pairs, -1);
    }

    private static <T> T step(T value, List<Pair<T, Boolean>> pairs, int direction) {
        if (pairs == null || pairs.isEmpty()) return null;
        int size = pairs.size();
        int start = -1;
        for (int i = 0; i < size; i++) {
            if (Objects.equals(pairs.get(i).first, value)) start = i;
        }
        if (start < 0) start = direction > 0 ? size - 1 : 0;
        for (int n = 1; n <= size; n++) {
            Pair<T, Boolean> pair = pairs.get(((start + direction * n) % size + size) % size);
            if (Boolean.TRUE.equals(pair.second)) return pair.first;
        }
        return null;
    }
}
