/*
 * Lists the camera guide steps in the order they are shown, each with a numeric id and the string
 * resource used as its hint; FINISH marks the guide as done.
 */
package com.dorratec.camplus.ui.camera.logic.guide;

import androidx.annotation.StringRes;

import com.dorratec.camplus.R;

public enum Guide {
    FINISH(0, R.string.cancel),
    START(1, R.string.camera_guide_1),
    GUIDE_2(2, R.string.camera_guide_2),
    GUIDE_3(3, R.string.camera_guide_3),
    GUIDE_4(4, R.string.camera_guide_4),
    GUIDE_5(5, R.string.camera_guide_5);

    private int id;

    @StringRes
    private int stringRes;

    Guide(int id, @StringRes int stringRes) {
        this.id = id;
        this.stringRes = stringRes;
    }

    public static Guide[] allValues() {
        return new Guide[]{
                FINISH, START,
                GUIDE_2, GUIDE_3, GUIDE_4, GUIDE_5
        };
    }

    public int getId() {
        return id;
    }

    @StringRes
    public int getStringRes() {
        return stringRes;
    }

    /**
     * Setters change the shared enum constant itself, so every later use of that step sees the new
     * value.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setStringRes(int stringRes) {
        this.stringRes = stringRes;
    }
}
