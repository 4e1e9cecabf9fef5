package com.dorratec.camera.parameter.preview;

import control.ListControlBase;

/**
 * The focus mode of the preview; locked while a long press holds the focus point.
 */
public class PreviewAfMode extends ListControlBase<PreviewAfMode.AfMode> {

    public enum AfMode {
        AF_OFF, AF_AUTO, AF_MACRO, AF_CONTINUE_VIDEO, AF_CONTINUE_PICTURE
    }

    public boolean locked;

    public PreviewAfMode() {
        value = AfMode.AF_CONTINUE_VIDEO;
    }

    public boolean isAfEnabled() {
        return value != null && value != AfMode.AF_OFF;
    }

    public boolean isLocked() {
        return locked;
    }
}
