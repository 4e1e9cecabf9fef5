/*
 * Maps the camera's flash types to the two UI light choices and back: torch pairs with ON and off
 * pairs with OFF, and any other flash type has no UI value. Choosing a light stores it through
 * config.setLight and sends the matching flash type to the camera in an analysis request. While
 * the camera is paused, the light is forced OFF, and the earlier choice is selected again when the
 * pause ends.
 */
package app.camera.settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorratec.android.CameraSet;
import com.dorratec.camera.parameter.preview.PreviewFlash;
import com.dorratec.camera.parameter.preview.PreviewFlash.FlashType;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.CameraConfig.Light;
import com.dorratec.common.util.EnumValueUtils;

import camera.control.ValueListParam;

import java.util.List;
import java.util.Optional;

import request.AfModeRequest;



import logging.Logger2;

import control.ListControlBase;

public class FlashParam extends ValueListParam<PreviewFlash.FlashType, CameraConfig.Light> {

    /**
     * Holds the light that was active when the last pause began. It stays null until the first
     * pause, so a resume before any pause selects nothing.
     */
    public Light pausedLight;

    public FlashParam(CameraSet cameraSet) {
        super(cameraSet);
    }

    @Override public Light[] getAllUiValues() {
        return Light.values();
    }

    @Override @NonNull public String getCameraName() {
        return "Light";
    }

    @Override public Light getDefaultValue() {
        return config.getLight();
    }

    public void applyCurrentLight() {
        // Selects the current UI value again after EnumValueUtils.pickSupported checks it against
        // supportedValues, so the camera receives the light once more.
        selectValue((Light) EnumValueUtils.pickSupported(uiValue, supportedValues));
    }

    @Override public void applyUiValue(Light value) {
        config.setLight(value);
    }

    @Override public void applyRealValue(FlashType flash) {
        new AfModeRequest.AnalysisBuilder().flashType(flash).send(cameraSet);
    }

    @Override public Number realToNumber(FlashType type) {
        Light light = realToUi(type);
        // A flash type other than torch or off has no Light, so it yields -1 instead of a Light
        // id.
        return light == null ? -1 : uiToNumber(light);
    }

    @Override public Light realToUi(FlashType flash) {
        switch (flash) {
        case FLASH_TORCH: return Light.ON;
        case FLASH_OFF: return Light.OFF;
        default: return null;
        }
    }

    @Override public Number uiToNumber(Light value) {
        return value.id;
    }

    @Override public FlashType uiToReal(Light flash) {
        switch (flash) {
        case ON: return FlashType.FLASH_TORCH;
        case OFF: return FlashType.FLASH_OFF;
        default: return null;
        }
    }

    @Override public void onPauseChanged(boolean isPaused) {
        if (isPaused) {
            // uiValue is read before selectValue(OFF) runs, so the choice being replaced is the
            // one kept.
            pausedLight = uiValue;
            selectValue(Light.OFF);
            Logger2.debug("进入暂停状态, %s", pausedLight);
        } else {
            Logger2.debug("恢复状态");
            Optional.ofNullable(pausedLight).ifPresent(this::selectValue);
        }
    }

    @Override public @Nullable @org.jetbrains.annotations.Nullable List<FlashType> loadRealValues() {
        return cameraSet.getPreviewFlash().getValues();
    }

    @Override public ListControlBase<FlashType> getCameraParam() {
        return cameraSet.getPreviewFlash();
    }
}
