/*
 * Holds the camera overlay settings as LiveData and turns each change into calls on an
 * EffectCallback and writes to the CameraSettings singleton. Color, peak focus, monochrome,
 * sharpness and zebra are kept exclusive: each enable path first runs disableAllEffects, which
 * sends onDisabled for whichever of them is on, before applying its own effect. Threshold, model
 * and line-style setters change the held params object in place. They forward the new value to the
 * callback only while that effect is enabled, republish the same instance and persist the value;
 * the on/off state itself is never persisted. The LUT is handled apart through a LutSelection
 * holding an open flag and the current parameter, and the toggles plus the mirror, color and
 * brightness setters finish with updateVisibility.
 */
package app.camera.settings;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorratec.camplus.ui.camera.CameraSettings;
import com.dorratec.camplus.ui.camera.model.ImageReaderType;
import com.dorratec.camplus.ui.camera.model.LutParam;
import com.dorratec.camplus.ui.camera.model.LutSelection;
import com.dorratec.camplus.ui.camera.model.Mirror;
import com.dorratec.camplus.ui.camera.model.MonochromeModel;
import com.dorratec.camplus.ui.camera.model.MonochromeParams;
import com.dorratec.camplus.ui.camera.model.PeakFocusModel;
import com.dorratec.camplus.ui.camera.model.PeakFocusParams;
import com.dorratec.camplus.ui.camera.model.ThresholdParams;
import com.dorratec.camplus.ui.camera.model.ZebraParams;
import com.dorratec.renderengine.business.display.param.ZebraLineType;

import java.io.File;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import app.util.ui.LiveDataUtils;

public class CameraSettingsViewModel {
    /**
     * Derived by updateVisibility: true while color, zebra, sharpness, mirror, monochrome or peak
     * focus is on.
     */
    public MutableLiveData<Boolean> visible;
    public MutableLiveData<ImageReaderType> imageReaderType;
    /**
     * 是否启用亮度模式。
     */
    public MutableLiveData<Boolean> brightnessEnabled;
    /**
     * Set true only by enableColor and false by disableColor; part of the exclusive effect group.
     */
    public MutableLiveData<Boolean> colorEnabled;
    public MutableLiveData<MonochromeParams> monochrome;
    public MutableLiveData<Mirror> mirror;
    public MutableLiveData<PeakFocusParams> peakFocus;
    public MutableLiveData<ZebraParams> zebraParams;
    /**
     * Its threshold is loaded from, and saved back as, the high-light threshold in CameraSettings.
     */
    public MutableLiveData<ThresholdParams> sharpness;

    /**
     * Created non-null here so getLutViewParams does not throw before any LUT is chosen; the LUT
     * methods mutate this one LutSelection and repost it.
     */
    public MutableLiveData<LutSelection> lutViewParams = new MutableLiveData<>(new LutSelection());

    /**
     * Receives every rendering change; enable, disable, level and LUT methods call into it as they
     * update the LiveData.
     */
    public EffectCallback frameEffect;
    /**
     * The same singleton the create*State helpers read from; the peak focus, monochrome, sharpness
     * and zebra setters persist through this field.
     */
    public CameraSettings cameraSettings;

    public CameraSettingsViewModel(EffectCallback frameEffect) {
        colorEnabled = new MutableLiveData<>(false);
        zebraParams = new MutableLiveData<>(createZebraState());
        mirror = new MutableLiveData<>(Mirror.DIRECTION_NONE);
        brightnessEnabled = new MutableLiveData<>(true);
        monochrome = new MutableLiveData<>(createMonochromeState());
        sharpness = new MutableLiveData<>(createSharpnessState());
        peakFocus = new MutableLiveData<>(createPeakFocusState());
        visible = new MutableLiveData<>(false);
        // The initial reader type comes from the persisted oscilloscope setting; if that is null,
        // getImageReaderType throws until a type is set.
        imageReaderType = new MutableLiveData<>(
                CameraSettings.SingletonHolder.getInstance().getOscilloscope());

        cameraSettings = CameraSettings.SingletonHolder.getInstance();

        this.frameEffect = frameEffect;
    }

