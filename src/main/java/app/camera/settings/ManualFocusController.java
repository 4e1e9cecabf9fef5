/*
 * Adapts the camera's manual focus to the shared AutoModeParam scheme, where both real and UI
 * values are floats and the mode is an AfMode. UI values are fractions of the camera's focus
 * range, snapped to CameraConfig.MF_VALUES, and real values are that fraction times the range
 * span. Requests go out through AfModeRequest, and the saved state is read from and written to
 * config2's exposure-param entry.
 */
package app.camera.settings;

import android.util.Range;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.dorratec.android.CameraSet;
import com.dorratec.camera.parameter.preview.PreviewAfMode.AfMode;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.model.AutoMode;
import com.dorratec.camplus.ui.camera.model.CameraParamSaved;

import camera.control.AutoModeParam;

import java.math.BigDecimal;
import java.util.List;

import control.ControlBase;
import control.ParamLiveData;

import request.AfModeRequest;

public class ManualFocusController extends AutoModeParam<Float, Float, AfMode> {

    /*===========================INIT===========================*/
    public ManualFocusController(CameraSet cameraSet) {
        super(cameraSet);
        // Each focus-value change re-posts whether the camera supports it, so supportedLiveData
        // can update from any thread.
        this.cameraSet.getPreviewAf().addListener(this::onPreviewAfChanged);
    }

    private void onPreviewAfChanged(Float integer, int i) {
        supportedLiveData.postValue(cameraSet.getPreviewAf().isSupported());
    }

    private Range normalizeRange(Range valueRange) {
        return new Range<>(realToUi((Float) valueRange.getLower()), realToUi((Float) valueRange.getUpper()));
    }

    /**
     * Republishes the inherited range with both bounds converted to UI values.
     */
    public final LiveData<Range<Float>> mfRangeLive = Transformations.map(rangeLiveData, this::normalizeRange);

    /*===========================MEMBER FUNCTIONS===========================*/


    @NonNull
    @Override
    public String getCameraName() {
        return "Mf";
    }

    @Override
    public void saveParam(CameraParamSaved<Float> state) {
        config2.setExposureParam(state);
    }

    @Override
    public ParamLiveData<Float> getCameraRangeParam() {
        return cameraSet.getPreviewAf();
    }

    @Override
    public ControlBase<AfMode> getCameraParam() {
        return cameraSet.getPreviewAfMode();
    }

    @Override
    public Float[] getAllUiValues() {
        return CameraConfig.MF_VALUES;
    }

    @Override
    public CameraParamSaved<Float> getSavedParam() {
        return config2.getExposureParam();
    }

    @Override
    public void applyRealModeValue(AfMode mode) {
        new AfModeRequest.AnalysisBuilder().setAfMode(mode).send(cameraSet);
    }

    @Override
    public void applyRealValue(Float value) {
        new AfModeRequest.AnalysisBuilder().afValue(value).send(cameraSet);
    }

    @Override
    public Float uiToReal(Float aFloat) {
        // Scales by the span only, without adding the lower bound. For example, with range 0 to
        // 10, UI value 0.25 gives 2.5. Rounding half-up to six places trims float noise from the
        // product.
        float real = aFloat * (valueRange.getUpper() - valueRange.getLower());
        BigDecimal decimal = new BigDecimal(real);// 将 double 实例转换为 BigDecimal
        return decimal.setScale(6, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    @Override
    public Float realToUi(Float value) {
        // This is the inverse of uiToReal, snapped to the nearest allowed UI value.
        float normalize = value / (valueRange.getUpper() - valueRange.getLower());
        return toUiValue(normalize);
    }

    @Override
    public AfMode toRealMode(AutoMode mode) {
        // Any mode other than OFF and AUTO_MODE maps to null.
        switch (mode) {
            case OFF:
                return AfMode.AF_OFF;
            case AUTO_MODE:
                return AfMode.AF_CONTINUE_VIDEO;
        }
        return null;
    }

    @Override
    public AutoMode toAutoMode(AfMode integer) {
        // AF_AUTO is shown as OFF, like AF_OFF, and any other camera mode gives null.
        switch (integer) {
            case AF_OFF:
            case AF_AUTO:
                return AutoMode.OFF;
            case AF_CONTINUE_VIDEO:
                return AutoMode.AUTO_MODE;
        }
        return null;
    }

    @Override
    public Number realToNumber(Float value) {
        // Both sides are already floats, so no conversion is needed here or in uiToNumber.
        return value;
    }

    @Override
    public Number uiToNumber(Float value) {
        return value;
    }

    @Override
    public List<AfMode> getRealModes() {
        return cameraSet.getPreviewAfMode().getValues();
    }
}
