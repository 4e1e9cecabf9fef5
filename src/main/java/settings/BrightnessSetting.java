/*
 * A float setting that starts at 0 and exposes a replaceable 0 to 1 range; this class never checks
 * value against it.
 */
package settings;

import android.util.Range;

import control.ControlBase;

public class BrightnessSetting extends ControlBase<Float> {

    public Range<Float> range = new Range<>(0f, 1f);

    public Range<Float> getRange() {
        return range;
    }

    public BrightnessSetting() {
        value = 0f;
    }
}
