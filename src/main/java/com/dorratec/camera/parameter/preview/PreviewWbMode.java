package com.dorratec.camera.parameter.preview;

import control.ListControlBase;

/**
 * The white balance mode of the preview; AWB_MODE_OFF uses a manual colour temperature.
 */
public class PreviewWbMode extends ListControlBase<PreviewWbMode.WbMode> {

    public enum WbMode {
        AWB_MODE_OFF, AWB_MODE_AUTO, AWB_MODE_INCANDESCENT, AWB_MODE_FLUORESCENT, AWB_MODE_DAYLIGHT,
        AWB_MODE_CLOUDY, AWB_MODE_TWILIGHT, AWB_MODE_SHADE
    }

    public PreviewWbMode() {
        value = WbMode.AWB_MODE_AUTO;
    }
}
