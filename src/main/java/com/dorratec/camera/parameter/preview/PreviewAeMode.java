/*
 * Holds the preview's auto-exposure mode as a list control that starts at AE_AUTO; isLocked is
 * true only for AE_LOCK, not for AE_LOCK_CANCEL.
 */
package com.dorratec.camera.parameter.preview;

import control.ListControlBase;

/**
 * The auto-exposure mode of the preview.
 */
public class PreviewAeMode extends ListControlBase<PreviewAeMode.AeMode> {

    public enum AeMode {
        AE_AUTO, AE_OFF, AE_LOCK, AE_LOCK_CANCEL
    }

    public PreviewAeMode() {
        value = AeMode.AE_AUTO;
    }

    public boolean isLocked() {
        return value == AeMode.AE_LOCK;
    }
}
