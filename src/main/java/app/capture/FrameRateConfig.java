/*
 * Integer control holding a frame rate that starts at 30.
 */
package app.capture;

import control.ControlBase;

public class FrameRateConfig extends ControlBase<Integer> {
    public FrameRateConfig() {
        this.value = 30;
    }
}
