/*
 * Keeps the preview's frame analysis effect and its LUT in step with the settings view model and
 * the saved config2 settings. effectController is built with an EffectCallback that turns each
 * effect change into DisplayRender calls; each of those calls first checks that a render exists,
 * and enable and disable requests go through the pause-aware setters. When preview starts,
 * applyDefaultState restores the LUT, the supported effect list, the saved frame effect and the
 * image reader type. currentFrameEffect, frameEffectData and config2 change together only through
 * storeFrameEffect. The pause setters switch rendering off or on without changing the chosen
 * effect.
 */
package app.camera.settings;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorratec.android.BeautyProvider;
import com.dorratec.android.CameraSet;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.CameraSettings;
import com.dorratec.camplus.ui.camera.model.ImageReaderType;
import com.dorratec.camplus.ui.camera.model.LutParam;
import com.dorratec.camplus.ui.camera.model.MonochromeModel;
import com.dorratec.camplus.ui.camera.model.MonochromeParams;
import com.dorratec.common.util.EnumValueUtils;
import com.dorratec.renderengine.business.display.param.ZebraLineType;

import camera.control.CameraStatusParam;

import com.dorratec.renderengine.business.display.DisplayRender;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.util.math.BooleanParser;

import logging.Logger2;

import org.jetbrains.annotations.NotNull;

import app.util.ui.LiveDataUtils;

public class FrameEffectPresenter extends CameraStatusParam {
  /**
   * Assigned only in attachListeners; updateBeautyLutLimit dereferences it.
   */
  public BeautyProvider cameraSettings;

  /**
   * Each effect paired with whether it is supported. applyDefaultState fills it with every effect
   * marked true.
   */
  public List<Pair<CameraConfig.FrameEffect, Boolean>> supportFrameEffects;

  /**
   * The active effect, or null for none. switchFrameEffect compares against it to decide whether a
   * press turns an effect off.
   */
  public CameraConfig.FrameEffect currentFrameEffect;

  public final MutableLiveData<CameraConfig.FrameEffect> frameEffectData = new MutableLiveData<>();
  /**
   * Remaining beauty LUT allowance. isBeautyLutLimitReached treats 0 or below as reached.
   */
  public final MutableLiveData<Integer> beautyLutLimitData = new MutableLiveData<>();
  public final MutableLiveData<List<Pair<CameraConfig.FrameEffect, Boolean>>> supportEffectsData = new MutableLiveData<>();

  /**
   * Every callback below acts only when a DisplayRender exists. When getDisplayRender returns null
   * the change is dropped, not queued.
   */
  public final CameraSettingsViewModel effectController = new CameraSettingsViewModel(new EffectCallback() {
    @Override
    public void onEdgeColorChanged(@ColorInt int color, float opacity) {
      if (getDisplayRender() != null) {
        setAnalysisEffectEnabled(true);
        getDisplayRender().setPeakFocus(opacity, color);
      }
    }

    @Override
    public void onThresholdChanged(@FloatRange(from = 0, to = 1) float threshold) {
      if (getDisplayRender() != null) {
        setAnalysisEffectEnabled(true);
        getDisplayRender().setThreshold(threshold);
      }
    }

    @Override
    public void onDefaultSelected() {
      if (getDisplayRender() != null) {
        setAnalysisEffectEnabled(true);
        getDisplayRender().setIntensity(0.5f);
      }
    }

    @Override
    public void onDisabled() {
      if (getDisplayRender() != null) {
        setAnalysisEffectEnabled(false);
      }
    }

    @Override
    public void onZebraChanged(@FloatRange(from = 0, to = 1) float threshold, @FloatRange(from = 0, to = 1) float maxWhiteRate, ZebraLineType zebraLineType) {
      if (getDisplayRender() != null) {
        setAnalysisEffectEnabled(true);
        getDisplayRender().setZebra(threshold, 1f, zebraLineType);
      }
    }

    @Override
    public void onHighlightColorChanged(@ColorInt int color) {
      if (getDisplayRender() != null) {
        setAnalysisEffectEnabled(true);
        getDisplayRender().setColor(color);
      }
    }

    @Override
    public void onLutDisabled() {
      if (getDisplayRender() != null) {
        setLutEffectEnabled(false);
      }
    }

    @Override
    public void onLutChanged(File file, float opacity) {
      if (getDisplayRender() != null) {
        setLutEffectEnabled(true);
        getDisplayRender().setLut(file, opacity);
      }
    }
  });

  /**
   * While true, setAnalysisEffectEnabled ignores requests. setAnalysisPaused flips this flag and
   * applies the change directly instead.
   */
  public boolean effectPaused;
  /**
   * While true, setLutEffectEnabled ignores requests. setLutPaused flips this flag and applies the
   * change directly instead.
   */
  public boolean lutPaused;

  public FrameEffectPresenter(CameraSet cameraSet) {
    super(cameraSet);
  }

  @Override
  public void attachListeners(CameraSet cameraSet) {
    cameraSettings = cameraSet;
  }

