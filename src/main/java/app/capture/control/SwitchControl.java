/*
 * Holds an integer switch setting, VALUE_1 or VALUE_2, starting at VALUE_1.
 */
package app.capture.control;

import control.ControlBase;

public class SwitchControl extends ControlBase<Integer> {
    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;
    public SwitchControl() {
        this.value = VALUE_1;
    }
}