    /**
     * Builds the starting sharpness state from the persisted high-light threshold; the enabled
     * flag stays as a new ThresholdParams has it.
     */
    public final ThresholdParams createSharpnessState() {
        ThresholdParams params = new ThresholdParams();
        params.threshold = CameraSettings.SingletonHolder.getInstance().getHighLightThreshold();
        return params;
    }

    public final MonochromeParams createMonochromeState() {
        MonochromeParams params = new MonochromeParams();
        params.monochromeModel = CameraSettings.SingletonHolder.getInstance().getMonochromeModel();
        return params;
    }

    /**
     * Restores the persisted model and threshold; enabled is not stored, so it starts as a fresh
     * PeakFocusParams sets it.
     */
    public final PeakFocusParams createPeakFocusState() {
        PeakFocusParams params = new PeakFocusParams();
        params.peakFocusModel = CameraSettings.SingletonHolder.getInstance().getPeakFocusModel();
        params.threshold = CameraSettings.SingletonHolder.getInstance().getPeakFocusThreshold();
        return params;
    }

    public final ZebraParams createZebraState() {
        ZebraParams params = new ZebraParams();
        params.lineStyle = CameraSettings.SingletonHolder.getInstance().getZebraLineStyle();
        params.threshold = CameraSettings.SingletonHolder.getInstance().getZebraThreshold();
        return params;
    }

    public LiveData<Boolean> getBrightnessEnabledLive() {
        return visible;
    }

    @NonNull
    public Boolean getVisible() {
        // Reads the value held in visible, which getBrightnessEnabledLive returns; requireNonNull
        // throws NullPointerException if it holds null.
        return Objects.requireNonNull(getBrightnessEnabledLive().getValue());
    }

    public LiveData<ThresholdParams> getSharpnessLive() {
        return sharpness;
    }

    /**
     * 获取锐化参数。
     */
    @NonNull
    public ThresholdParams getSharpness() {
        return Objects.requireNonNull(getSharpnessLive().getValue());
    }

    @NotNull
    public ImageReaderType getImageReaderType() {
        // requireNonNull throws if the persisted oscilloscope type was null and nothing has set a
        // type since.
        return Objects.requireNonNull(getImageReaderTypeLive().getValue());
    }

    public LiveData<ImageReaderType> getImageReaderTypeLive() {
        return imageReaderType;
    }

    @NonNull
    public LutSelection getLutViewParams() {
        return Objects.requireNonNull(getLutViewParamsLive().getValue());
    }

    public LiveData<LutSelection> getLutViewParamsLive() {
        return lutViewParams;
    }

    @NonNull
    public Mirror getMirror() {
        return Objects.requireNonNull(getMirrorLive().getValue());
    }

    public LiveData<Mirror> getMirrorLive() {
        return mirror;
    }

    @NonNull
    public MonochromeParams getMonochrome() {
        return Objects.requireNonNull(getMonochromeLive().getValue());
    }

    public LiveData<MonochromeParams> getMonochromeLive() {
        return monochrome;
    }

    @NonNull
    public PeakFocusParams getPeakFocus() {
        return Objects.requireNonNull(getPeakFocusLive().getValue());
    }

    public LiveData<PeakFocusParams> getPeakFocusLive() {
        return peakFocus;
    }

    /**
     * DENSE and MODERATE map directly, any other style falls to LINE_SPARSE; a null style throws
     * NullPointerException from the switch.
     */
    public final ZebraLineType toZebraLineType(ZebraParams.LineStyle lineStyle) {
        ZebraLineType lineType;
        switch (lineStyle) {
            case LINE_STYLE_DENSE:
                lineType = ZebraLineType.LINE_DENSE;
                break;
            case LINE_STYLE_MODERATE:
                lineType = ZebraLineType.LINE_MODERATE;
                break;
            default:
                lineType = ZebraLineType.LINE_SPARSE;
        }
        return lineType;
    }

