package com.dorratec.android;

import com.dorratec.android.mask.parameter.MaskAeAf;
import com.dorratec.android.mask.parameter.MaskGrid;

import app.camera.param.MaskAnimation;
import app.camera.param.MaskVoiceParam;
import app.camera.param.ResolutionParam;
import app.camera.param.RotationParam;
import app.camera.param.TouchEventParam;
import app.camera.param.ZoomRangeParam;

/**
 * The preview's mask layer: the parameters drawn over the picture (the AE/AF point and its lock,
 * the grid) and the touches and gestures made on it.
 */
public interface MaskProvider {

    MaskAeAf getMaskAeAf();

    MaskAnimation getMaskAnimation();

    RotationParam getMaskDirection();

    ZoomRangeParam getMaskGesture();

    MaskGrid getMaskGrid();

    TouchEventParam getMaskMotion();

    ResolutionParam getMaskSize();

    MaskVoiceParam getMaskVoice();
}
