package device;

/**
 * The phone's held position as the screens follow it: a Surface rotation (0 to 3).
 */
public final class BitUtil {

    private BitUtil() {
    }

    /**
     * A valid rotation replaces the last one; an unknown value keeps the last one.
     */
    public static int resolve(int rotation, int last) {
        return (rotation & ~3) == 0 ? rotation : last;
    }
}
