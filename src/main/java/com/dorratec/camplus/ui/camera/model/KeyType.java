/*
 * Tags for kinds of key or input event, with NONE as the empty tag. The enum holds no behaviour
 * beyond listing its ten constants.
 */
package com.dorratec.camplus.ui.camera.model;

public enum KeyType {
    NONE,
    EVENT,
    SOME_INTERFACES_EVENT,
    SWITCH_FUNCTION_PARAM_OPTION_EVENT,
    SWITCH_FOCUS_OPTION_EVENT,
    MOVE_FOCUS_EVENT,
    COMMON_EVENT,
    SWITCH_SHOW_MENU_EVENT,
    OPEN_MENU_EVENT,
    CLOSE_MENU_EVENT;

    /**
     * Returns a new array holding all ten constants in declaration order.
     */
    public static KeyType[] getAll() {
        return new KeyType[]{
                NONE,
                EVENT,
                SOME_INTERFACES_EVENT,
                SWITCH_FUNCTION_PARAM_OPTION_EVENT,
                SWITCH_FOCUS_OPTION_EVENT,
                MOVE_FOCUS_EVENT,
                COMMON_EVENT,
                SWITCH_SHOW_MENU_EVENT,
                OPEN_MENU_EVENT,
                CLOSE_MENU_EVENT,
        };
    }
}
