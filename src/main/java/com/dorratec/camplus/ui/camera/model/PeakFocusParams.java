/*
 * Mutable focus-peaking settings: an on/off flag, a colour and a threshold. The defaults are
 * disabled, RED and 0.9f.
 */
package com.dorratec.camplus.ui.camera.model;

public class PeakFocusParams {

    public boolean enabled = false;

    public PeakFocusModel peakFocusModel = PeakFocusModel.RED;

    /**
     * setThreshold stores any float without a range check.
     */
    public float threshold = 0.9f;

    public PeakFocusModel getPeakFocusModel() {
        return peakFocusModel;
    }

    public float getThreshold() {
        return threshold;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean on) {
        this.enabled = on;
    }

    public void setPeakFocusModel(PeakFocusModel peakFocusModel) {
        this.peakFocusModel = peakFocusModel;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }
}
