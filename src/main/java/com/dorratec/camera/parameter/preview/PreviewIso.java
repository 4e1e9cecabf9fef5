package com.dorratec.camera.parameter.preview;

import control.ParamLiveData;

/**
 * The ISO of the preview, within the sensor's range.
 */
public class PreviewIso extends ParamLiveData<Integer> {
}
