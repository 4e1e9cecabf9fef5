package com.dorratec.camera.core.camera2.video;

import com.dorratec.camera.parameter.camera.CameraMode;

import app.camera.camera2.CameraSettings;
import control.ControlBase;
import v4.CameraOptions;
import video.CameraLiveBase;

/**
 * The settings a camera2 video mode runs with: the capture mode it serves and the kind of session
 * it builds.
 */
public class Camera2VideoParameterBase extends CameraSettings {

    public final ControlBase<Integer> sessionType = new ControlBase<>();

    public Camera2VideoParameterBase(CameraOptions options) {
        super(options);
    }

    /** As in the video mode: capture rates up to 60 fps fit a normal session. */
    public boolean isNormalSessionEnabled() {
        return getRecordFpsSize().get().getCapture() <= CameraLiveBase.MAX_NORMAL_FPS;
    }

    public CameraMode getModeState() {
        return getCameraMode();
    }

    public ControlBase<Integer> getSessionType() {
        return sessionType;
    }
}
