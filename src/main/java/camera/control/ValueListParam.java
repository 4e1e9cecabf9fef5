package camera.control;

import androidx.core.util.Pair;

import app.annotation.NonNullResult;
import control.ListControlBase;
import logging.Logger2;

import com.dorratec.android.CameraSet;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Represents a camera parameter defined as a list of discrete values.
 * Supports conversion between real (camera) and UI (display) representations,
 * and auto-detection of supported values.
 *
 * @param <RealT> The underlying real value type
 * @param <UiT> The display/UI representation type
 */
public abstract class ValueListParam<RealT, UiT> extends ValueParam<RealT, UiT> {

    public ValueListParam(CameraSet device) {
        super(device);
    }

    /** Subclasses must override this; the base implementation is not supported. */
    @Override
    public ListControlBase<RealT> getCameraParam() {
        throw new UnsupportedOperationException();
    }

    private boolean checkValueSupported(List<RealT> supported, Object value) {
        return isSupported(supported, (UiT) value);
    }

    @Override
    public void refreshSupport() {
        // Loads the device values once, so the filtered list and the pairs below come from the
        // same snapshot.
        final List<RealT> supported = loadRealValues();
        Logger2.info("支持的参数值: %s, %s", supported, getCameraName());

        final List<UiT> supports = filterSupported(supported);
        updateSupportedValues(supports);

        // Pairs include unsupported values flagged false, unlike the filtered list, which drops
        // them.
        final List<Pair<UiT, Boolean>> supportPairs = buildSupportPairs(supported);
        updateSupportedPairs(supportPairs);
    }

    /** Loads the list of real (device) supported values. */
    public abstract List<RealT> loadRealValues();

    /** Checks whether a UI value is supported in the real list. */
    public final boolean isSupported(List<RealT> supportedRealValues, UiT uiValue) {
        // A UI value counts as supported only if its uiToReal mapping is contained (by equals) in
        // the device list.
        return supportedRealValues.contains(uiToReal(uiValue));
    }

    private Pair<UiT, Boolean> pairValueSupport(List supportedRealValues, Object uiO) {
        return Pair.create((UiT) uiO, isSupported(supportedRealValues, (UiT) uiO));
    }

    @NonNullResult
    public final List<UiT> filterSupported(List<RealT> supported) {
        // Keeps getAllUiValues order, not device order, and is empty when nothing matches.
        return Arrays.stream(getAllUiValues())
                .filter(ui -> isSupported(supported, ui))
                .collect(Collectors.toList());
    }

    @NonNullResult
    public final List<Pair<UiT, Boolean>> buildSupportPairs(List<RealT> supported) {
        return Arrays.stream(getAllUiValues())
                .map(ui -> pairValueSupport(supported, ui))
                .collect(Collectors.toList());

    }

}
