package common;

/**
 * A closed range of values, such as a gimbal axis's angle limits.
 */
public class Range<T extends Number> {

    public final T min;
    public final T max;

    public Range(T min, T max) {
        this.min = min;
        this.max = max;
    }

    /**
     * The value a device register takes for it: the value held within min and max.
     */
    public Integer toDeviceValue(int value) {
        return Math.max(min.intValue(), Math.min(max.intValue(), value));
    }

    @Override
    public String toString() {
        return "[" + min + ", " + max + "]";
    }
}
