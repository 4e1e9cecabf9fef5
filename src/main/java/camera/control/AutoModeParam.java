/*
 * Keeps one camera setting that has an auto/manual mode plus a numeric value, and keeps it in step
 * with the camera. Two listeners feed it: mode changes from getCameraParam go through
 * applyRealMode, and value changes from getCameraRangeParam go through onCameraRealValue while the
 * mode is AUTO_MODE. When preview init reports true, refreshCameraParams rebuilds the support
 * flag, mode pairs, value range and UI value list, then restores the saved mode and value. Each
 * state change is stored in a public field and mirrored into its MutableLiveData through
 * setValueIfChanged. Mode and UI value are also persisted through getSavedParam and saveParam.
 */
package camera.control;

import android.util.Range;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorratec.android.CameraSet;
import com.dorratec.camplus.ui.camera.model.AutoMode;
import com.dorratec.camplus.ui.camera.model.CameraParamSaved;
import com.dorratec.common.util.EnumValueUtils;

import app.advert.StreamUtils;
import control.ControlBase;
import logging.Logger2;
import control.ParamLiveData;
import control.ParamNotifier;
import app.report.TraceLogger;
import app.util.math.BooleanParser;
import app.util.ui.LiveDataUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Represents a camera parameter that supports multiple auto modes
 * and flexible value conversions between real, UI and numeric domains.
 */

