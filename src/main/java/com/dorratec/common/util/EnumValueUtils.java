package com.dorratec.common.util;

import androidx.arch.core.util.Function;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

/**
 * Helpers for the camera's option lists: enum values with their "supported"/"enabled" flags
 * as (value, flag) pairs, stepping through options, picking a supported value, and ranges.
 */
public class EnumValueUtils {

    // ---- building pair lists ----

    /**
     * (value, mapper(value)) for every value that include lets through (null includes all:
     * otherwise only a Boolean.TRUE from include counts). The mapper's results must be of the
     * pair type the caller asks for.
     */
    @SuppressWarnings("unchecked")
    public static <T, V> List<Pair<T, V>> toPairList(T[] values, Function<? super T, ?> include,
                                                      Function<? super T, ?> mapper) {
        List<Pair<T, V>> pairs = new ArrayList<>();
        for (T value : values) {
            if (include == null || Boolean.TRUE.equals(include.apply(value))) {
                pairs.add(Pair.create(value, (V) mapper.apply(value)));
            }
        }
        return pairs;
    }

    public static <T> List<Pair<T, Boolean>> toSupportPairs(T[] values, Function<? super T, ?> include,
                                                             Function<? super T, ?> supported) {
        return EnumValueUtils.<T, Boolean>toPairList(values, include, v -> Boolean.TRUE.equals(supported.apply(v)));
    }

    public static <T> List<Pair<T, Boolean>> mapToPairs(T[] values, Function<? super T, ?> include,
                                                         Function<? super T, ?> supported) {
        return toSupportPairs(values, include, supported);
    }

    public static <T> List<Pair<T, Boolean>> filter(T[] values, Function<? super T, ?> include,
                                                     Function<? super T, ?> enabled) {
        return toSupportPairs(values, include, enabled);
    }

    /** New pairs (key(pair), value(pair)) of the pairs that include lets through (null: all). */
    @SuppressWarnings("unchecked")
    public static <T> List<Pair<T, Boolean>> mapPairs(List<Pair<T, Boolean>> pairs,
                                                       Function<? super Pair<T, Boolean>, ?> include,
                                                       Function key, Function<? super Pair<T, Boolean>, Boolean> value) {
        List<Pair<T, Boolean>> result = new ArrayList<>();
        if (pairs == null) return result;
        for (Pair<T, Boolean> pair : pairs) {
            if (include == null || Boolean.TRUE.equals(include.apply(pair))) {
                result.add(Pair.create((T) key.apply(pair), value.apply(pair)));
            }
        }
        return result;
    }

    /** A copy of the pairs where each pair of one of the given values gets the flag !disable. */
    @SafeVarargs
    public static <T> List<Pair<T, Boolean>> updatePairs(List<Pair<T, Boolean>> pairs, boolean disable, T... values) {
        if (pairs == null) return null;
        List<T> hits = Arrays.asList(values);
        List<Pair<T, Boolean>> result = new ArrayList<>(pairs.size());
        for (Pair<T, Boolean> pair : pairs) {
            result.add(hits.contains(pair.first) ? Pair.create(pair.first, !disable) : pair);
        }
        return result;
    }

    /** The values whose flag is true, in order. */
    public static <T> List<T> collectEnabled(List<Pair<T, Boolean>> pairs) {
        List<T> result = new ArrayList<>();
        if (pairs == null) return result;
        for (Pair<T, Boolean> pair : pairs) {
            if (Boolean.TRUE.equals(pair.second)) result.add(pair.first);
        }
        return result;
    }

    public static <T> Pair<T, Boolean> findPair(Object value, List<Pair<T, Boolean>> pairs) {
        if (pairs == null) return null;
        for (Pair<T, Boolean> pair : pairs) {
            if (Objects.equals(pair.first, value)) return pair;
        }
        return null;
    }

    // ---- looking values up ----

