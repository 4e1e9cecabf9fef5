/*
 * A mutable holder pairing a parameter value of UI type UiT with an AutoMode. It starts with a
 * null value and AUTO_MODE, and each setter overwrites its field directly.
 */
package com.dorratec.camplus.ui.camera.model;

import androidx.annotation.Keep;

/**
 * 需要被持久化保存
 */
@Keep
public class CameraParamSaved<UiT> {

    /**
     * Null until setValue is called. No check is made on what is stored.
     */
    private UiT mValue;

    /**
     * Defaults to automatic until a caller switches it.
     */
    private AutoMode mAutoMode = AutoMode.AUTO_MODE;

    public AutoMode getAutoMode() {
        return mAutoMode;
    }

    public UiT getValue() {
        return mValue;
    }

    public void setAutoMode(AutoMode autoMode) {
        this.mAutoMode = autoMode;
    }

    public void setValue(UiT value) {
        this.mValue = value;
    }
}
