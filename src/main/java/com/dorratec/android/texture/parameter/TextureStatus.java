package com.dorratec.android.texture.parameter;

import control.ControlBase;

/**
 * The state of the preview's drawing surface.
 */
public class TextureStatus extends ControlBase<TextureStatus.StatusType> {

    public enum StatusType {
        SURFACE_INIT, SURFACE_CREATE, SURFACE_DESTROY
    }

    public TextureStatus() {
        value = StatusType.SURFACE_INIT;
    }
}
