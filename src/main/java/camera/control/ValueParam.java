/*
 * Keeps one camera value in both real and UI form and syncs it in two directions. Camera updates
 * go from the listener through onRealValue into updateRealValue and updateUiValue. User choices go
 * through selectValue, which updates the UI value and then calls applyRealValue. When preview init
 * reports true, it logs the control, refreshes the support flag, lets refreshSupport rebuild the
 * supported lists, and selects the default value snapped onto them. Both directions are blocked
 * while paused, and each field change is mirrored into its LiveData.
 */
package camera.control;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import control.ControlBase;
import logging.Logger2;
import control.ParamNotifier;
import app.util.math.BooleanParser;
import app.util.ui.LiveDataUtils;

import com.dorratec.android.CameraSet;
import com.dorratec.common.util.EnumValueUtils;

import java.util.List;

/**
 * Represents a camera parameter that can be converted between a real value (from device)
 * and a UI-level value, with support tracking and LiveData synchronization.
 *
 * @param <RealT> actual value type from the camera.
 * @param <UiT>   value type used for UI representation.
 */
public abstract class ValueParam<RealT, UiT> extends CameraStatusParam {

    public final MutableLiveData<Boolean> supportedLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<UiT>> supportedValuesLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<Pair<UiT, Boolean>>> supportedPairsLiveData = new MutableLiveData<>();
    public final MutableLiveData<RealT> realValueLiveData = new MutableLiveData<>();
    public final MutableLiveData<UiT> uiValueLiveData = new MutableLiveData<>();
    public RealT realValue;
    public UiT uiValue;
    public boolean supported;
    public List<UiT> supportedValues;
    public List<Pair<UiT, Boolean>> supportedValuePairs;
    /**
     * While true, onRealValue and selectValue both do nothing; change it through setPaused so
     * onPauseChanged runs.
     */
    public boolean paused;

    public ValueParam(CameraSet device) {
        super(device);
    }

    @Override
    public void attachListeners(CameraSet device) {
        // 设置监听
        getCameraParam().addListener(new ParamNotifier.Listener<RealT>() {
            public RealT lastValue;

            @Override
            public void onChanged(RealT value, int status) {
                // lastValue starts null, so the first value always passes; a null value would
                // throw. Repeats are dropped before they reach onRealValue.
                if (value.equals(lastValue)) return;

                lastValue = value;

                Logger2.info("call,当前值, %s, %s, %s", value, status, getCameraName());

                onRealValue(value);
            }
        });
    }

    @Override
    public void onPreviewChanged(Boolean preview) {
        if (BooleanParser.unboxOrDefault(preview, false)) {
            // Order matters: refreshSupport must fill supportedValues before initValue, which
            // snaps the default onto that list.
            final ControlBase<RealT> param = getCameraParam();
            logParameter(param);
            updateSupported(param.isSupported());
            refreshSupport();
            initValue();
        }
    }

    public void onRealValue(RealT realValue) {
        // Camera values that arrive while paused are dropped, not queued.
        if (paused) return;

        updateRealValue(realValue);
        final UiT uiValue = realToUi(realValue);
        updateUiValue(uiValue);
    }

    public abstract UiT[] getAllUiValues();

    public abstract UiT getDefaultValue();

    public abstract ControlBase<RealT> getCameraParam();

    public UiT toUiValue(RealT realV) {
        // Delegates to EnumValueUtils.findClosest, comparing realToNumber(realV) with uiToNumber
        // of each supported value.
        return EnumValueUtils.findClosest(supportedValues, realToNumber(realV), this::uiToNumber);
    }

    public UiT normalizeUiValue(UiT uiV) {
        return EnumValueUtils.findClosest(supportedValues, uiToNumber(uiV), this::uiToNumber);
    }

    public LiveData<RealT> getRealValueLiveData() {
        return realValueLiveData;
    }

    public LiveData<Boolean> getSupportedLiveData() {
        return supportedLiveData;
    }

    public LiveData<List<UiT>> getSupportedValuesLiveData() {
        return supportedValuesLiveData;
    }

    public int getUiValueIndex() {
        // Returns -1 when the current value is not in the list; throws if supportedValues is still
        // null.
        return supportedValues.indexOf(uiValue);
    }

    public LiveData<UiT> getUiValueLiveData() {
        return uiValueLiveData;
    }

    public void initValue() {
        // If snapping yields null, selectValue does nothing.
        final UiT uiValue = normalizeUiValue(getDefaultValue());
        Logger2.info("initValue: %s, %s", uiValue, getCameraName());

        selectValue(uiValue);
    }

    public void onPauseChanged(boolean paused) {}

    public RealT selectValue(UiT wan) {
        if (paused) return null;

        // A null result means nothing was applied, either because the value is paused or because
        // no value was given.
        if (wan == null) return null;

        final RealT real = uiToReal(wan);
        Logger2.debug("selectedValue: %s, %s, %s", wan, real, getCameraName());

        // The UI state is updated and applyUiValue runs before the value is sent to the camera.
        updateUiValue(wan);
        applyRealValue(real);

        return real;
    }

    public abstract void applyRealValue(RealT realV);

    public abstract void applyUiValue(UiT uiV);

    public void setPaused(boolean paused) {
        // Pausing runs onPauseChanged before the flag is set, and resuming clears the flag first.
        // The hook therefore always sees paused as false and can still select or receive values.
        if (paused == this.paused) return;

        if (paused) {
            onPauseChanged(paused);
            this.paused = paused;
        } else {
            this.paused = paused;
            onPauseChanged(paused);
        }
    }

    public void updateRealValue(RealT realValue) {
        this.realValue = realValue;
        LiveDataUtils.setValueIfChanged(realValueLiveData, realValue);
    }

    public void updateSupported(boolean supportFunction) {
        Logger2.info("功能是否支持: %s, %s", supportFunction, getCameraName());
        this.supported = supportFunction;
        LiveDataUtils.setValueIfChanged(supportedLiveData, supportFunction);
    }

    public abstract void refreshSupport();

    public void updateSupportedPairs(List<Pair<UiT, Boolean>> pairs) {
        this.supportedValuePairs = pairs;
        LiveDataUtils.setValueIfChanged(supportedPairsLiveData, pairs);
    }

    public void updateSupportedValues(List<UiT> values) {
        this.supportedValues = values;
        LiveDataUtils.setValueIfChanged(supportedValuesLiveData, values);
    }

    public void updateUiValue(UiT uiValue) {
        this.uiValue = uiValue;
        LiveDataUtils.setValueIfChanged(uiValueLiveData, uiValue);
        // applyUiValue runs on every call, even when the LiveData value did not change.
        applyUiValue(uiValue);

    }

    public abstract Number realToNumber(RealT realValue);

    public abstract UiT realToUi(RealT realV);

    public abstract Number uiToNumber(UiT uiV);

    public abstract RealT uiToReal(UiT uiV);
}
