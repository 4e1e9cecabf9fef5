/*
 * Pairs an on/off flag with the selected LUT. Both fields are public and mutable.
 */
package com.dorratec.camplus.ui.camera.model;

/**
 * lut设置是否开启
 */
public class LutSelection {
    public boolean open;
    public LutParam lutParam;

    /**
     * Starts closed with no LUT, so getLutParam can return null and callers must check it before
     * use.
     */
    public LutSelection() {
        this(false, null);
    }

    public LutSelection(boolean open, LutParam lutParam) {
        this.open = open;
        this.lutParam = lutParam;
    }

    public LutParam getLutParam() {
        return lutParam;
    }

    public boolean isOpen() {
        return open;
    }

    public void setLutParam(LutParam lutParam) {
        this.lutParam = lutParam;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
