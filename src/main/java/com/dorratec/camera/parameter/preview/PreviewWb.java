package com.dorratec.camera.parameter.preview;

import control.ParamLiveData;

/**
 * The manual colour temperature of the preview in kelvin.
 */
public class PreviewWb extends ParamLiveData<Integer> {
}
