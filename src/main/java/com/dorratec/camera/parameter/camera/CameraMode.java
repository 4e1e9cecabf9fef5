package com.dorratec.camera.parameter.camera;

import control.ListControlBase;

/**
 * The shooting mode the camera session runs.
 */
public class CameraMode extends ListControlBase<CameraMode.ModeType> {

    public enum ModeType {
        MODE_PHOTO, MODE_VIDEO, MODE_PANORAMIC, MODE_TIME_LAPSE, MODE_LIVE, MODE_STORY,
        MODE_DOLLY_ZOOM, MODE_SLOW_MOTION
    }

    public CameraMode() {
        value = ModeType.MODE_VIDEO;
    }

    /** Every mode but photo and panorama records video. */
    public boolean isVideoMode() {
        return value != ModeType.MODE_PHOTO && value != ModeType.MODE_PANORAMIC;
    }
}
