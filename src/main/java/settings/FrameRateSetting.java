/*
 * An integer setting that starts at 30; the constants give 0, 30 and 60, but this class does not
 * limit value to them.
 */
package settings;

import control.ControlBase;

public class FrameRateSetting extends ControlBase<Integer>
{
    public static final int RATE_OFF = 0;
    public static final int RATE_30 = 30;
    public static final int RATE_60 = 60;

    public FrameRateSetting() {
        value = RATE_30;
    }
}
