/*
 * White balance control built on AutoModeParam, using integers for both the UI value and the
 * camera value. It maps the generic auto and off modes to the camera's white balance modes and
 * sends mode and value changes as AfModeRequest.AnalysisBuilder requests. Settings are saved under
 * the white balance entry of config2. The UI value list comes from CameraConfig.c. When preview
 * starts in auto mode, the camera's current reading is fed back so that manual adjustment starts
 * from it.
 */
package app.camera.settings;

import androidx.annotation.NonNull;

import com.dorratec.android.CameraSet;
import com.dorratec.camera.parameter.preview.PreviewWbMode;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.model.AutoMode;
import com.dorratec.camplus.ui.camera.model.CameraParamSaved;

import app.util.math.BooleanParser;
import camera.control.AutoModeParam;

import logging.Logger2;

import request.AfModeRequest;

import java.util.Arrays;
import java.util.List;

import control.ControlBase;
import control.ParamLiveData;

public class WhiteBalanceParamController extends AutoModeParam<Integer, Integer, PreviewWbMode.WbMode> {
  public WhiteBalanceParamController(CameraSet cameraSet) {
    super(cameraSet);
  }

  @NonNull
  @Override
  public String getCameraName() {
    return "Wb";
  }

  @Override
  public void saveParam(CameraParamSaved<Integer> saved) {
    config2.setWbCameraParam(saved);
  }

  @Override
  public void onPreviewChanged(Boolean preview) {
    super.onPreviewChanged(preview);
    // As ShutterController: in auto mode the camera's current temperature is read back, so manual
    // white balance starts from it on the ruler. Only the photo mode reports one in its results.
    if (BooleanParser.unboxOrDefault(preview, false) && autoMode == AutoMode.AUTO_MODE) {
      onCameraRealValue(cameraSet.getPreviewWb().get());
    }
  }

  @Override
  public Integer[] getAllUiValues() {
    // Boxes each int of CameraConfig.c in order, and toArray sizes the Integer array through
    // createWbModeArray.
    return Arrays.stream(CameraConfig.c).boxed().toArray(WhiteBalanceParamController::createWbModeArray);
  }

  @Override
  public ControlBase<PreviewWbMode.WbMode> getCameraParam() {
    return cameraSet.getPreviewWbMode();
  }

  @Override
  public CameraParamSaved<Integer> getSavedParam() {
    return config2.getWbCameraParam();
  }

  @Override
  public PreviewWbMode.WbMode toRealMode(AutoMode autoMode) {
    // Only AUTO_MODE and OFF have camera counterparts; any other AutoMode returns null.
    switch (autoMode) {
      case AUTO_MODE:
        return PreviewWbMode.WbMode.AWB_MODE_AUTO;
      case OFF:
        return PreviewWbMode.WbMode.AWB_MODE_OFF;
      default:
        return null;
    }
  }

  @Override
  public AutoMode toAutoMode(PreviewWbMode.WbMode wbMode) {
    // The reverse mapping: camera white balance modes other than auto and off map to null.
    switch (wbMode) {
      case AWB_MODE_AUTO:
        return AutoMode.AUTO_MODE;
      case AWB_MODE_OFF:
        return AutoMode.OFF;
      default:
        return null;
    }
  }

  @Override
  public void applyRealModeValue(PreviewWbMode.WbMode wbMode) {
    AfModeRequest.AnalysisBuilder builder = new AfModeRequest.AnalysisBuilder();
    builder.setWbMode(wbMode);
    // When switching to manual, the latest preview reading is sent with the off mode, so the same
    // request carries both the mode and a concrete value.
    if (wbMode == PreviewWbMode.WbMode.AWB_MODE_OFF) {
      Logger2.d("update wb, value = %s", cameraSet.getPreviewWb().get());
      builder.setWb(cameraSet.getPreviewWb().get());
    }
    builder.send(cameraSet);
  }

  @Override
  public Number realToNumber(Integer real) {
    // The UI and camera share one integer scale. Every conversion here passes the value through
    // unchanged, except realToUi, which goes through toUiValue.
    return real;
  }

  @Override
  public Integer realToUi(Integer real) {
    return toUiValue(real);
  }

  @Override
  public List<PreviewWbMode.WbMode> getRealModes() {
    return cameraSet.getPreviewWbMode().getValues();
  }

  @Override
  public Number uiToNumber(Integer integer) {
    return integer;
  }

  @Override
  public Integer uiToReal(Integer integer) {
    return integer;
  }

  @Override
  public void applyRealValue(Integer integer) {
    // Sends only the value; no mode is set in this request.
    new AfModeRequest.AnalysisBuilder().setWb(integer).send(cameraSet);
  }

  @Override
  public ParamLiveData<Integer> getCameraRangeParam() {
    return cameraSet.getPreviewWb();
  }

  /**
   * Both factories only allocate an Integer array of the given size, with every slot null.
   */
  public static Integer[] createWbModeArray(int size) {
    return new Integer[size];
  }

  public static Integer[] createWbValueArray(int size) {
    return new Integer[size];
  }
}