public abstract class AutoModeParam<RealT extends Number & Comparable<? super RealT>, UiT, RealM>
        extends CameraStatusParam {


    public final MutableLiveData<Boolean> supportedLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<Pair<AutoMode, Boolean>>> modePairsLiveData = new MutableLiveData<>();
    public final MutableLiveData<AutoMode> autoModeLiveData = new MutableLiveData<>();
    public final MutableLiveData<Range<RealT>> rangeLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<UiT>> valuesLiveData = new MutableLiveData<>();
    public final MutableLiveData<RealT> realValueLiveData = new MutableLiveData<>();
    public final MutableLiveData<UiT> uiValueLiveData = new MutableLiveData<>();
    /** Whether value updates from the camera are applied. */
    public boolean receiveCallValue = true;
    /**
     * Gates initAutoMode and initUiValue; set by updateSupportFlag during refreshCameraParams.
     */
    public boolean autoModeSupported;
    public List<RealM> realModes;
    public List<Pair<AutoMode, Boolean>> supportedModePairs;
    public AutoMode autoMode;
    public Range<RealT> valueRange;
    public RealT realValue;
    public UiT uiValue;
    public List<UiT> uiValues;

    public AutoModeParam(CameraSet device) {
        super(device);
    }

    /**
     * Returns supportFunction as given; the mode list does not affect the result.
     */
    public static boolean isEnabledFor(boolean supportFunction, List supportedRealModes) {
        return supportFunction;
    }

    /**
     * True when at least one wanted real mode appears in the camera's list; an empty wanted list
     * gives false.
     */
    public static Boolean anyModeSupported(List cameraModes, List wantRealModes) {
        return StreamUtils.toStream(wantRealModes).anyMatch(cameraModes::contains);
    }

    /**
     * Passes the flag through unchanged so it can act as an Optional filter. A false value is also
     * recorded as an exception, because in refreshCameraParams it means the value range is
     * supported but neither real mode is.
     */
    private boolean warnIfUnmatched(Boolean support) {
        if (!support) {
            TraceLogger.recordException(new Exception(getCameraName() + ", 支持参数与模式参数相反"));
        }
        return support;
    }

    @Override
    public void attachListeners(CameraSet device) {
        getCameraParam().addListener(new ParamNotifier.Listener<RealM>() {
            public RealM lastValue;

            @Override
            public void onChanged(RealM value, int status) {
                // lastValue starts null, so the first value always passes; a null value would
                // throw here. Repeats of the previous mode are dropped.
                if (value.equals(lastValue)) return;

                lastValue = value;

                Logger2.info("call,自动模式, %s, %s, %s", value, status, getCameraName());
                applyRealMode(value);
            }
        });

        getCameraRangeParam().addListener(new ParamNotifier.Listener<RealT>() {
            public RealT lastRealValue;

            @Override
            public void onChanged(RealT realValue, int i) {
                if (realValue.equals(lastRealValue)) return;

                // lastRealValue is updated before the receiveCallValue check. A value dropped
                // while receiving is off is therefore still remembered, and the same value sent
                // after receiving is turned back on is dropped too.
                lastRealValue = realValue;
                if (!receiveCallValue) {
                    return;
                }

                // Camera-reported values reach the UI only in AUTO_MODE; in any other mode the
                // user's chosen value is left alone.
                if (autoMode != AutoMode.AUTO_MODE) {
                    return;
                }

                onCameraRealValue(realValue);
            }
        });
    }

    @Override
    public void onPreviewChanged(Boolean preview) {
        // A null flag counts as false, so only an explicit true triggers the refresh.
        if (BooleanParser.unboxOrDefault(preview, false)) {
            refreshCameraParams();
        }
    }

    /** Saves the given parameter state. */
    public abstract void saveParam(CameraParamSaved<UiT> param);

    public void selectAutoMode(AutoMode autoMode) {
        // Maps the mode to its real counterpart with toRealMode and passes both on.
        selectAutoModeWithReal(autoMode, toRealMode(autoMode));
    }

    /**
     * The AutoModeConsumer runs only when realModes is set and contains the wanted real mode, but
     * the AutoMode is always stored and saved.
     */
    public void selectAutoModeWithReal(AutoMode autoMode, RealM wantRealMode) {
        Optional.ofNullable(realModes)
                .filter(supportedModes -> containsObject(wantRealMode, supportedModes))
                .ifPresent(new AutoModeConsumer(this, wantRealMode));
        // Runs whether or not the filter above matched, so the stored and saved mode can be one
        // the camera was not told to use.
        applyAutoMode(autoMode);
    }

    public void selectUiValue(UiT uiV) {
        // The UI value is converted and sent to the camera first; the UI state and saved value are
        // updated afterwards.
        RealT realV = uiToReal(uiV);
        Logger2.debug("selectedValue: %s, %s, %s", uiV, realV, getCameraName());
        applyRealValue(realV);
        updateUiValue(uiV);
    }

    public void selectValueByIndex(int index) {
        // uiValues must already be set, since size() on a null list throws. Indexes rejected by
        // the 0..size-1 bounds check are ignored; an empty list gives the bounds 0..-1.
        if (!EnumValueUtils.isIndexBetween(0, uiValues.size() - 1, index)) return;

        UiT uiV = uiValues.get(index);
        selectUiValue(uiV);
    }

    public final void applyAutoMode(AutoMode supportedMode) {
        autoMode = supportedMode;
        LiveDataUtils.setValueIfChanged(autoModeLiveData, supportedMode);

        // Reads the saved state fresh, changes only its mode and writes it back, so the stored UI
        // value is kept.
        CameraParamSaved<UiT> param = getSavedParam();
        param.setAutoMode(supportedMode);
        saveParam(param);
    }

    /** Applies the given real mode. */
    public abstract void applyRealModeValue(RealM autoRealModeValue);

    public abstract CameraParamSaved<UiT> getSavedParam();

    /** Applies the real value of the parameter. */
    public abstract void applyRealValue(RealT realValue);

    public final void updateRealValue(RealT realValue) {
        this.realValue = realValue;
        LiveDataUtils.setValueIfChanged(realValueLiveData, realValue);
    }

    public void updateRealRange(Range<RealT> valueRange) {
        final String cameraName = getCameraName();
        Logger2.info("支持的参数值范围: %s, %s", valueRange, cameraName);

        this.valueRange = valueRange;
        LiveDataUtils.setValueIfChanged(rangeLiveData, valueRange);
    }

    public void setReceiveCallValue(boolean receiveCallValue) {
        this.receiveCallValue = receiveCallValue;
    }

    public final void updateSupportFlag(boolean supportFunction) {
        Logger2.info("功能是否支持: %s, %s", supportFunction, getCameraName());
        this.autoModeSupported = supportFunction;
        LiveDataUtils.setValueIfChanged(supportedLiveData, supportFunction);
    }

    /**
     * realModes and supportedModePairs are read later by selectAutoModeWithReal, refreshAutoMode
     * and initAutoMode.
     */
    public final void updateSupportedModes(List<RealM> realModes, List<Pair<AutoMode, Boolean>> modePairs) {
        this.realModes = realModes;
        this.supportedModePairs = modePairs;
        LiveDataUtils.setValueIfChanged(modePairsLiveData, modePairs);
    }

    public void updateSupportedValueList(List<UiT> uiValues) {
        final String cameraName = getCameraName();
        Logger2.info("支持的参数: %s, %s", uiValues, cameraName);

        this.uiValues = uiValues;
        LiveDataUtils.setValueIfChanged(valuesLiveData, uiValues);
    }

    public final void updateUiValue(UiT uiValue) {
        this.uiValue = uiValue;
        LiveDataUtils.setValueIfChanged(uiValueLiveData, uiValue);

        CameraParamSaved<UiT> param = getSavedParam();
        param.setValue(uiValue);
        saveParam(param);
    }

    public void refreshAutoMode() {
        // Keeps only modes whose flag is TRUE, so a null or false flag excludes a mode.
        // EnumValueUtils.selectFrom then chooses against the current autoMode, and selectAutoMode
        // re-sends its real mode to the camera.
        final List<AutoMode> supportModes = (List<AutoMode>) StreamUtils.toStream(supportedModePairs)
                .filter(p -> Boolean.TRUE.equals(((Pair) p).second))
                .map(new AutoModeExtractor2())
                .collect(Collectors.toList());
        final AutoMode mode = EnumValueUtils.selectFrom(autoMode, supportModes);
        selectAutoMode(mode);
    }

    public static AutoMode firstAutoMode(Pair p) {
        return ((AutoMode) p.first);
    }

    public abstract AutoMode toAutoMode(RealM realM);

    public abstract RealM toRealMode(AutoMode mode);

    /**
     * Throws NullPointerException for a null mode; used as the key extractor in initAutoMode.
     */
    public static Integer autoModeCode(AutoMode mode) {
        return mode.code;
    }

    public static boolean containsObject(Object obj, List list) {
        return StreamUtils.toStream(list).anyMatch(new EqualsPredicate(obj));
    }

    public abstract UiT realToUi(RealT realValue);

    public abstract Number realToNumber(RealT realValue);

    public abstract Number uiToNumber(UiT uiValue);

    public abstract RealT uiToReal(UiT uiValue);

    public final void applyRealMode(RealM realM) {
        // toAutoMode can return null for a real mode with no AutoMode counterpart; such modes are
        // ignored and nothing is saved.
        AutoMode al = toAutoMode(realM);
        if (al != null) {
            applyAutoMode(al);
        }
    }

    public void refreshCameraParams() {
        final ParamLiveData<RealT> rangeCamera = getCameraRangeParam();
        boolean cameraSupport = rangeCamera.isSupported();

        // The real modes this class can drive: the ones mapped from AUTO_MODE and OFF.
        final List<RealM> realMS = Arrays.asList(
                toRealMode(AutoMode.AUTO_MODE), toRealMode(AutoMode.OFF)
        );

        final List<RealM> cameraModes = getRealModes();

        // support is true only when the range parameter is supported and the camera lists at least
        // one of the two real modes; BooleanPredicate ignores the list and returns cameraSupport.
        // Example: cameraSupport true with neither mode listed gives false and a recorded warning,
        // while cameraSupport false gives false with no warning. Optional.of throws if
        // getRealModes returns null.
        final Boolean support = Optional.of(cameraModes)
                .filter((Predicate<List<RealM>>) new BooleanPredicate(cameraSupport))
                .map(realModes -> StreamUtils.toStream(realModes).anyMatch(realMS::contains))
                .filter(this::warnIfUnmatched)
                .orElse(false);

        logParameterWithMessage(rangeCamera, String.format("cameraSupport = %s, support = %s, cameraModes = %s, wantMS = %s",
                cameraSupport, support, cameraModes, realMS));

        // Order matters here. The support flag must be set before initAutoMode and initUiValue,
        // which return early without it. The mode list and range must also come first, because
        // pickSupported reads supportedModePairs and normalizeUiValue reads uiValues.
        updateSupportFlag(support);
        updateSupportedModeList(cameraModes);

        // 更新参数值范围
        final Range<RealT> temp = getCameraRangeParam().getRange();
        // getRange must not return null here.
        updateSupportedRange(temp.getLower(), temp.getUpper());

        initAutoMode();
        initUiValue();
    }

    public abstract ControlBase<RealM> getCameraParam();

    public abstract List<RealM> getRealModes();

    public abstract ParamLiveData<RealT> getCameraRangeParam();

    public void onCameraRealValue(RealT realValue) {
        // Stores the camera's value, then converts it to UI form; updateUiValue also persists it
        // as the saved value.
        updateRealValue(realValue);
        final UiT uiValue = realToUi(realValue);
        updateUiValue(uiValue);
    }

    private Pair<AutoMode, Boolean> buildModePair(List<RealM> realModes, AutoMode mode) {
        final RealM realMode = toRealMode(mode);
        // The flag is true when the camera's list contains this mode's real counterpart.
        boolean support = realModes.contains(realMode);

        return Pair.create(mode, support);
    }

    public final void updateSupportedModeList(List<RealM> realModes) {
        Logger2.info("支持的模式列表: %s, %s", realModes, getCameraName());

        // Builds one pair per AutoMode constant in declaration order, including unsupported ones.
        // Example: if only toRealMode(AUTO_MODE) is in realModes, AUTO_MODE pairs with true and
        // OFF with false.
        final List<Pair<AutoMode, Boolean>> modes = Arrays.stream(AutoMode.values())
                .map(mode -> buildModePair(realModes, mode))
                .collect(Collectors.toList());
        updateSupportedModes(realModes, modes);
    }

    public abstract UiT[] getAllUiValues();

    public LiveData<AutoMode> getAutoModeLiveData() {
        return autoModeLiveData;
    }

    public boolean isAutoModeOff() {
        return autoMode == AutoMode.OFF;
    }

    public void updateSupportedRange(RealT minValue, RealT maxValue) {
        // Bounds are compared as doubles via realToNumber, while UI values go through uiToNumber,
        // so both conversions must use the same unit.
        final double min = realToNumber(minValue).doubleValue();
        final double max = realToNumber(maxValue).doubleValue();

        // Example: a range of 100..800 with UI values 50, 200, 400 and 1600 keeps 200 and 400.
        final List<UiT> uiValueList = Arrays.stream(getAllUiValues())
                .filter(ui -> inRangeFor(min, max, ui))
                .collect(Collectors.toList());
        updateSupportedValueList(uiValueList);

        // The value list is published before the range.
        updateRealRange(new Range<>(minValue, maxValue));
    }

    private boolean inRangeFor(double min, double max, Object element) {
        final Number number = uiToNumber((UiT) element);
        return EnumValueUtils.isBetween(min, max, number.doubleValue());
    }

    public UiT toUiValue(RealT realV) {
        // Delegates to EnumValueUtils.findClosest, comparing realToNumber(realV) with uiToNumber
        // of each entry of uiValues.
        return EnumValueUtils.findClosest(uiValues, realToNumber(realV), this::uiToNumber);
    }

    public UiT normalizeUiValue(UiT uiV) {
        // Same lookup as toUiValue but starting from a UI value; initUiValue uses it to map a
        // saved value onto the current list.
        return EnumValueUtils.findClosest(uiValues, uiToNumber(uiV), this::uiToNumber);
    }

    public LiveData<RealT> getRealValueLiveData() {
        return realValueLiveData;
    }

    public LiveData<Range<RealT>> getRangeLiveData() {
        return rangeLiveData;
    }

    public LiveData<Boolean> getSupportedLiveData() {
        return supportedLiveData;
    }

    public LiveData<List<Pair<AutoMode, Boolean>>> getModePairsLiveData() {
        return modePairsLiveData;
    }

    public LiveData<List<UiT>> getValuesLiveData() {
        return valuesLiveData;
    }

    public int getUiValueIndex() {
        // Returns -1 when the current UI value is not in the list; throws if uiValues is still
        // null.
        return uiValues.indexOf(uiValue);
    }

    public LiveData<UiT> getUiValueLiveData() {
        return uiValueLiveData;
    }

    public final void initAutoMode() {
        if (!autoModeSupported) return;

        final AutoMode first = getSavedParam().getAutoMode();
        // EnumValueUtils.pickSupported matches the saved mode against supportedModePairs by code.
        // selectAutoMode then sends the real mode and saves the result.
        final AutoMode savedAutoMode = EnumValueUtils.pickSupported(supportedModePairs, first, AutoModeParam::autoModeCode);
        Logger2.info("initAutoMode: %s, %s", savedAutoMode, getCameraName());
        selectAutoMode(savedAutoMode);
    }

    public final void initUiValue() {
        if (!autoModeSupported) return;

        // The saved value is restored only in OFF; in AUTO_MODE the value comes from camera
        // callbacks instead. normalizeUiValue snaps the saved value onto the current uiValues list
        // before it is sent.
        if (autoMode == AutoMode.OFF) {
            final UiT uiValue1 = getSavedParam().getValue();
            final UiT savedUiValue = normalizeUiValue(uiValue1);
            Logger2.info("initValue: %s, %s", savedUiValue, getCameraName());
            selectUiValue(savedUiValue);
        }
    }

}
