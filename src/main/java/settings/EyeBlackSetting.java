package settings;

import android.util.Range;

import control.ControlBase;

/**
 * Strength of the beauty eye-bag removal, 0 (off) to 1.
 */
public class EyeBlackSetting extends ControlBase<Float> {

    public Range<Float> range = new Range<>(0f, 1f);

    public Range<Float> getRange() {
        return range;
    }

    public EyeBlackSetting() {
        value = 0f;
    }
}
