package settings;

import android.util.Range;

import control.ControlBase;

/**
 * Strength of the beauty brightening, 0 (off) to 1.
 */
public class LightSetting extends ControlBase<Float> {

    public Range<Float> range = new Range<>(0f, 1f);

    public Range<Float> getRange() {
        return range;
    }

    public LightSetting() {
        value = 0f;
    }
}