  @Override
  public void onPreviewChanged(Boolean isPreviewing) {
    // A null flag counts as false, so defaults are restored only when previewing is actually
    // reported as true.
    if (BooleanParser.unboxOrDefault(isPreviewing, false)) {
      applyDefaultState();
    }
  }

  /**
   * Does nothing when no effect is active, so a second call neither touches the view model nor
   * rewrites config2.
   */
  public void clearFrameEffect() {
    if (currentFrameEffect != null) {
      effectController.disableAllEffects();
      storeFrameEffect(null);
    }
  }

  public DisplayRender getDisplayRender() {
    return cameraSet.getDisplayRender();
  }

  public LiveData<List<Pair<CameraConfig.FrameEffect, Boolean>>> getSupportEffectsData() {
    return supportEffectsData;
  }

  public final void setSupportFrameEffects(List<Pair<CameraConfig.FrameEffect, Boolean>> supportFrameEffects) {
    this.supportFrameEffects = supportFrameEffects;
    LiveDataUtils.setValueIfChanged(supportEffectsData, this.supportFrameEffects);
  }

  public LiveData<CameraConfig.FrameEffect> getFrameEffectData() {
    return frameEffectData;
  }

  public final void updateBeautyLutLimit() {
    // The holder can yield null. In that case only an error is logged and beautyLutLimitData keeps
    // its previous value.
    Integer limit = cameraSettings.getBeautyLutLimit().get();
    if (limit == null) {
      Logger2.e("getBeautyLutLimit value cant null");
      return;
    }
    LiveDataUtils.setValueIfChanged(beautyLutLimitData, limit);
  }

  public LiveData<Integer> getBeautyLutLimitData() {
    return beautyLutLimitData;
  }

  /**
   * Runs on each switch to previewing. In order, it refreshes the LUT limit, reapplies the saved
   * LUT if there is one, marks every FrameEffect as supported, reapplies the effect saved in
   * config2, and then restores the saved image reader type.
   */
  public final void applyDefaultState() {
    updateBeautyLutLimit();
    LutParam lut = CameraSettings.SingletonHolder.getInstance().getLutParam();
    if (lut != null) {
      effectController.applyLut(lut);
    }
    // Both function arguments answer true for any effect, so no effect is excluded from the
    // published list.
    setSupportFrameEffects(EnumValueUtils.mapToPairs(CameraConfig.FrameEffect.values(), frameEffect -> true, new FrameEffectAlwaysTrue()));
    CameraConfig.FrameEffect frameEffect = config2.getFrameEffect();
    // With no saved effect nothing is applied, and currentFrameEffect keeps whatever value it had.
    if (frameEffect != null) {
      applyFrameEffect(frameEffect);
    }
    setImageReaderType(CameraSettings.SingletonHolder.getInstance().getOscilloscope());
  }

  @Nullable
  public Boolean isBeautyLutLimitReached() {
    Integer value = getBeautyLutLimitData().getValue();
    return value == null ? null : value <= 0;
  }

  /**
   * Used by the callbacks. Because it respects lutPaused, a LUT switch made during a pause is
   * dropped, not remembered; applyLutEffect skips this check.
   */
  public final void setLutEffectEnabled(boolean isEnabled) {
    Logger2.i("打开或者关闭LUT效果: %s, isPause: %s", isEnabled, lutPaused);
    if (lutPaused) {
      return;
    }
    applyLutEffect(isEnabled);
  }

  /**
   * Dereferences getDisplayRender() directly, so a DisplayRender must exist when this runs.
   */
  public final void applyLutEffect(boolean isEnabled) {
    Logger2.i("打开或者关闭LUT效果: %s", isEnabled);
    getDisplayRender().setLutEnabled(isEnabled);
  }

  /**
   * Used by the callbacks. Because it respects effectPaused, an analysis switch made during a
   * pause is dropped, not remembered.
   */
  public final void setAnalysisEffectEnabled(boolean isEnabled) {
    Logger2.i("打开或者关闭画面分析效果: %s, isPause: %s", isEnabled, effectPaused);
    if (effectPaused) {
      return;
    }
    applyAnalysisEffect(isEnabled);
  }

  /**
   * Dereferences getDisplayRender() directly, so a DisplayRender must exist when this runs.
   */
  public final void applyAnalysisEffect(boolean isEnabled) {
    Logger2.i("打开或者关闭画面分析效果: %s, isPause: %s", isEnabled, effectPaused);
    getDisplayRender().setAnalysisEnabled(isEnabled);
  }

  /**
   * Updates the view model and config2 in the same call, so the type shown and the type saved
   * match.
   */
  public void setImageReaderType(ImageReaderType type) {
    Logger2.i("selectedImageReaderType 修改生成图类型: %s", type);
    effectController.setImageReaderType(type);
    config2.setOscilloscope(type);
  }

