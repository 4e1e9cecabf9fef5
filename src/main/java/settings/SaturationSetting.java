/*
 * A float setting that starts at 0 and exposes a final 0 to 1 range object; this class never
 * checks value against it.
 */
package settings;

import android.util.Range;

import control.ControlBase;

public class SaturationSetting extends ControlBase<Float> {

    public final Range<Float> range = new Range<>(0f, 1f);

    public Range<Float> getRange() {
        return range;
    }

    public SaturationSetting() {
        value = 0f;
    }
}
