/*
 * Levels of UI hiding, from the normal screen up to leaving only the record button. Each level
 * carries an int that rises with the level.
 */
package com.dorratec.camplus.ui.camera.model;

public enum CleanScreenMode {
    /**
     * 普通模式
     */
    NONE(0),
    /**
     * 隐藏部分
     */
    MODE_1(1),
    /**
     * 隐藏部分
     */
    MODE_2(2),
    /**
     * 隐藏更多
     */
    MODE_3(3),
    /**
     * 只留下录制按钮
     */
    MODE_4(4);

    //优先级
    public final int priority;

    /**
     * Priorities run 0 to 4 in declaration order, so a larger number means more of the UI is
     * hidden.
     */
    CleanScreenMode(int priority) {
        this.priority = priority;
    }

    /**
     * Returns a fresh array of the five modes, ordered from NONE to MODE_4.
     */
    public static CleanScreenMode[] getAll() {
        return new CleanScreenMode[]{
                NONE,
                MODE_1,
                MODE_2,
                MODE_3,
                MODE_4
        };
    }
}
