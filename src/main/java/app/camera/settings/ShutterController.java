/*
 * Maps the camera's exposure time and AE mode onto AutoModeParam, with real values as longs, UI
 * values as CameraConfig.SEC entries, and AeMode as the camera mode. A SEC entry becomes its times
 * field scaled by 10^9. Real values snap back to a SEC entry. Parameters are refreshed on preview
 * running, not on preview change. Unknown modes fall back to automatic exposure.
 */
package app.camera.settings;

import androidx.annotation.NonNull;

import com.dorratec.android.CameraSet;
import com.dorratec.camera.parameter.preview.PreviewAeMode.AeMode;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.model.AutoMode;
import com.dorratec.camplus.ui.camera.model.CameraParamSaved;

import camera.control.AutoModeParam;

import java.util.List;

import control.ControlBase;
import control.ParamLiveData;

import request.AfModeRequest;

public class ShutterController extends AutoModeParam<Long, CameraConfig.SEC, AeMode> {

    public ShutterController(CameraSet cameraSet) {
        super(cameraSet);
    }

    @NonNull
    @Override
    public String getCameraName() {
        return "Sec";
    }

    @Override
    public void saveParam(final CameraParamSaved<CameraConfig.SEC> state) {
        config2.setSecCameraParam(state);
    }

    /**
     * Overridden with an empty body, so a preview change triggers nothing here.
     */
    @Override
    public void onPreviewChanged(Boolean preview) {
    }

    @Override
    public void onPreviewingChanged(Boolean previewing) {
        // Refreshes first. In auto mode it then feeds the camera's current shutter value back in,
        // so the UI shows the exposure the camera chose.
        if (previewing) {
            super.refreshCameraParams();
            if (autoMode == AutoMode.AUTO_MODE) {
                onCameraRealValue(cameraSet.getPreviewSec().get().longValue());
            }
        }
    }

    @Override
    public CameraConfig.SEC[] getAllUiValues() {
        return CameraConfig.SEC.values();
    }

    @Override
    public void applyRealModeValue(AeMode mode) {
        new AfModeRequest.AnalysisBuilder()
                .setAeMode(mode)
                .send(cameraSet);
    }

    @Override
    public ParamLiveData<Long> getCameraRangeParam() {
        return cameraSet.getPreviewSec();
    }

    @Override
    public ControlBase<AeMode> getCameraParam() {
        return cameraSet.getPreviewAeMode();
    }

    @Override
    public void applyRealValue(Long value) {
        new AfModeRequest.AnalysisBuilder().shutterSec(value).send(cameraSet);
    }

    @Override
    public CameraParamSaved<CameraConfig.SEC> getSavedParam() {
        return config2.getSecCameraParam();
    }

    @Override
    public AeMode toRealMode(AutoMode mode) {
        switch (mode) {
            case AUTO_MODE:
                return AeMode.AE_AUTO;
            case OFF:
                return AeMode.AE_OFF;
        }
        // An unmatched mode falls back to AE_AUTO, and toAutoMode likewise treats any mode other
        // than AE_OFF as automatic.
        return AeMode.AE_AUTO;
    }

    @Override
    public Number realToNumber(Long value) {
        return value;
    }

    @Override
    public Number uiToNumber(CameraConfig.SEC p) {
        // For example, times 0.5 gives 500000000; the cast truncates any fraction.
        return (long) (Math.pow(10, 9) * p.times);
    }

    @Override
    public CameraConfig.SEC realToUi(Long value) {
        // Gives null until uiValues has been filled, so early callers get no snapped value.
        if (uiValues == null) {
            return null;
        }
        return toUiValue(value);
    }

    @Override
    public List<AeMode> getRealModes() {
        return cameraSet.getPreviewAeMode().getValues();
    }

    @Override
    public AutoMode toAutoMode(AeMode mode) {
        switch (mode) {
            case AE_OFF:
                return AutoMode.OFF;
            case AE_AUTO:
                return AutoMode.AUTO_MODE;
        }
        return AutoMode.AUTO_MODE;
    }

    @Override
    public Long uiToReal(CameraConfig.SEC p) {
        return (long) (Math.pow(10, 9) * p.times);
    }
}
