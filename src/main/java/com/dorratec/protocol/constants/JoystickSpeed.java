package com.dorratec.protocol.constants;

/**
 * Joystick speed register values the SUPPORT file lists under "joystickspeed".
 */
public enum JoystickSpeed {
    VALUE(0);

    public final int code;

    JoystickSpeed(int code) {
        this.code = code;
    }

    /**
     * An unknown code gives VALUE.
     */
    public static JoystickSpeed valueOf(int code) {
        for (JoystickSpeed item : values()) {
            if (item.code == code) {
                return item;
            }
        }
        return VALUE;
    }
}
