package com.dorratec.android;

import com.dorratec.camera.parameter.preview.PreviewAeMode;
import com.dorratec.camera.parameter.preview.PreviewAfMode;
import com.dorratec.camera.parameter.preview.PreviewExposureTime;
import com.dorratec.camera.parameter.preview.PreviewFlash;
import com.dorratec.camera.parameter.preview.PreviewFloatParam;
import com.dorratec.camera.parameter.preview.PreviewId;
import com.dorratec.camera.parameter.preview.PreviewIso;
import com.dorratec.camera.parameter.preview.PreviewWb;
import com.dorratec.camera.parameter.preview.PreviewWbMode;
import com.dorratec.camera.parameter.preview.PreviewZoom;

import app.capture.control.RecordFpsSizeConfig;
import control.ControlBase;
import control.ParamLiveData;

/**
 * The camera's current parameters, as the camera log reads them.
 */
public interface CameraSettings {

    /** The camera API the camera runs on: the app drives camera2 only. */
    default ControlBase<Integer> getCameraApi() {
        ControlBase<Integer> api = new ControlBase<>();
        api.value = 2;
        return api;
    }

    PreviewId getPreviewId();

    RecordFpsSizeConfig getRecordSize();

    PreviewAfMode getPreviewAfMode();

    PreviewAeMode getPreviewAeMode();

    PreviewFlash getPreviewFlash();

    PreviewWbMode getPreviewWbMode();

    PreviewZoom getPreviewWt();

    ParamLiveData<Integer> getPreviewAe();

    PreviewFloatParam getPreviewAf();

    PreviewIso getPreviewIso();

    PreviewExposureTime getPreviewSec();

    PreviewWb getPreviewWb();
}
