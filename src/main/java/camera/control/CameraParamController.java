/*
 * Keeps one camera setting in sync between the camera, the UI and saved preferences: an automatic
 * mode of type RealM and a numeric value of type RealT. Each piece of state lives both in a plain
 * field and in a LiveData that is updated only on change. onPreviewChanged(true) runs the setup in
 * a fixed order: support flag, mode list, value range, saved mode, then saved value. That order
 * matters because initAutoMode needs supportFunction and supportModes, and initValue needs
 * autoMode. User selections are checked against supportModes or valueRange before being sent to
 * the camera through the abstract apply methods, then persisted with getSavedParam and saveParam.
 * Listeners registered in attachListeners feed the camera's reports back into the same state.
 */
package camera.control;

import android.util.Range;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.advert.StreamUtils;
import app.util.math.BooleanParser;
import app.util.ui.LiveDataUtils;

import com.dorratec.android.CameraSet;
import com.dorratec.camplus.ui.camera.model.AutoMode;
import com.dorratec.camplus.ui.camera.model.CameraParamSaved;
import com.dorratec.common.util.EnumValueUtils;

import logging.Logger2;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import control.ControlBase;
import control.ParamNotifier;
import control.ParamLiveData;

public abstract class CameraParamController<RealT extends Number & Comparable<? super RealT>, RealM> extends CameraStatusParam {
    public final MutableLiveData<Boolean> _supportFunction = new MutableLiveData<>();
    public final MutableLiveData<List<Pair<AutoMode, Boolean>>> _supportModes = new MutableLiveData<>();
    public final MutableLiveData<AutoMode> _autoMode = new MutableLiveData<>();
    public final MutableLiveData<Range<RealT>> _valueRange = new MutableLiveData<>();
    public final MutableLiveData<RealT> _value = new MutableLiveData<>();
    public boolean supportFunction;
    public List<Pair<AutoMode, Boolean>> supportModes;
    public AutoMode autoMode;
    public Range<RealT> valueRange;
    public RealT value;
    /**
     * Gates camera value reports in the value listener; it is true by default.
     */
    public boolean receiveCallValue = true;

    public CameraParamController(CameraSet cameraSet) {
        super(cameraSet);
    }

    public void selectAutoMode(AutoMode autoMode) {
        applyAutoMode(autoMode, toRealM(autoMode));
    }

    public void applyAutoMode(AutoMode autoMode, RealM realMode) {
        // The camera is switched only when supportModes contains a pair flagged true whose mode
        // maps to realMode; saveAutoMode still runs either way, so an unsupported choice is stored
        // and persisted.
        Optional.ofNullable(supportModes)
                .filter(list -> StreamUtils.toStream(list)
                        .anyMatch(pair -> Boolean.TRUE.equals(pair.second)
                                && Objects.equals(toRealM(pair.first), realMode)))
                .ifPresent(modes -> applyModeValue(realMode));
        saveAutoMode(autoMode);
    }

    public void selectValue(RealT value) {
        Logger2.debug("selectedValue: %s, %s", value, getCameraName());
        // A null range or an out-of-range value is silently dropped; Range.contains is inclusive,
        // so with range [0, 10] the value 10 is applied and 12 is ignored.
        Optional.ofNullable(valueRange)
                .flatMap(range -> filterInRange(value, range))
                .ifPresent(this::applyCallbackValue);
    }

    private void applyCallbackValue(Number value) {
        // The value is applied to the camera first, then stored and persisted.
        applyValue((RealT) value);
        saveValue((RealT) value);
    }

    private static Optional<Number> filterInRange(Number value, Range range) {
        return Optional.ofNullable(value)
                .filter(v -> range.contains((Comparable) v));
    }

    public final void saveAutoMode(AutoMode autoMode) {
        CameraParamController.this.autoMode = autoMode;
        LiveDataUtils.setValueIfChanged(_autoMode, autoMode);
        // The saved parameter is fetched fresh, changed and written back, so the other saved
        // fields keep their stored values.
        CameraParamSaved<RealT> param = getSavedParam();
        param.setAutoMode(autoMode);
        saveParam(param);
    }

    public abstract ParamLiveData<RealT> getValueController();

    public abstract CameraParamSaved<RealT> getSavedParam();

    public abstract void saveParam(CameraParamSaved<RealT> param);

    public abstract ControlBase<RealM> getListenerSet();

    public abstract List<RealM> getSupportList();

    public abstract RealM toRealM(AutoMode autoMode);

    public abstract AutoMode toAutoMode(RealM realMode);

    public abstract void applyModeValue(RealM modeValue);

    public abstract void applyValue(RealT value);

    public void setReceiveCallValue(boolean receiveCallValue) {
        this.receiveCallValue = receiveCallValue;
    }

    public final void storeFunctionSupport(boolean supportFunction) {
        Logger2.info("功能是否支持: %s, %s", supportFunction, getCameraName());
        this.supportFunction = supportFunction;
        LiveDataUtils.setValueIfChanged(_supportFunction, supportFunction);
    }

    public void storeValueRange(Range<RealT> realValueRange) {
        Logger2.info("支持的参数值范围: %s, %s", realValueRange, getCameraName());
        this.valueRange = realValueRange;
        LiveDataUtils.setValueIfChanged(_valueRange, realValueRange);
    }

