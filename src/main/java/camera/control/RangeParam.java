/*
 * Turns the camera's numeric min/max range into a supported UI value list. refreshSupport reads
 * the range from getCameraParam and stores its bounds. It then pairs every UI value from
 * getAllUiValues with whether its number lies inside the range, and publishes the enabled values
 * and the full pair list through ValueParam. Subclasses must override getCameraParam, since this
 * class's version throws.
 */
package camera.control;

import android.util.Range;

import androidx.annotation.CallSuper;
import androidx.core.util.Pair;

import app.annotation.NonNullResult;
import logging.Logger2;
import control.ParamLiveData;

import com.dorratec.android.CameraSet;
import com.dorratec.common.util.EnumValueUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Represents a camera parameter that specifies a numeric range.
 * Converts between real and UI domains, and tracks min/max values.
 *
 * @param <RealT> The numeric/real value type.
 * @param <UiT>   The UI representation type.
 */

public abstract class RangeParam<RealT extends Number & Comparable<? super RealT>, UiT>
        extends ValueParam<RealT, UiT> {

    public RealT minValue;
    public RealT maxValue;

    public RangeParam(CameraSet device) {
        super(device);
    }

    /** Subclasses must override this; the base implementation is not supported. */
    @Override
    public ParamLiveData<RealT> getCameraParam() {
        throw new UnsupportedOperationException();
    }

    public RealT getMaxValue() {
        return maxValue;
    }

    public RealT getMinValue() {
        return minValue;
    }

    @Override
    @CallSuper
    public void refreshSupport() {
        // 获取参数范围
        Range<RealT> rangeF = getCameraParam().getRange();

        // These bounds are what getMinValue and getMaxValue return afterwards.
        final RealT minValue = rangeF.getLower();
        final RealT maxValue = rangeF.getUpper();
        this.minValue = minValue;
        this.maxValue = maxValue;

        Logger2.info("支持的参数值: %s, %s, %s", minValue, maxValue, getCameraName());

        final List<Pair<UiT, Boolean>> rangePairs = buildRangePairs(minValue, maxValue);
        List<UiT> uiValues = EnumValueUtils.collectEnabled(rangePairs);
        updateSupportedValues(uiValues);
        updateSupportedPairs(rangePairs);
    }

    public boolean isInRange(RealT minV, RealT maxV, UiT uiValue) {
        final Number wantNumber = uiToNumber(uiValue);
        // Bounds go straight through doubleValue, while the UI value goes through uiToNumber.
        // Example: a range of 1..10 and a UI value whose number is 5 gives true.
        return EnumValueUtils.isBetween(minV.doubleValue(), maxV.doubleValue(), wantNumber.doubleValue());
    }

    private Pair<UiT, Boolean> pairWithRange(Number min, Number maxV, Object uiO) {
        return Pair.create((UiT) uiO, isInRange((RealT) min, (RealT) maxV, (UiT) uiO));
    }

    @NonNullResult
    public final List<Pair<UiT, Boolean>> buildRangePairs(RealT minValue, RealT maxValue) {
        // Keeps the getAllUiValues order and includes out-of-range values with a false flag.
        return Arrays.stream(getAllUiValues())
                .map(ui -> pairWithRange(minValue, maxValue, ui))
                .collect(Collectors.toList());
    }

}
