package settings;

import android.util.Range;

import control.ControlBase;

/**
 * Strength of the beauty skin smoothing, 0 (off) to 1.
 */
public class SkinSetting extends ControlBase<Float> {

    public Range<Float> range = new Range<>(0f, 1f);

    public Range<Float> getRange() {
        return range;
    }

    public SkinSetting() {
        value = 0f;
    }
}
