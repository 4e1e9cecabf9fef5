package device;

/**
 * Joystick direction setting, read and written as one register value (ROCKER_DIRECTION_CONFIG_R/W).
 */
public enum RockerDirection {
    NORMAL(0),
    REVERSED(1);

    public final int value;

    RockerDirection(int value) {
        this.value = value;
    }

    /**
     * An unknown value gives NORMAL.
     */
    public static RockerDirection from(int value) {
        for (RockerDirection item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NORMAL;
    }

    public static int toValue(RockerDirection direction) {
        return direction.value;
    }
}
