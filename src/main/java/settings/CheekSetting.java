package settings;

import android.util.Range;

import control.ControlBase;

/**
 * Strength of the beauty cheek slimming, 0 (off) to 1.
 */
public class CheekSetting extends ControlBase<Float> {

    public Range<Float> range = new Range<>(0f, 1f);

    public Range<Float> getRange() {
        return range;
    }

    public CheekSetting() {
        value = 0f;
    }
}