    public LiveData<ZebraParams> getZebraParamsLive() {
        return zebraParams;
    }

    /**
     * 斑马条纹参数。
     */
    @NonNull
    public ZebraParams getZebraParams() {
        return Objects.requireNonNull(getZebraParamsLive().getValue());
    }

    /**
     * 亮度模式是否开启。
     */
    public boolean isBrightnessEnabled() {
        return getBrightnessEnabled();
    }

    /**
     * 是否开启了色彩。
     */
    public boolean isColorEnabled() {
        return getColorEnabled();
    }

    public boolean isVisible() {
        return getVisible();
    }

    public boolean isPeakFocusEnabled() {
        return getPeakFocus().isEnabled();
    }

    /**
     * 是否开启了锐化。
     */
    public boolean isSharpnessEnabled() {
        return getSharpness().isEnabled();
    }

    /**
     * Acts only on an open LUT with a parameter, e.g. an open LUT at 0.8 given 0.5 calls
     * onLutChanged(file, 0.5), stores 0.5 in the same LutParam, reposts and persists it, while a
     * second call with 0.5 returns at the equality check.
     */
    public void setLutIntensity(float intensity) {
        LutSelection selection = getLutViewParams();
        if (!selection.isOpen() || selection.getLutParam() == null) {
            return;
        }
        LutParam lutParam = selection.getLutParam();
        if (lutParam.getValue() == intensity) {
            return;
        }
        frameEffect.onLutChanged(new File(lutParam.getPath()), intensity);
        lutParam.setValue(intensity);
        postLutViewParams(selection);
        CameraSettings.SingletonHolder.getInstance().setLutParam(lutParam);
    }

    public boolean isMirrorEnabled() {
        // Any direction other than DIRECTION_NONE counts as mirroring, which keeps the panel
        // visible.
        return getMirror() != Mirror.DIRECTION_NONE;
    }

    /**
     * Brightness is not an input of updateVisibility, so the call here only re-derives visibility
     * from the other flags.
     */
    public void setBrightnessEnabled(Boolean enable) {
        if (getBrightnessEnabled() != enable) {
            LiveDataUtils.setValueOnMainThread(brightnessEnabled, enable);
            updateVisibility();
        }
    }

    /**
     * 单色是否开启。
     */
    public boolean isMonochromeEnabled() {
        return getMonochrome().isEnabled();
    }

    /**
     * Turning color on clears the other exclusive effects through enableColor; turning it off
     * sends onDisabled only if color was on.
     */
    public void setColorEnabled(Boolean enable) {
        if (getColorEnabled() != enable) {
            if (enable) {
                enableColor();
            } else {
                disableColor();
            }
            updateVisibility();
        }
    }

    public boolean isZebraEnabled() {
        return getZebraParams().isEnabled();
    }

    /**
     * Writes only when the value differs from the current one.
     */
    public void setVisible(Boolean visible) {
        if (getVisible() != visible) {
            LiveDataUtils.setValueOnMainThread(this.visible, visible);
        }
    }

    /**
     * Unlike calling enablePeakFocus or disablePeakFocus directly, the toggle also re-derives
     * visibility afterwards; the same holds for the other toggles.
     */
    public void togglePeakFocus() {
        if (isPeakFocusEnabled()) {
            disablePeakFocus();
        } else {
            enablePeakFocus();
        }
        updateVisibility();
    }

    /**
     * The callback gets the new model's color with the current threshold only while peak focus is
     * on; otherwise the model is just stored and persisted for the next enablePeakFocus.
     */
    public void setPeakFocusModel(PeakFocusModel model) {
        PeakFocusParams params = getPeakFocus();
        if (params.getPeakFocusModel() == model) {
            return;
        }
        if (params.isEnabled()) {
            frameEffect.onEdgeColorChanged(model.getColor(), params.getThreshold());
        }
        params.setPeakFocusModel(model);
        // params is the instance already held, so setting it again is what lets observers see the
        // in-place change.
        LiveDataUtils.setValueOnMainThread(this.peakFocus, params);
        cameraSettings.setPeakFocusModel(model);
    }

