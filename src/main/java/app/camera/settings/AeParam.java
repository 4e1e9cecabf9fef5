/*
 * Connects exposure compensation to the camera-parameter controller. The integer value goes to the
 * camera through an analysis request, and it is saved in the config's integer slot. AE mode
 * support and listeners both come from the camera set's preview AE mode control. The mode
 * conversions are fixed: any real mode maps to AutoMode.OFF and any auto mode maps to
 * AE_LOCK_CANCEL, and applying a mode sends nothing.
 */
package app.camera.settings;

import androidx.annotation.NonNull;

import com.dorratec.android.CameraSet;
import com.dorratec.camera.parameter.preview.PreviewAeMode.AeMode;
import com.dorratec.camplus.ui.camera.model.AutoMode;
import com.dorratec.camplus.ui.camera.model.CameraParamSaved;

import camera.control.CameraParamController;

import java.util.List;

import request.AfModeRequest;

import control.ControlBase;
import control.ParamLiveData;

public class AeParam extends CameraParamController<Integer, AeMode> {

    public AeParam(CameraSet cameraSet) {
        super(cameraSet);
    }

    @Override @NonNull public String getCameraName() {
        return "Ae";
    }

    @Override public AutoMode toAutoMode(AeMode realM) {
        return AutoMode.OFF;
    }

    @Override public AeMode toRealM(AutoMode autoMode) {
        return AeMode.AE_LOCK_CANCEL;
    }

    @Override public void applyModeValue(AeMode realM) {

    }

    /**
     * The integer is sent as the request's AE compensation, not as an AE mode; each call builds
     * and sends a new request.
     */
    @Override public void applyValue(Integer aeMode) {
        new AfModeRequest.AnalysisBuilder().aeCompensation(aeMode).send(cameraSet);
    }

    @Override public ControlBase<AeMode> getListenerSet() {
        return cameraSet.getPreviewAeMode();
    }

    @Override public CameraParamSaved<Integer> getSavedParam() {
        return config.integerParam;
    }

    @Override public void saveParam(CameraParamSaved<Integer> val) {
        config.integerParam = val;
    }

    @Override public ParamLiveData<Integer> getValueController() {
        return cameraSet.getPreviewAe();
    }

    @Override public List<AeMode> getSupportList() {
        return cameraSet.getPreviewAeMode().getValues();
    }
}
