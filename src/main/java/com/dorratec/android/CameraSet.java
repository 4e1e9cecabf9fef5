package com.dorratec.android;

import com.dorratec.android.mask.parameter.MaskAeAf;
import com.dorratec.android.texture.parameter.TextureStatus;
import com.dorratec.camera.parameter.device.DeviceStatus;
import com.dorratec.camera.parameter.preview.PreviewAeMode;
import com.dorratec.camera.parameter.preview.PreviewAfMode;
import com.dorratec.camera.parameter.preview.PreviewExposureTime;
import com.dorratec.camera.parameter.preview.PreviewFlash;
import com.dorratec.camera.parameter.preview.PreviewFloatParam;
import com.dorratec.camera.parameter.preview.PreviewId;
import com.dorratec.camera.parameter.preview.PreviewIso;
import com.dorratec.camera.parameter.preview.PreviewStatus;
import com.dorratec.camera.parameter.preview.PreviewWb;
import com.dorratec.camera.parameter.preview.PreviewWbMode;
import com.dorratec.camera.parameter.preview.PreviewZoom;
import com.dorratec.camera.parameter.record.RecordStatus;
import com.dorratec.renderengine.business.display.DisplayRender;

import app.capture.control.FrameRateControl;
import app.capture.control.RecordBitRateControl;
import app.capture.control.RecordMicControl;
import app.capture.control.RecordPathControl;
import app.capture.control.RecordSizeSelection;
import app.capture.control.RecordTimer;
import control.ControlBase;
import control.ParamLiveData;
import request.AfModeRequest;

/**
 * The camera as the screen sees it: its parameters, each observable, and the commands. Changes go
 * in as an {@link AfModeRequest} (see AfModeRequest.AnalysisBuilder.send).
 */
public interface CameraSet extends BeautyProvider, RecordSource, MaskProvider {

    /** Applies the values a request sets; unset ones stay. */
    void applySettings(AfModeRequest request);

    void startRecord();

    void stopRecord();

    DeviceStatus getDeviceStatus();

    PreviewStatus getPreviewStatus();

    TextureStatus getTextureStatus();

    /** The preview's rotation in degrees. */
    ControlBase<Integer> getTextureOrientation();

    PreviewId getPreviewId();

    PreviewAeMode getPreviewAeMode();

    /** Exposure compensation in steps. */
    ParamLiveData<Integer> getPreviewAe();

    PreviewIso getPreviewIso();

    PreviewExposureTime getPreviewSec();

    PreviewAfMode getPreviewAfMode();

    /** Manual focus distance. */
    PreviewFloatParam getPreviewAf();

    /** The zoom ratio (wide to tele). */
    PreviewZoom getPreviewWt();

    PreviewWbMode getPreviewWbMode();

    PreviewWb getPreviewWb();

    PreviewFlash getPreviewFlash();

    MaskAeAf getMaskAeAf();

    RecordStatus getRecordStatus();

    /** Time left to record, in ms, from the free storage. */
    ControlBase<Long> getRecordArm();

    RecordTimer getRecordTime();

    RecordPathControl getRecordPath();

    RecordMicControl getRecordMic();

    /** The HDR modes the lens offers (FrameRateControl types). */
    FrameRateControl getRecordHdr();

    /** The recorded sound's level: left channel as width, right as height. */
    RecordSizeSelection getRecordVolume();

    /** 1 when recording SDR 10-bit. */
    ControlBase<Integer> getRecordSdr10();

    DisplayRender getDisplayRender();

    /** The video bit rate of recordings. */
    RecordBitRateControl getRecordBitRate();

    /** The camera API the preview runs on (2: camera2). */
    ControlBase<Integer> getCameraApi();
}
