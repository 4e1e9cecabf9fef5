package values;

import app.device.Quantity;

/**
 * Firmware version checks. A version of 0.0 (or none) is not known yet.
 */
public class VersionUtils {

    public static boolean isUnknown(Quantity version) {
        return version == null || version.value == 0.0;
    }

    public static boolean isAtLeast(Quantity version, Quantity minimum) {
        return version != null && version.compareTo(minimum) >= 0;
    }
}
