/*
 * Holds the register codes as plain int constants that callers put into interaction messages.
 * local turns a code back into its constant's name for logging by scanning the public fields
 * reflectively. That reverse lookup depends on each code being distinct. The values are written
 * literally, so moving a line changes no code, and a new register needs its own unused number.
 */
package com.dorratec.protocol.constants;

/**
 * Register codes of the interaction command (LocalInteractMessage): a suffix _R reads the
 * register, _W writes it. The codes are numbered in the order below; the tree holds no other
 * numbering for them.
 */
public final class InteractCode {
    /**
     * Names run in ASCII order, capitals before lower case, so Debug_R follows DEVICE_CATEGORY_R
     * and Save follows SWITCH_ORIENTATION, and the codes climb with them from 1 to 112.
     */
    public static final int CALIBRATION_QUICK = 1;
    public static final int CAMERA_ZOOM = 2;
    /**
     * A register that is both read and written takes two consecutive codes with the read first, as
     * with DEMO_MODE_R 3 and DEMO_MODE_W 4.
     */
    public static final int DEMO_MODE_R = 3;
    public static final int DEMO_MODE_W = 4;
    public static final int DEVICE_CATEGORY_R = 5;
    public static final int Debug_R = 6;
    public static final int Debug_W = 7;
    public static final int FF_VIRTUAL_POS = 8;
    public static final int FOCUS_CONTROL = 9;
    public static final int FUNCTION_EVENT = 10;
    public static final int GET_BATTERY_VOLTAGE = 11;
    public static final int GET_CAMERA_MANUFACTURER = 12;
    public static final int GET_MOTOR_FORCE = 13;
    public static final int GyroStandardDeviation_R = 14;
    public static final int IMUAX_R = 15;
    public static final int IMUAY_R = 16;
    public static final int IMUAZ_R = 17;
    public static final int IMUControlRegister_R = 18;
    public static final int IMUControlRegister_W = 19;
    public static final int IMUGX_R = 20;
    public static final int IMUGY_R = 21;
    public static final int IMUGZ_R = 22;
    public static final int IMUStateRegister_R = 23;
    public static final int JOYSTICK_SPEED_R = 24;
    public static final int JOYSTICK_SPEED_W = 25;
    public static final int LOCATION_POINT_CONTROLLER = 26;
    public static final int LOCATION_POINT_STATE_REGISTER = 27;
    public static final int LOCATION_SET_POINT_POWERED = 28;
    public static final int MAKE_INFO_A = 29;
    public static final int MAKE_INFO_B = 30;
    public static final int MAKE_INFO_C = 31;
    public static final int MAKE_INFO_D = 32;
    public static final int MOTOR_PITCH_R = 33;
    public static final int MOTOR_PITCH_W = 34;
    public static final int MOTOR_ROLL_R = 35;
    public static final int MOTOR_ROLL_W = 36;
    public static final int MOTOR_YAW_R = 37;
    public static final int MOTOR_YAW_W = 38;
    /**
     * The MSC groups take three consecutive codes each, _C, _R then _W, following the same name
     * order.
     */
    public static final int MSC_PITCH_C = 39;
    public static final int MSC_PITCH_R = 40;
    public static final int MSC_PITCH_W = 41;
    public static final int MSC_ROLL_C = 42;
    public static final int MSC_ROLL_R = 43;
    public static final int MSC_ROLL_W = 44;
    public static final int MSC_YAW_C = 45;
    public static final int MSC_YAW_R = 46;
    public static final int MSC_YAW_W = 47;
    public static final int PHONE_CONTROL_MODE = 48;
    public static final int PITCH_ANGLE_R = 49;
    public static final int PITCH_CONTROL = 50;
    public static final int PITCH_CONTROL_MAX_RATE_R = 51;
    public static final int PITCH_CONTROL_MAX_RATE_W = 52;
    public static final int PITCH_DEADBAND_R = 53;
    public static final int PITCH_DEADBAND_W = 54;
    public static final int PITCH_FINE_TUNE_R = 55;
    public static final int PITCH_FINE_TUNE_W = 56;
    public static final int PITCH_FOLLOW_MAX_RATE_R = 57;
    public static final int PITCH_FOLLOW_MAX_RATE_W = 58;
    public static final int PITCH_ROTATE_ANGLE_CONTROL = 59;
    public static final int PITCH_SMOOTHNESS_R = 60;
    public static final int PITCH_SMOOTHNESS_W = 61;
    public static final int POINT_MOTION_TIME_HIGH_BIT = 62;
    public static final int POINT_MOTION_TIME_LOW_BIT = 63;
    public static final int PowerOff = 64;
    public static final int Power_R = 65;
    public static final int Power_W = 66;
    public static final int ROCKER_DIRECTION_CONFIG_R = 67;
    public static final int ROCKER_DIRECTION_CONFIG_W = 68;
    public static final int ROLL_ANGLE_R = 69;
    public static final int ROLL_CONTROL = 70;
    public static final int ROLL_CONTROL_MAX_RATE_R = 71;
    public static final int ROLL_CONTROL_MAX_RATE_W = 72;
    public static final int ROLL_DEADBAND_R = 73;
    public static final int ROLL_DEADBAND_W = 74;
    public static final int ROLL_FINE_TUNE_R = 75;
    public static final int ROLL_FINE_TUNE_W = 76;
    public static final int ROLL_FOLLOW_MAX_RATE_R = 77;
    public static final int ROLL_FOLLOW_MAX_RATE_W = 78;
    public static final int ROLL_ROTATE_ANGLE_CONTROL = 79;
    public static final int ROLL_SMOOTHNESS_R = 80;
    public static final int ROLL_SMOOTHNESS_W = 81;
    public static final int SCENE_MODE_R = 82;
    public static final int SCENE_MODE_W = 83;
    public static final int SET_BUTTON_EVENT = 84;
    public static final int SET_CAMERA_MANUFACTURER = 85;
    public static final int SET_MOTOR_FORCE = 86;
    public static final int SWITCH_ORIENTATION = 87;
    public static final int Save = 88;
    public static final int SysReset = 89;
    public static final int TRACKING_PITCH = 90;
    public static final int TRACKING_YAW = 91;
    public static final int TRACK_SENSITIVITY = 92;
    public static final int UPGRADABLE_DEVICE_ID = 93;
    public static final int UPGRADABLE_MODULE_COUNT = 94;
    public static final int UPGRADABLE_VERSION = 95;
    public static final int VERSION_R = 96;
    public static final int WORKING_STATE_R = 97;
    public static final int WORK_MODE_CODE_R = 98;
    public static final int WORK_MODE_CODE_W = 99;
    public static final int YAW_ANGLE_R = 100;
    public static final int YAW_CONTROL = 101;
    public static final int YAW_CONTROL_MAX_RATE_R = 102;
    public static final int YAW_CONTROL_MAX_RATE_W = 103;
    public static final int YAW_DEADBAND_R = 104;
    public static final int YAW_DEADBAND_W = 105;
    public static final int YAW_FOLLOW_MAX_RATE_R = 106;
    public static final int YAW_FOLLOW_MAX_RATE_W = 107;
    public static final int YAW_ROTATE_ANGLE_CONTROL = 108;
    public static final int YAW_SMOOTHNESS_R = 109;
    public static final int YAW_SMOOTHNESS_W = 110;
    public static final int ZOOM_CONTROL = 111;
    public static final int ZOOM_VIRTUAL_POS = 112;

    /**
     * Private so the class is never instantiated; it has no instance members.
     */
    private InteractCode() {
    }

    /**
     * The tag a message of this code logs under: the constant's name, or the code in hex when
     * no constant has it.
     */
    public static String local(int code) {
        // getFields returns only public fields, here just the int codes, in an order the JDK does
        // not specify, so with a duplicate value the name returned could be either one.
        for (java.lang.reflect.Field field : InteractCode.class.getFields()) {
            try {
                // The null receiver suffices because every field here is static, and every one is
                // an int, so getInt needs no conversion.
                if (field.getInt(null) == code) {
                    // For example, local(10) returns "FUNCTION_EVENT" and local(88) returns
                    // "Save".
                    return field.getName();
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        // With no match, local(113) gives "0x71", and a negative code such as -1 gives
        // "0xffffffff" because toHexString reads the int as unsigned.
        return "0x" + Integer.toHexString(code);
    }
}
