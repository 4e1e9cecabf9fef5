/*
 * A camera parameter whose setters do nothing, so an instance keeps the defaults it inherits:
 * getValue returns null and getAutoMode returns AUTO_MODE.
 */
package com.dorratec.camplus.ui.camera.model;

import androidx.annotation.Keep;

/**
 * 不需要被持久化保持
 */
@Keep
public class CameraParamNotSave<UiT> extends CameraParamSaved<UiT> {

    /**
     * Ignores the argument, so the inherited AUTO_MODE default is what getAutoMode keeps
     * returning.
     */
    @Override
    public void setAutoMode(AutoMode autoMode) {

    }

    /**
     * Ignores the argument, so getValue keeps returning null because the parent's field is private
     * and is never assigned here.
     */
    @Override
    public void setValue(UiT value) {

    }

}