  public void resetImageReaderType() {
    // Passes the current type and the supported list, which excludes VECTER_OSCILLOSCOPE, to
    // EnumValueUtils.nextOf, then applies whatever it returns.
    setImageReaderType(EnumValueUtils.nextOf(effectController.getImageReaderTypeLive().getValue(), listSupportedImageReaderTypes()));
  }

  /**
   * Used when restoring state. Unlike switchFrameEffect, it never toggles an effect off and
   * enables MONOCHROME without stepping its colors; the type is always stored afterwards.
   */
  public void applyFrameEffect(CameraConfig.FrameEffect type) {
    switch (type) {
      case ZEBRA:
        effectController.enableZebra();
        break;
      case HIGHLIGHT:
        effectController.enableSharpness();
        break;
      case PEAK_FOCUS:
        effectController.enablePeakFocus();
        break;
      case COLOR:
        effectController.enableColor();
        break;
      case MONOCHROME:
        effectController.enableMonochrome();
        break;
    }
    storeFrameEffect(type);
  }

  /**
   * Handles a user press. Pressing the active effect clears it, pressing another effect enables
   * it, and MONOCHROME steps through its color models instead.
   */
  public void switchFrameEffect(CameraConfig.FrameEffect type) {
    if (type == CameraConfig.FrameEffect.MONOCHROME) {
      MonochromeParams monochrome = effectController.getMonochrome();
      MonochromeModel modelValue = monochrome.getMonochromeModel();
      // With monochrome off or no model chosen, the press turns monochrome on and marks it active
      // without changing its color.
      if (modelValue == null || !monochrome.isEnabled()) {
        effectController.enableMonochrome();
        storeFrameEffect(type);
        return;
      }
      // 单色模式按 红→绿→蓝→灰 循环，灰之后关闭效果
      switch (modelValue) {
        // Each press moves one step. Starting from RED, presses give GREEN, then BLUE, then GRAY,
        // then off. For these three steps only the model changes and nothing is stored again.
        case RED:
          effectController.setMonochromeModel(MonochromeModel.GREEN);
          break;
        case GREEN:
          effectController.setMonochromeModel(MonochromeModel.BLUE);
          break;
        case BLUE:
          effectController.setMonochromeModel(MonochromeModel.GRAY);
          break;
        case GRAY:
          // After GRAY the effect is turned off and the model is reset to RED. The next press then
          // finds monochrome disabled and re-enables it from RED.
          effectController.disableAllEffects();
          effectController.setMonochromeModel(MonochromeModel.RED);
          storeFrameEffect(null);
          break;
      }
    } else if (type == currentFrameEffect) {
      // Pressing the active non-monochrome effect again turns it off.
      clearFrameEffect();
    } else {
      // MONOCHROME never reaches this switch, because the first branch handles it.
      switch (type) {
        case ZEBRA:
          effectController.enableZebra();
          break;
        case HIGHLIGHT:
          effectController.enableSharpness();
          break;
          case PEAK_FOCUS:
          effectController.enablePeakFocus();
          break;
        case COLOR:
          effectController.enableColor();
          break;
      }
      storeFrameEffect(type);
    }
  }

  /**
   * The only place that sets currentFrameEffect. It also publishes the value and saves it to
   * config2, so all three agree; null means no effect.
   */
  public final void storeFrameEffect(CameraConfig.FrameEffect type) {
    currentFrameEffect = type;
    LiveDataUtils.setValueIfChanged(frameEffectData, type);
    config2.setFrameEffect(currentFrameEffect);
  }

  /**
   * Acts only when the flag really changes. If an effect is selected, pausing turns analysis off
   * and resuming turns it back on; both go through applyAnalysisEffect, so the effectPaused check
   * is skipped.
   */
  public void setAnalysisPaused(boolean pause) {
    if (pause != effectPaused) {
      effectPaused = pause;
      // With no effect selected, neither pausing nor resuming touches the render.
      if (frameEffectData.getValue() != null) {
        if (pause) {
          applyAnalysisEffect(false);
        } else {
          applyAnalysisEffect(true);
        }
      }
    }
  }

  /**
   * Acts only when the flag really changes. The LUT is switched off or back on only if the view
   * model reports it open; both go through applyLutEffect, so the lutPaused check is skipped.
   */
  public void setLutPaused(boolean pause) {
    if (pause != lutPaused) {
      lutPaused = pause;
      if (effectController.getLutViewParams().isOpen()) {
        if (pause) {
          applyLutEffect(false);
        } else {
//         恢复LUT选中效果，重新应用
          applyLutEffect(true);
        }
      }
    }
  }

  /**
   * Every type except VECTER_OSCILLOSCOPE counts as supported.
   */
  public static boolean isSupportedImageReaderType(ImageReaderType type) {
    return type != ImageReaderType.VECTER_OSCILLOSCOPE;
  }

  @NotNull
  public static List<ImageReaderType> listSupportedImageReaderTypes() {
    // Keeps the enum declaration order and drops only the unsupported type.
    return Arrays.stream(ImageReaderType.values()).filter(FrameEffectPresenter::isSupportedImageReaderType).collect(Collectors.toList());
  }
}
