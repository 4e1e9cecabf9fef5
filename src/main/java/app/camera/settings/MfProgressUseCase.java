/*
 * Maps a manual-focus slider value to and from the camera's preview AF range and sends it with an
 * AfModeRequest. uiToReal scales progress by the range width and realToUi divides by it. The UI
 * value is stored in config's exposure parameter, which also supplies the default.
 */
package app.camera.settings;

import androidx.annotation.NonNull;

import com.dorratec.android.CameraSet;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.model.CameraParamSaved;

import java.math.BigDecimal;

import camera.control.ValueParam;

import request.AfModeRequest;

import control.ParamLiveData;

//手动对焦进度
public class MfProgressUseCase extends ValueParam<Float, Float> {

    public MfProgressUseCase(CameraSet cameraSet) {
        super(cameraSet);
    }

    @Override
    public Float uiToReal(Float progress) {
        // The result spans 0 to upper minus lower; the lower bound is not added. With range 0 to
        // 10, progress 0.25 gives 2.5.
        float mappedValue = progress * (getCameraParam().getRange().getUpper() - getCameraParam().getRange().getLower());
        // Rounded half-up to six decimal places, e.g. 2.4999999 becomes 2.5.
        return new BigDecimal(mappedValue).setScale(6, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    @NonNull
    @Override
    public String getCameraName() {
        return "MfProgressUseCase";
    }

    /**
     * Support is not re-checked for this parameter.
     */
    @Override
    public void refreshSupport() {

    }

    @Override
    public Float[] getAllUiValues() {
        return CameraConfig.MF_PROGRESS_VALUES;
    }

    @Override
    public Float getDefaultValue() {
        return config.getExposureParam().getValue();
    }

    @Override
    public ParamLiveData<Float> getCameraParam() {
        return cameraSet.getPreviewAf();
    }

    @Override
    public void applyUiValue(Float progress) {
        // The UI position is written into the exposure parameter, the same one getDefaultValue
        // reads.
        CameraParamSaved<Float> exposureValue = config.getExposureParam();
        exposureValue.setValue(progress);
        config.setExposureParam(exposureValue);
    }

    @Override
    public void applyRealValue(Float progress) {
        // Only the AF value is set on the request before it is sent to the camera.
        new AfModeRequest.AnalysisBuilder()
                .afValue(progress)
                .send(cameraSet);
    }

    @Override
    public Number realToNumber(Float value) {
        return value;
    }

    @Override
    public Float realToUi(Float mappedValue) {
        // This is the inverse of uiToReal. A zero-width range divides by zero and gives
        // Infinity or NaN.
        float progress = mappedValue / (getCameraParam().getRange().getUpper() - getCameraParam().getRange().getLower());
        return toUiValue(progress);
    }

    @Override
    public Number uiToNumber(Float f) {
        return f;
    }


}
