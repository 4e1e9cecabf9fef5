/*
 * Integer control whose value starts at zero.
 */
package app.capture;

import control.ControlBase;

public class ZeroIntConfig extends ControlBase<Integer> {
    public ZeroIntConfig() {
        this.value = 0;
    }
}
