/*
 * Mutable on/off flag plus threshold, defaulting to disabled and 0.6f. The setter accepts any
 * float unchecked.
 */
package com.dorratec.camplus.ui.camera.model;

public class ThresholdParams {
    public boolean enabled = false;
    public float threshold = 0.6f;

    public float getThreshold() {
        return threshold;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean open) {
        this.enabled = open;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }
}
