/*
 * Integer error codes kept as public constants, each equal to the number in its own name; they are
 * grouped by their leading digits, and no code in this file reads them.
 */
package device.repository;

public class DeviceErrorCodes {

    public static final int ERROR_20400 = 20400;
    public static final int ERROR_20401 = 20401;

    public static final int ERROR_20300 = 20300;
    public static final int ERROR_20301 = 20301;

    public static final int ERROR_29400 = 29400;
    public static final int ERROR_29500 = 29500;
    public static final int ERROR_29600 = 29600;
    public static final int ERROR_29300 = 29300;

    public static final int ERROR_10006 = 10006;
    public static final int ERROR_10016 = 10016;
    public static final int ERROR_10017 = 10017;
}