    public final void storeSupportModes(List<Pair<AutoMode, Boolean>> supportModes) {
        this.supportModes = supportModes;
        LiveDataUtils.setValueIfChanged(_supportModes, supportModes);
    }

    public final void saveValue(RealT value) {
        storeValue(value);
        CameraParamSaved<RealT> param = getSavedParam();
        param.setValue(value);
        saveParam(param);
    }

    @Override
    public void onPreviewChanged(Boolean preview) {
        // Null and false are ignored; only entering preview triggers setup.
        if (BooleanParser.unboxOrDefault(preview, false)) {
            ParamLiveData<RealT> controller = getValueController();
            logParameter(controller);
            boolean isSupported = controller.isSupported();
            storeFunctionSupport(isSupported);
            buildSupportList(getSupportList());
            storeValueBounds(controller.getRange().getLower(), controller.getRange().getUpper());
            initAutoMode();
            initValue();
        }
    }

    public final void buildSupportList(List<RealM> modeTypeList) {
        Logger2.info("支持的模式列表: %s, %s", modeTypeList, getCameraName());
        // Produces one pair for every AutoMode constant, in declaration order; a mode whose real
        // mode is not in the camera's list stays in the result, flagged false.
        List<Pair<AutoMode, Boolean>> supportList = Arrays.stream(AutoMode.values())
                .map(mode -> buildSupportPair(modeTypeList, mode))
                .collect(Collectors.toList());
        storeSupportModes(supportList);
    }

    public final void storeValueBounds(RealT min, RealT max) {
        // android.util.Range throws if min is greater than max or either bound is null, which
        // would abort the rest of the setup.
        Range<RealT> range = new Range<>(min, max);
        storeValueRange(range);
    }

    private Pair<AutoMode, Boolean> buildSupportPair(List<RealM> validator, AutoMode key) {
        RealM mode = toRealM(key);
        boolean isSupported = validator.contains(mode);
        return Pair.create(key, isSupported);
    }

    public boolean isOff() {
        return autoMode == AutoMode.OFF;
    }

    public LiveData<AutoMode> getAutoModeLiveData() {
        return _autoMode;
    }

    @Override
    public void attachListeners(CameraSet cameraSet) {
        getListenerSet().addListener(new ParamNotifier.Listener<RealM>() {
            public RealM lastValue;

            @Override
            public void onChanged(RealM mode, int status) {
                // Repeated reports of the same mode are skipped, so only changes reach
                // onAutoModeCallback.
                if (mode.equals(lastValue)) return;
                lastValue = mode;
                Logger2.info("call,自动模式, %s, %s, %s", mode, status, getCameraName());
                onAutoModeCallback(mode);
            }
        });
        getValueController().addListener(new ParamNotifier.Listener<RealT>() {
            public RealT lastValue;

            @Override
            public void onChanged(RealT value, int status) {
                if (value.equals(lastValue)) return;
                // lastValue is updated before the gates, so a value suppressed by the gates is not
                // delivered later if the camera repeats it.
                lastValue = value;
                if (!receiveCallValue) return;
                // Camera-reported values are taken only in AUTO_MODE, and only into the field and
                // LiveData, never the saved parameter.
                if (autoMode != AutoMode.AUTO_MODE) return;
                onValueChanged(value);
            }
        });
    }

    public final void onAutoModeCallback(RealM callback) {
        // Camera modes with no AutoMode counterpart map to null and are ignored.
        Optional.ofNullable(toAutoMode(callback))
                .ifPresent(this::saveAutoMode);
    }

    public final void onValueChanged(RealT value) {
        storeValue(value);
    }

    public final void storeValue(RealT value) {
        this.value = value;
        LiveDataUtils.setValueIfChanged(_value, value);
    }

    public LiveData<RealT> getValueLiveData() {
        return _value;
    }

    public LiveData<Range<RealT>> getValueRangeLiveData() {
        return _valueRange;
    }

    public LiveData<Boolean> getSupportFunctionLiveData() {
        return _supportFunction;
    }

    public LiveData<List<Pair<AutoMode, Boolean>>> getSupportModesLiveData() {
        return _supportModes;
    }

    public void refreshAutoMode() {
        List<AutoMode> realModes = StreamUtils.toStream(supportModes)
                .map(pair -> pair.first)
                .collect(Collectors.toList());
        AutoMode savedAutoMode = EnumValueUtils.resolveAutoMode(autoMode, realModes);
        selectAutoMode(savedAutoMode);
    }

    public final void initAutoMode() {
        if (!supportFunction) return;
        AutoMode savedMode = getSavedParam().getAutoMode();
        // The saved mode is matched against the support list by its code before being selected.
        AutoMode realMode = EnumValueUtils.findAutoMode(supportModes, savedMode, mode -> mode.code);
        Logger2.info("initAutoMode: %s, %s", realMode, getCameraName());
        selectAutoMode(realMode);
    }

    public final void initValue() {
        if (!supportFunction) return;
        // The saved value is reapplied only in OFF mode; in other modes the camera supplies the
        // value.
        if (autoMode == AutoMode.OFF) {
            RealT value = getSavedParam().getValue();
            Logger2.info("initValue: %s, %s", value, getCameraName());
            selectValue(value);
        }
    }
}
