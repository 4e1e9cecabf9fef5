package com.dorratec.camplus.ui.camera.model;

/**
 * The commands the gimbal's keys, wheels and menus send to the app.
 */
public enum KeyCommand {
    /** A key with no command: not handled anywhere. */
    NONE(false),

    // navigation
    BACK,
    DPAD_UP,
    DPAD_DOWN,
    DPAD_LEFT,
    DPAD_RIGHT,
    DPAD_OK,
    DPAD_TURN_CLOCKWISE,
    DPAD_TURN_ANTICLOCKWISE,
    MENU_ITEM_NEXT,
    MENU_ITEM_LAST,
    CUSTOM_MENU_OPEN,
    CUSTOM_MENU_SWITCH,

    // shooting and modes
    SHOT_VIDEO,
    AUTO_FOCUS,
    VIDEO_MODE,
    SLOW_MOTION_MODE,
    TIMELAPSE_MODE,
    NEXT_MODE,
    PREVIOUS_MODE,

    // lenses
    FRONT_LENS,
    BACK_LENS,
    NEXT_LENS,
    PREVIOUS_LENS,

    // wheels (the data carries the wheel's value)
    ZOOM_SCROLL_WHEEL,
    FOCUS_SCROLL_WHEEL,

    // camera parameters
    NEXT_PARAMS,
    PREVIOUS_PARAMS,
    VIDEO_PARAMS,
    ISO_PARAMS,
    SHUTTER_PARAMS,
    WB_PARAMS,
    PARAMS_ACTIVE_NEXT,
    PARAMS_ACTIVE_PREVIOUS,
    PARAMS_ALL_AUTO,
    PARAMS_ALL_MANUAL,
    PARAMS_ALL_SWITCH,
    PARAMS_ISO_AUTO,
    PARAMS_ISO_MANUAL,
    PARAMS_ISO_SWITCH,
    PARAMS_ISO_NEXT,
    PARAMS_ISO_PREVIOUS,
    PARAMS_SHUTTER_NEXT,
    PARAMS_SHUTTER_PREVIOUS,
    PARAMS_WB_AUTO,
    PARAMS_WB_MANUAL,
    PARAMS_WB_SWITCH,
    PARAMS_WB_NEXT,
    PARAMS_WB_PREVIOUS,

    // clean screen
    CLEAR_NORMAL_MODE,
    CLEAR_PREVIEW_MODE,
    CLEAR_PREVIEW_GUIDELINES_MODE,
    CLEAR_PREVIEW_ANALYSIS_MODE,
    CLEAR_PREVIEW_GUIDELINES_ANALYSIS_MODE,
    CLEAR_NEXT_MODE,
    CLEAR_LAST_MODE,

    // analysis tools
    ANALYSIS_OPEN,
    ANALYSIS_QUIT,
    ANALYSIS_SWITCH,

    // album
    ALBUM_OPEN,
    ALBUM_QUIT,
    ALBUM_SWITCH;

    /** False for a key that carries no command; screens pass such commands on unhandled. */
    public final boolean validCommand;

    KeyCommand() {
        this(true);
    }

    KeyCommand(boolean validCommand) {
        this.validCommand = validCommand;
    }
}