    /**
     * 应用LUT参数。
     */
    public void applyLut(LutParam lutParam) {
        // A null parameter or an empty path is ignored, leaving the selection and the renderer
        // untouched.
        if (lutParam == null || TextUtils.isEmpty(lutParam.getPath())) {
            return;
        }
        // The renderer is updated first, then the selection is marked open with this parameter,
        // published and persisted.
        frameEffect.onLutChanged(new File(lutParam.getPath()), lutParam.getValue());
        LutSelection selection = getLutViewParams();
        selection.setLutParam(lutParam);
        selection.setOpen(true);
        postLutViewParams(selection);

        CameraSettings.SingletonHolder.getInstance().setLutParam(lutParam);
    }

    /**
     * For example, 0.3 after 0.3 returns early, while 0.4 sends the model color with 0.4 if peak
     * focus is on, then stores and persists 0.4.
     */
    public void setPeakFocusLevel(float level) {
        PeakFocusParams params = getPeakFocus();
        if (params.getThreshold() == level) {
            return;
        }
        if (params.isEnabled()) {
            frameEffect.onEdgeColorChanged(params.getPeakFocusModel().getColor(), level);
        }
        params.setThreshold(level);
        LiveDataUtils.setValueOnMainThread(this.peakFocus, params);
        cameraSettings.setPeakFocusThreshold(level);
    }

    /**
     * 启用色彩。
     */
    public void enableColor() {
        // Clearing the group first sends onDisabled for each active effect before
        // onDefaultSelected.
        disableAllEffects();
        frameEffect.onDefaultSelected();
        LiveDataUtils.setValueOnMainThread(colorEnabled, true);
    }

    public void toggleSharpness() {
        if (getSharpness().isEnabled()) {
            disableSharpness();
        } else {
            enableSharpness();
        }
        updateVisibility();
    }

    public void enablePeakFocus() {
        PeakFocusParams params = getPeakFocus();
        // Returning when already on keeps disableAllEffects from turning peak focus off and
        // re-applying it.
        if (isPeakFocusEnabled()) {
            return;
        }
        disableAllEffects();
        frameEffect.onEdgeColorChanged(params.getPeakFocusModel().getColor(), params.getThreshold());
        params.setEnabled(true);
        LiveDataUtils.setValueOnMainThread(this.peakFocus, params);
    }

    /**
     * 设置锐化水平
     */
    public void setSharpnessLevel(float level) {
        ThresholdParams params = getSharpness();
        if (params.getThreshold() == level) {
            return;
        }
        // Only an enabled sharpness forwards the new threshold; the value is still stored and
        // persisted as the high-light threshold.
        if (params.isEnabled()) {
            frameEffect.onThresholdChanged(level);
        }
        params.setThreshold(level);
        LiveDataUtils.setValueOnMainThread(this.sharpness, params);
        cameraSettings.setHighLightThreshold(level);
    }

    /**
     * 启用锐化。
     */
    public void enableSharpness() {
        // No already-on check here: if sharpness is on, disableAllEffects turns it off with
        // onDisabled and it is then re-applied with the stored threshold.
        disableAllEffects();
        ThresholdParams params = getSharpness();
        frameEffect.onThresholdChanged(params.getThreshold());
        params.setEnabled(true);
        LiveDataUtils.setValueOnMainThread(this.sharpness, params);
    }

    /**
     * Mirror is outside the exclusive group, so it neither calls disableAllEffects nor persists.
     */
    public void setMirror(Mirror mirror) {
        if (getMirror() != mirror) {
            LiveDataUtils.setValueOnMainThread(this.mirror, mirror);
            updateVisibility();
        }
    }

