/*
 * Adapts ISO to the AutoModeParam base. The UI side is the CameraConfig.ISO enum, and the camera
 * side is an integer ISO plus the AE mode that turns auto exposure on or off. Enum values convert
 * to and from integers through their times field, and auto modes map to AE modes. Values and modes
 * reach the camera as AfModeRequests, and saved state goes through config2. updateSupportedRange
 * rebuilds the selectable ISO list from the device's reported range.
 */
package app.camera.settings;

import android.util.Range;

import androidx.annotation.NonNull;

import app.util.math.BooleanParser;
import app.util.math.IntParser;
import camera.control.AutoModeParam;
import request.AfModeRequest;

import com.dorratec.android.CameraSet;
import com.dorratec.camera.parameter.preview.PreviewAeMode;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.model.AutoMode;
import com.dorratec.camplus.ui.camera.model.CameraParamSaved;
import com.dorratec.common.util.EnumValueUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import control.ControlBase;
import control.ParamLiveData;

public class IsoParamHandler extends AutoModeParam<Integer, CameraConfig.ISO, PreviewAeMode.AeMode> {
    public IsoParamHandler(CameraSet cameraSet) {
        super(cameraSet);
    }

    /**
     * Applies the same test as isIsoInRange.
     */
    public static boolean isIsoAllowed(Integer realMin, Integer realMax, CameraConfig.ISO uiValue) {
        return isIsoInRange(realMin, realMax, uiValue);
    }

    /**
     * Null device bounds are replaced by 0 before the enum's times value is compared.
     */
    public static boolean isIsoInRange(Integer realMin, Integer realMax, CameraConfig.ISO uiValue) {
        return EnumValueUtils.isInRange(
                IntParser.unboxOrDefault(realMin, 0),
                IntParser.unboxOrDefault(realMax, 0),
                uiValue.times);
    }

    @NonNull
    @Override
    public String getCameraName() {
        return "Iso";
    }

    @Override
    public void saveParam(CameraParamSaved<CameraConfig.ISO> isoCameraParamSaved) {
        config2.setIsoCameraParam(isoCameraParamSaved);
    }

    @Override
    public void onPreviewChanged(Boolean preview) {
        super.onPreviewChanged(preview);
        // As ShutterController: in auto mode the camera's current ISO is read back, so manual ISO
        // starts from it on the ruler.
        if (BooleanParser.unboxOrDefault(preview, false) && autoMode == AutoMode.AUTO_MODE) {
            onCameraRealValue(cameraSet.getPreviewIso().get());
        }
    }

    @Override
    public CameraConfig.ISO[] getAllUiValues() {
        return CameraConfig.ISO.values();
    }

    /**
     * The AE mode parameter serves as this handler's mode control, while getCameraRangeParam
     * supplies the ISO value and its range.
     */
    @Override
    public ControlBase<PreviewAeMode.AeMode> getCameraParam() {
        return cameraSet.getPreviewAeMode();
    }

    @Override
    public CameraParamSaved<CameraConfig.ISO> getSavedParam() {
        return config2.getIsoCameraParam();
    }

    /**
     * Mode and value go out as separate requests, one carrying only the AE mode and the other only
     * the ISO.
     */
    @Override
    public void applyRealModeValue(PreviewAeMode.AeMode aeMode) {
        new AfModeRequest.AnalysisBuilder()
                .setAeMode(aeMode)
                .send(cameraSet);
    }

    @Override
    public List<PreviewAeMode.AeMode> getRealModes() {
        return cameraSet.getPreviewAeMode().getValues();
    }

    @Override
    public void applyRealValue(Integer realValue) {
        new AfModeRequest.AnalysisBuilder()
                .setIso(realValue)
                .send(cameraSet);
    }

    @Override
    public ParamLiveData<Integer> getCameraRangeParam() {
        return cameraSet.getPreviewIso();
    }


    @Override
    public PreviewAeMode.AeMode toRealMode(AutoMode autoMode) {
        switch (autoMode) {
            case OFF:
                return PreviewAeMode.AeMode.AE_OFF;
            case AUTO_MODE:
            default:
                return PreviewAeMode.AeMode.AE_AUTO;
        }
    }

    @Override
    public AutoMode toAutoMode(PreviewAeMode.AeMode realMode) {
        switch (realMode) {
            case AE_OFF:
                return AutoMode.OFF;
            case AE_AUTO:
            default:
                return AutoMode.AUTO_MODE;
        }
    }

    @Override
    public Number realToNumber(Integer realValue) {
        return realValue;
    }

    @Override
    public CameraConfig.ISO realToUi(Integer realValue) {
        return toUiValue(realValue);
    }

    /**
     * uiToNumber and realToNumber both yield the plain ISO integer, so UI and real values compare
     * on one scale.
     */
    @Override
    public Number uiToNumber(CameraConfig.ISO uiValue) {
        return uiValue.times;
    }

    @Override
    public Integer uiToReal(CameraConfig.ISO uiValue) {
        return uiValue.times;
    }

    /**
     * Range-checks only the inner ISO constants: skip(1) and limit(length - 2) leave out the
     * enum's first and last entries. For example, with realMin 50 and a lowest in-range inner
     * value of 100, ISO_MIN takes times 50 and label "50" and is put first.
     */
    @Override
    public void updateSupportedRange(Integer realMin, Integer realMax) {
        CameraConfig.ISO[] values = CameraConfig.ISO.values();
        List<CameraConfig.ISO> allowList = Arrays.stream(values)
                .skip(1)
                .limit(values.length - 2)
                .filter(uiValue -> isIsoInRange(realMin, realMax, uiValue))
                .collect(Collectors.toList());

        if (!allowList.isEmpty()) {
            // 首尾不足时补上设备实际的最小/最大值
            if (allowList.get(0).times > realMin) {
                // ISO_MIN's times and label are overwritten in place, so it displays and sends the
                // device's exact bound; ISO_MAX is treated the same way below.
                CameraConfig.ISO isoMin = CameraConfig.ISO.ISO_MIN;
                isoMin.setTimes(realMin);
                isoMin.setStr(String.valueOf(realMin));
                allowList.add(0, isoMin);
            }

            if (allowList.get(allowList.size() - 1).times < realMax) {
                CameraConfig.ISO isoMax = CameraConfig.ISO.ISO_MAX;
                isoMax.setTimes(realMax);
                isoMax.setStr(String.valueOf(realMax));
                allowList.add(isoMax);
            }
        }

        // With no inner value in range the list is empty and no ends are added, yet the real range
        // is still set from the raw realMin and realMax.
        updateSupportedValueList(allowList);
        updateRealRange(new Range<>(realMin, realMax));
    }
}
