package com.dorratec.camera.parameter.preview;

import control.ParamLiveData;

/**
 * The exposure time of the preview in nanoseconds, within the sensor's range.
 */
public class PreviewExposureTime extends ParamLiveData<Long> {
}