    /**
     * 启用色彩单色。
     */
    public void enableMonochrome() {
        if (isMonochromeEnabled()) {
            return;
        }
        disableAllEffects();
        MonochromeParams params = getMonochrome();
        params.setEnabled(true);
        frameEffect.onHighlightColorChanged(params.getMonochromeModel().getColor());
        LiveDataUtils.setValueOnMainThread(this.monochrome, params);
    }

    /**
     * 设置单色颜色。
     */
    public void setMonochromeModel(MonochromeModel model) {
        MonochromeParams params = getMonochrome();
        if (params.getMonochromeModel() == model) {
            return;
        }
        // The new color reaches the renderer only while monochrome is on; otherwise it is just
        // stored and persisted.
        if (isMonochromeEnabled()) {
            frameEffect.onHighlightColorChanged(model.getColor());
        }
        params.setMonochromeModel(model);
        LiveDataUtils.setValueOnMainThread(this.monochrome, params);
        cameraSettings.setMonochromeModel(model);
    }

    /**
     * 启用斑马纹。
     */
    public void enableZebra() {
        // Like enableSharpness, there is no early return, so calling this while zebra is on sends
        // onDisabled and then onZebraChanged again.
        disableAllEffects();
        ZebraParams params = getZebraParams();
        ZebraLineType lineType = toZebraLineType(params.getLineStyle());
        // The callback gets the stored threshold and the line type derived from the stored style.
        frameEffect.onZebraChanged(params.getThreshold(), 1.0F, lineType);
        params.setEnabled(true);
        LiveDataUtils.setValueOnMainThread(this.zebraParams, params);
    }

    public void setZebraLineStyle(ZebraParams.LineStyle lineStyle) {
        ZebraParams params = getZebraParams();
        if (params.getLineStyle() == lineStyle) {
            return;
        }
        // The line type is derived from the new style before it is stored, so an enabled zebra is
        // redrawn with the new style and its current threshold.
        ZebraLineType lineType = toZebraLineType(lineStyle);
        if (params.isEnabled()) {
            frameEffect.onZebraChanged(params.getThreshold(), 1.0F, lineType);
        }
        params.setLineStyle(lineStyle);
        LiveDataUtils.setValueOnMainThread(this.zebraParams, params);
        cameraSettings.setZebraLineStyle(lineStyle);
    }

    /**
     * Only the LiveData changes; nothing is sent to the callback or persisted.
     */
    public void setImageReaderType(ImageReaderType type) {
        LiveDataUtils.setValueIfChanged(this.imageReaderType, type);
    }

    public void toggleZebra() {
        if (getZebraParams().isEnabled()) {
            disableZebra();
        } else {
            enableZebra();
        }
        updateVisibility();
    }

    /**
     * Every LUT update goes through this post variant, unlike the other setters here.
     */
    public void postLutViewParams(LutSelection lutSelection) {
        LiveDataUtils.postValueOnMain(lutViewParams, lutSelection);
    }

    /**
     * Stores the value as the zebra threshold, e.g. 0.7 on an enabled zebra calls
     * onZebraChanged(0.7, 1.0F, current line type), then persists 0.7.
     */
    public void setZebraDensity(float threshold) {
        ZebraParams params = getZebraParams();
        if (params.getThreshold() == threshold) {
            return;
        }
        ZebraLineType lineType = toZebraLineType(params.getLineStyle());
        if (params.isEnabled()) {
            frameEffect.onZebraChanged(threshold, 1.0F, lineType);
        }
        params.setThreshold(threshold);
        LiveDataUtils.setValueOnMainThread(this.zebraParams, params);
        cameraSettings.setZebraThreshold(threshold);
    }