    /** The value whose key equals the stored key, or null. */
    public static <T, K> T fromKey(K key, Supplier<T[]> values, Function<? super T, ? extends K> keyOf) {
        for (T value : values.get()) {
            if (Objects.equals(keyOf.apply(value), key)) return value;
        }
        return null;
    }

    /**
     * The enabled value whose key equals the wanted value's key; else the first enabled value;
     * null when none is enabled.
     */
    public static <T, K> T findSupported(List<Pair<T, Boolean>> pairs, T wanted, Function<? super T, K> keyOf) {
        if (pairs == null) return null;
        T first = null;
        K wantedKey = wanted == null ? null : keyOf.apply(wanted);
        for (Pair<T, Boolean> pair : pairs) {
            if (!Boolean.TRUE.equals(pair.second)) continue;
            if (wanted != null && Objects.equals(keyOf.apply(pair.first), wantedKey)) return pair.first;
            if (first == null) first = pair.first;
        }
        return first;
    }

    public static <T, K> T pickSupported(List<Pair<T, Boolean>> pairs, T wanted, Function<? super T, K> keyOf) {
        return findSupported(pairs, wanted, keyOf);
    }

    public static <T, K> T findAutoMode(List<Pair<T, Boolean>> pairs, T wanted, Function<? super T, K> keyOf) {
        return findSupported(pairs, wanted, keyOf);
    }

    /** The value when the options hold it, else the first option; null when there are none. */
    public static <T> T pickSupported(T value, List<? extends T> options) {
        if (options == null || options.isEmpty()) return null;
        return options.contains(value) ? value : options.get(0);
    }

    /** The option after the given one, going round (a switch stepping through its options). */
    public static <T> T selectFrom(T value, List<? extends T> options) {
        return next(value, options);
    }

    public static <T> T resolveAutoMode(T value, List<? extends T> options) {
        return pickSupported(value, options);
    }

    /** The value whose number is nearest the target; the first one on a tie; null for no values. */
    public static <T> T findClosest(List<T> values, Number target, Function<? super T, ? extends Number> toNumber) {
        if (values == null || target == null) return null;
        T best = null;
        double bestDistance = Double.MAX_VALUE;
        for (T value : values) {
            Number n = toNumber.apply(value);
            if (n == null) continue;
            double distance = Math.abs(n.doubleValue() - target.doubleValue());
            if (distance < bestDistance) {
                best = value;
                bestDistance = distance;
            }
        }
        return best;
    }

    /** The position of the value, or null when it is not there. */
    public static <T> Integer indexOf(T value, List<? extends T> values) {
        int index = values == null ? -1 : values.indexOf(value);
        return index < 0 ? null : index;
    }

    public static <T> Integer indexOf(T value, T[] values) {
        return indexOf(value, values == null ? null : Arrays.asList(values));
    }

    // ---- stepping ----

    /** The value after the given one, going round; the first value when it is not there. */
    public static <T> T next(T value, List<? extends T> values) {
        return step(value, values, 1);
    }

    public static <T> T next(T value, T[] values) {
        return step(value, Arrays.asList(values), 1);
    }

    /** The value before the given one, going round; the last value when it is not there. */
    public static <T> T previous(T value, List<? extends T> values) {
        return step(value, values, -1);
    }

    public static <T> T previous(T value, T[] values) {
        return step(value, Arrays.asList(values), -1);
    }

    public static <T> T nextOf(T value, List<? extends T> values) {
        return next(value, values);
    }

    private static <T> T step(T value, List<? extends T> values, int direction) {
        if (values == null || values.isEmpty()) return null;
        int size = values.size();
        int index = values.indexOf(value);
        if (index < 0) return values.get(direction > 0 ? 0 : size - 1);
        return values.get(((index + direction) % size + size) % size);
    }

    // ---- ranges ----

    /** min <= value <= max. */
    public static boolean isBetween(double min, double max, double value) {
        return value >= min && value <= max;
    }

    public static boolean isInRange(double min, double max, double value) {
        return isBetween(min, max, value);
    }

    public static boolean isIndexBetween(int min, int max, int index) {
        return index >= min && index <= max;
    }
}
