package com.dorratec.camera.parameter.preview;

import control.ParamLiveData;

/**
 * A float parameter of the preview (focus distance, zoom ratio...) within its range.
 */
public class PreviewFloatParam extends ParamLiveData<Float> {
}
