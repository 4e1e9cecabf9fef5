/*
 * Lists the waveform display types, each with the fixed integer code that the view passes to the
 * renderer's wave and parade settings.
 */
package com.dorratec.renderengine.view;

public enum WaveType {
    Gray(0),
    Red(1),
    Green(2),
    Blue(3),
    RGB(4),
    RGBGray(5),
    RGBPacked(6),
    RGBGrayPacked(7);

    private final int value;

    WaveType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
