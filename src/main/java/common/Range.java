package common;

/**
 * A closed range of numbers, as the SUPPORT file gives the model's limits.
 */
public class Range<T extends Number> {
    public final T min;
    public final T max;

    public Range(T min, T max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public String toString() {
        return "[" + min + ", " + max + "]";
    }
}