    /**
     * 设置启用Lut。
     */
    public void setLutEnabled(boolean enable) {
        // Enabling re-applies the stored selection only if it is open with a parameter; disabling
        // only calls onLutDisabled and keeps the selection, so a later enable restores the same
        // LUT.
        if (enable) {
            LutSelection selection = getLutViewParams();
            if (selection.isOpen() && selection.getLutParam() != null) {
                LutParam param = selection.getLutParam();
                frameEffect.onLutChanged(new File(param.getPath()), param.getValue());
            }
        } else {
            frameEffect.onLutDisabled();
        }
    }

    /**
     * Brightness and the LUT do not count here, e.g. with only a LUT applied visible becomes
     * false.
     */
    public void updateVisibility() {
        if (isColorEnabled() || isZebraEnabled() || isSharpnessEnabled()
                || isMirrorEnabled() || isMonochromeEnabled()
                || isPeakFocusEnabled()) {
            setVisible(true);
        } else {
            setVisible(false);
        }
    }

    /**
     * Unlike setLutEnabled(false), this closes the selection and replaces its parameter with an
     * empty LutParam, in memory and in CameraSettings, so setLutEnabled(true) no longer restores
     * it.
     */
    public void clearLut() {
        frameEffect.onLutDisabled();
        LutSelection selection = getLutViewParams();
        selection.setOpen(false);
        selection.setLutParam(new LutParam());
        postLutViewParams(selection);
        CameraSettings.SingletonHolder.getInstance().setLutParam(new LutParam());
    }

    /**
     * Each disable method returns early when its effect is off, so only effects that are on get
     * onDisabled; visibility is not recomputed here.
     */
    public void disableAllEffects() {
        disablePeakFocus();
        disableMonochrome();
        disableColor();
        disableSharpness();
        disableZebra();
    }

    public void disableColor() {
        if (getColorEnabled()) {
            frameEffect.onDisabled();
            LiveDataUtils.setValueOnMainThread(colorEnabled, false);
        }
    }

    /**
     * Runs the same five disables as disableAllEffects in another order, plus brightness off;
     * visibility is recomputed only through setBrightnessEnabled, so only when brightness was on.
     */
    public void resetAllEffects() {
        disableColor();
        disableSharpness();
        disableZebra();
        disableMonochrome();
        disablePeakFocus();
        setBrightnessEnabled(false);
    }

    public void disablePeakFocus() {
        PeakFocusParams params = getPeakFocus();
        if (!isPeakFocusEnabled()) {
            return;
        }
        frameEffect.onDisabled();
        params.setEnabled(false);
        LiveDataUtils.setValueOnMainThread(this.peakFocus, params);
    }

    public void disableSharpness() {
        ThresholdParams params = getSharpness();
        if (!params.isEnabled()) {
            return;
        }
        frameEffect.onDisabled();
        params.setEnabled(false);
        LiveDataUtils.setValueOnMainThread(this.sharpness, params);

    }

    public void disableMonochrome() {
        if (!isMonochromeEnabled()) {
            return;
        }
        frameEffect.onDisabled();
        MonochromeParams params = getMonochrome();
        params.setEnabled(false);
        LiveDataUtils.setValueOnMainThread(this.monochrome, params);
    }

    public void disableZebra() {
        ZebraParams params = getZebraParams();
        if (!params.isEnabled()) {
            return;
        }
        frameEffect.onDisabled();
        params.setEnabled(false);
        LiveDataUtils.setValueOnMainThread(this.zebraParams, params);
    }

    public LiveData<Boolean> getBrightnessEnabledLiveState() {
        return brightnessEnabled;
    }

    @NonNull
    public Boolean getBrightnessEnabled() {
        // Reads brightnessEnabled, which the constructor starts at true.
        return Objects.requireNonNull(getBrightnessEnabledLiveState().getValue());
    }

    public LiveData<Boolean> getColorEnabledLive() {
        return colorEnabled;
    }

    /**
     * 色彩是否启用。
     */
    @NonNull
    public Boolean getColorEnabled() {
        return Objects.requireNonNull(getColorEnabledLive().getValue());
    }
}
