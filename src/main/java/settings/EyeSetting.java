package settings;

import android.util.Range;

import control.ControlBase;

/**
 * Strength of the beauty eye enlarging, 0 (off) to 1.
 */
public class EyeSetting extends ControlBase<Float> {

    public Range<Float> range = new Range<>(0f, 1f);

    public Range<Float> getRange() {
        return range;
    }

    public EyeSetting() {
        value = 0f;
    }
}
