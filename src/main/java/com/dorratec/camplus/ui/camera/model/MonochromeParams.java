/*
 * Mutable state for the monochrome overlay: an on/off flag and the chosen colour. It starts
 * disabled with RED. The public fields and the accessors reach the same state.
 */
package com.dorratec.camplus.ui.camera.model;

public class MonochromeParams {
    public boolean enabled = false;

    public MonochromeModel monochromeModel = MonochromeModel.RED;

    public MonochromeModel getMonochromeModel() {
        return monochromeModel;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setMonochromeModel(MonochromeModel monochromeModel) {
        this.monochromeModel = monochromeModel;
    }

    public void setEnabled(boolean on) {
        this.enabled = on;
    }
}
