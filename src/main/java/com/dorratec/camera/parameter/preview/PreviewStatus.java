package com.dorratec.camera.parameter.preview;

import control.ControlBase;

/**
 * Where the preview stands, from init to running, stopped or failed.
 */
public class PreviewStatus extends ControlBase<PreviewStatus.StatusType> {

    public enum StatusType {
        PREVIEW_INIT, PREVIEW_START, PREVIEW_ING, PREVIEW_STOP, PREVIEW_ERROR
    }

    /** Whether the camera should be reopened after the last error. */
    public boolean needReset;

    public PreviewStatus() {
        value = StatusType.PREVIEW_INIT;
    }

    public boolean isPreviewing() {
        return value == StatusType.PREVIEW_ING;
    }

    public void notifyStatus(StatusType statusType, boolean needReset) {
        this.needReset = needReset;
        set(statusType);
    }
}
