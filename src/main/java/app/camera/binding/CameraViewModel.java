/*
 * Gathers the camera screen's UI state into one ViewModel. A CameraController built from the
 * CameraView supplies the settings, recording, zoom, focus, exposure and effect controllers, which
 * are exposed as fields, and the constructor derives many Boolean LiveData from their streams.
 * Several derived streams run suppliers with side effects that pause beauty, LUT, analysis or
 * flash, or reset shutter and ISO to auto, so observing them also drives those controllers. Zoom
 * and focus adjustments go through two zooming flags and a hide timer that keep focusLockLive true
 * while zooming and for a delay after. The generic select helpers pick a value from a list of
 * (value, enabled) pairs and apply it.
 */
package app.camera.binding;

import android.util.Range;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.core.util.Supplier;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.dorratec.android.CameraSet;
import com.dorratec.android.CameraView;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.CameraSettings;
import com.dorratec.camplus.ui.camera.model.AutoMode;
import com.dorratec.camplus.ui.camera.model.CameraParamType;
import com.dorratec.camplus.ui.camera.model.CleanScreenMode;
import com.dorratec.common.util.ListUtils;
import com.dorratec.common.util.TaskUtil;

import camera.control.AutoModeParam;

import app.camera.settings.AeParam;
import app.camera.settings.AfAeController;
import app.camera.settings.BeautyController;
import app.camera.settings.CameraController;
import app.camera.settings.CameraStatusController;
import app.camera.settings.CleanScreenController;
import app.camera.settings.FlashParam;
import app.camera.settings.FrameEffectPresenter;
import app.camera.settings.GuideBoxViewModel;
import app.camera.settings.IsoParamHandler;
import app.camera.settings.LutUseCase;
import app.camera.settings.ManualFocusController;
import app.camera.settings.RecordSettingsModel;
import app.camera.settings.RecordUseCase;
import app.camera.settings.ShutterController;
import app.camera.settings.VolumeMeterViewModel;
import app.camera.settings.WhiteBalanceParamController;
import controller.ZoomModel;

import app.camera.settings2.CameraSettingsViewModel;

import keycommand.KeyCommandStore;
import keycommand.KeyCommandViewModel;

import zoom.ZoomStepper;

import logging.Logger2;

import app.util.math.BooleanParser;

import app.util.ui.LiveDataLogic;
import app.util.ui.LiveDataUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class CameraViewModel extends ViewModel {
    public final MutableLiveData<Boolean> focusTrigger = new MutableLiveData<>();
    /**
     * Starts from the stored shoot direction inverted: setLandscape stores !landscape, so a stored
     * true means portrait.
     */
    public final MutableLiveData<Boolean> landscape = new MutableLiveData<>(!CameraSettings.SingletonHolder.getInstance().isShootDirection());
    /**
     * Receives the values of every source added through addFocusSource via showFocusObserver, and
     * toggleShowFocus also flips it directly.
     */
    public final MediatorLiveData<Boolean> showFocus = new MediatorLiveData<>();
    public final Observer<Boolean> showFocusObserver = showFocus::setValue;

    public final MutableLiveData<Boolean> shutterPressed = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> recordingLive = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> sliderDragging = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> touchActive = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> flashOn = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> clearScreen = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> hdrEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> burstEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> zoomScaling = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> paramAutoFlag = new MutableLiveData<>(false);
    public final MutableLiveData<CameraParamType> paramTypeLive = new MutableLiveData<>(); // 参数类型
    /**
     * Field initializers run in textual order, so paramTypeLive and paramAutoFlag above are
     * already set when these three are built; moving those two below would hand null sources to
     * createParamLive.
     */
    public final LiveData<Boolean> secLive = createParamLive(CameraParamType.TYPE_SEC);
    public final LiveData<Boolean> isoLive = createParamLive(CameraParamType.TYPE_ISO);
    public final LiveData<Boolean> wbLive = createParamLive(CameraParamType.TYPE_WB);
    public final MutableLiveData<Boolean> faceDetectLive = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> histogramLive = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> gridLive = new MutableLiveData<>(false);
    public final LiveData<Boolean> autoFocusLive = new MutableLiveData<>(true);
    public final LiveData<Boolean> autoExposureLive = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> zoomingLive = new MutableLiveData<>();
    public final MutableLiveData<Boolean> focusLockLive = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> keyDownLive = new MutableLiveData<>(false);
    /**
     * setScaleZooming and setProgressZooming OR these two flags, so zooming counts as active while
     * either source still reports it.
     */
    public boolean scaleZoomingFlag = false;  // 设备当前变焦中
    public boolean progressZoomingFlag = false;  // 设备当前变焦中
    /**
     * Turns the fractional amounts passed to adjustIndex into whole index steps; a step of 0 makes
     * adjustIndex return without doing anything.
     */
    public ZoomStepper zoomStepper = new ZoomStepper(0.02f);

    /**
     * The fields from here to aeModel are references to components that cameraModel already holds,
     * assigned in the constructor; keyCommandModel and cleanScreenModel are created separately.
     */
    @NonNull
    public final CameraController cameraModel;
    @NonNull
    public final CameraStatusController previewModel;
    @NonNull
    public final CameraSettingsViewModel deviceModel;
    @NonNull
    public final RecordUseCase recordModel;
    @NonNull
    public final ZoomModel zoomModel;
    @NonNull
    public final ManualFocusController focusModel;
    @NonNull
    public final WhiteBalanceParamController whiteBalanceModel;
    @NonNull
    public final IsoParamHandler isoModel;
    @NonNull
    public final ShutterController shutterModel;
    @NonNull
    public final BeautyController beautyModel;
    @NonNull
    public final FrameEffectPresenter frameEffectModel;
    @NonNull
    public final FlashParam flashModel;
    @NonNull
    public final RecordSettingsModel recordSettingsModel;
    @NonNull
    public final LutUseCase lutModel;
    @NonNull
    public final GuideBoxViewModel guideBoxModel;
    @NonNull
    public final AfAeController afAeModel;
    @NonNull
    public final VolumeMeterViewModel volumeMeterModel;
    @NonNull
    public final AeParam aeModel;
    @NonNull
    public final KeyCommandStore keyCommandModel;
    @NonNull
    public final CleanScreenController cleanScreenModel;

    public final LiveData<Boolean> capturingDistinctLive; // 是否正在录制
    public final LiveData<Boolean> notCapturingLive;  // = 非录制状态
    public final LiveData<Boolean> videoModeLive; // 视频模式
    public final LiveData<Boolean> highFpsLive;
    public final LiveData<Boolean> sdr10OrHdrLive;
    public final LiveData<Boolean> frontLensLive;
    public final LiveData<Boolean> notFrontLensLive;
    public final LiveData<Boolean> autoLensLive;
    public final LiveData<Boolean> notAutoLensLive;
    public final LiveData<Boolean> fpsAllowedLive;
    public final LiveData<Boolean> beautyPausedLive;
    public final LiveData<Boolean> isoPanelLive;
    public final LiveData<Boolean> secAutoLive;
    public final LiveData<Boolean> isoAutoLive;
    public final LiveData<Boolean> wbAutoLive;
    public final LiveData<Boolean> lutPausedLive;
    public final LiveData<Boolean> analysisPausedLive;
    public final LiveData<Boolean> paramsLive;
    public final LiveData<Boolean> secLockLive;
    public final LiveData<Boolean> wbLockLive;
    public final LiveData<Boolean> isoLockLive;
    public final LiveData<Double> zoomRatioLive;
    public final LiveData<Boolean> fpsLive;
    public final LiveData<Boolean> fpsVisibleLive;
    public final LiveData<Boolean> exposureVisibleLive;
    public final LiveData<Boolean> wbVisibleLive;
    public final LiveData<Boolean> isoVisibleLive;
    public final LiveData<Boolean> secVisibleLive;
    public final LiveData<Boolean> sharpnessVisibleLive;
    public final LiveData<Boolean> colorVisibleLive;
    public final LiveData<Boolean> stabilizerVisibleLive;
    public final LiveData<Boolean> burstVisibleLive;
    public final LiveData<Boolean> lensVisibleLive;
    public final LiveData<Boolean> audioVisibleLive;
    public final LiveData<Boolean> screenVisibleLive;
    public final LiveData<Boolean> anyVisibleLive;
    public final LiveData<Boolean> paramsCombinedLive;
    public final LiveData<CameraConfig.CameraConfigEvent> captureModeLive;
    /**
     * The pending timer from startHideTimer, or null after cancelHideTimer; only one is pending at
     * a time because startHideTimer cancels first.
     */
    public TaskUtil.CountDownTask hideTimer;
    /** Mirror whether each of the screen's dialogs is showing (see CameraFragment.showCameraDialog). */
    public final MutableLiveData<Boolean> fpsDialogShown = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> zoomDialogShown = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> focusDialogShown = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> switchModeDialogShown = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> lineDialogShown = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> lutDialogShown = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> beautyDialogShown = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> frameDialogShown = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> lensDialogShown = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> paramsDialogShown = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> bleDialogShown = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> statusFlag = new MutableLiveData<>();
    public final MutableLiveData<Boolean> settingsKept = new MutableLiveData<>();
    public final MutableLiveData<Boolean> cleanScreenSwitchPaused = new MutableLiveData<>(false);
    /** The phone's tilt for the level line of the auxiliary lines, in degrees. */
    public final MutableLiveData<Integer> orientationAngleLive = new MutableLiveData<>();
    /** Lens and capture mode don't switch while capturing. */
    public final LiveData<Boolean> lensSwitchPaused;
    public final LiveData<Boolean> captureModeSwitchPaused;

    public CameraViewModel(CameraView cameraView) {
        // The landscape LiveData is shared with CameraController, so orientation set through this
        // view model is the same object the controller sees.
        cameraModel = new CameraController(cameraView, landscape);
        previewModel = this.cameraModel.cameraStatus;
        deviceModel = cameraModel.cameraSettingsViewModel;
        recordModel = cameraModel.recordUseCase;
        zoomModel = cameraModel.zoomModel;
        focusModel = cameraModel.manualFocusController;
        whiteBalanceModel = cameraModel.whiteBalanceController;
        isoModel = cameraModel.isoController;
        shutterModel = cameraModel.shutterController;
        beautyModel = cameraModel.beautyController;
        frameEffectModel = cameraModel.frameEffectPresenter;
        flashModel = cameraModel.flashParam;
        recordSettingsModel = cameraModel.recordSettingsModel;
        lutModel = cameraModel.lutUseCase;
        guideBoxModel = cameraModel.guideBoxViewModel;
        afAeModel = cameraModel.afAeController;
        volumeMeterModel = cameraModel.volumeMeterViewModel;
        aeModel = cameraModel.aeParam;
        keyCommandModel = new KeyCommandStore(KeyCommandViewModel.SOURCE);
        cleanScreenModel = new CleanScreenController();

        // Gives showFocus a starting value so toggleShowFocus has a Boolean to negate before any
        // focus source emits.
        showFocus.setValue(false);
        // Maps each capture state to busy or idle, and distinctUntilChanged drops repeats, so
        // observers see only the flips between busy and idle rather than every state change.
        capturingDistinctLive = Transformations.distinctUntilChanged(
                Transformations.map(recordModel.getCaptureStateData(), recordModel::isBusyState));
        notCapturingLive = LiveDataLogic.negateLiveData(capturingDistinctLive);
        // Both pause flags are the very same LiveData instance as capturingDistinctLive.
        lensSwitchPaused = capturingDistinctLive;
        captureModeSwitchPaused = capturingDistinctLive;
        videoModeLive = Transformations.distinctUntilChanged(
                Transformations.map(deviceModel.captureModeLive(),
                        it -> it == CameraConfig.CaptureMode.VIDEO));
        // Recomputed through canRecordHighFps from resolution, capture fps and output fps; the
        // supplier reads those current values itself.
        highFpsLive = LiveDataLogic.combineSupplierDefault(null,
                this::canRecordHighFps,
                deviceModel.resolutionLive(), deviceModel.captureFpsLive(), deviceModel.outFpsLive()
        );

        sdr10OrHdrLive = LiveDataLogic.combineSupplierDefault(null,
                this::isSdr10OrHdr, recordSettingsModel.hdrEnabled, recordSettingsModel.sdr10Enabled);
        // Hands the combined HDR/SDR10 flag back to the settings view model, so this call must
        // come after sdr10OrHdrLive is built.
        deviceModel.setSdr10OrHdrLive(sdr10OrHdrLive);
        frontLensLive = LiveDataLogic.combineSupplierDefault(false, this::isFrontLens, deviceModel.lensLive());
        notFrontLensLive = LiveDataLogic.negateLiveData(frontLensLive);
        autoLensLive = LiveDataLogic.combineSupplierDefault(false, this::isAutoLens, deviceModel.lensLive());
        notAutoLensLive = LiveDataLogic.negateLiveData(autoLensLive);
        // Built from the beauty switch and notCapturingLive with no supplier of its own.
        fpsAllowedLive = LiveDataLogic.andCombineSupplier(null, null,
                beautyModel.getBeautySwitchLive(), notCapturingLive);

        // Observing this stream is what keeps beautyModel's paused state in step with fps, mode
        // and HDR, because updateBeautyPaused writes that state as a side effect.
        beautyPausedLive = LiveDataLogic.combineSupplierDefault(null, this::updateBeautyPaused, highFpsLive, videoModeLive, sdr10OrHdrLive);

        // The supplier here only pauses the flash when the lens is front-facing and always returns
        // true.
        isoPanelLive = LiveDataLogic.andCombineSupplier(null, this::updateFlashPaused, flashModel.supportedLiveData, notCapturingLive, notFrontLensLive);
        secAutoLive = LiveDataLogic.andCombineSupplier(null, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                // notAutoLensLive false means the lens is AUTO. Then, if seconds was auto
                // before, the shutter is forced back to AUTO_MODE. The supplier always returns
                // true.
                if (!BooleanParser.unboxOrDefault(notAutoLensLive.getValue(), false) &&
                        BooleanParser.unboxOrDefault(secAutoLive.getValue(), false)) {
                    shutterModel.selectAutoMode(AutoMode.AUTO_MODE);
                }
                return true;
            }
        }, shutterModel.supportedLiveData, notAutoLensLive);
        isoAutoLive = LiveDataLogic.andCombineSupplier(null, new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                // Same rule as the shutter above, applied to ISO: with an AUTO lens and ISO
                // already auto, ISO is set back to AUTO_MODE.
                if (!BooleanParser.unboxOrDefault(notAutoLensLive.getValue(), false) &&
                        BooleanParser.unboxOrDefault(isoAutoLive.getValue(), false)) {
                    isoModel.selectAutoMode(AutoMode.AUTO_MODE);
                }
                return true;
            }
        }, isoModel.supportedLiveData, notAutoLensLive);
        // White balance has no lens rule; its auto flag is simply the controller's supported flag.
        wbAutoLive = whiteBalanceModel.supportedLiveData;

        // updateLutPaused runs on changes to fps, the beauty LUT limit or HDR/SDR10 and writes the
        // LUT pause flag as a side effect.
        lutPausedLive = LiveDataLogic.combineSupplierDefault(null, this::updateLutPaused,
                deviceModel.captureFpsLive(), deviceModel.outFpsLive(),
                frameEffectModel.getBeautyLutLimitData(), sdr10OrHdrLive);
        // Same fps and limit inputs as the LUT stream but without HDR/SDR10, feeding
        // updateAnalysisPaused.
        analysisPausedLive = LiveDataLogic.combineSupplierDefault(null, this::updateAnalysisPaused,
                deviceModel.captureFpsLive(), deviceModel.outFpsLive(), frameEffectModel.getBeautyLutLimitData());
        // Negates the combination of clean-screen mode above 4, HDR and zoom scaling.
        paramsLive = LiveDataLogic.negateLiveData(LiveDataLogic.andCombineDefault(null, null,
                cleanScreenModel.aboveMode4Live, hdrEnabled, zoomScaling));
        secLockLive = LiveDataLogic.andCombineSupplier(null, null,
                LiveDataLogic.negateLiveData(cleanScreenModel.aboveMode4Live),
                LiveDataLogic.andCombineDefault(null, null, landscape, LiveDataLogic.negateLiveData(hdrEnabled)));
        // isCleanScreenAllowed is false only for MODE_2 and MODE_4; a null mode gives true.
        wbLockLive = LiveDataLogic.combineSupplierDefault(null, this::isCleanScreenAllowed, cleanScreenModel.getCleanScreenMode());
        // Its value is always true; the stream exists for updateCleanScreen's side effect on the
        // analysis pause.
        isoLockLive = LiveDataLogic.combineSupplierDefault(null, this::updateCleanScreen, cleanScreenModel.getCleanScreenMode());
        // Starts at translateZoom(null), which is null, until a zoom value and the support flag
        // arrive.
        zoomRatioLive = LiveDataLogic.combineSupplierDefault(translateZoom(null), this::getZoomRatio,
                zoomModel.getZoomValueLive(), zoomModel.getZoomSupportLive());
        // Every visibility stream below is this same notCapturingLive instance, so all these
        // panels hide together while capturing; isParamAuto also reads fpsLive for TYPE_FPS.
        fpsLive = notCapturingLive;
        fpsVisibleLive = fpsLive;
        exposureVisibleLive = fpsVisibleLive;
        wbVisibleLive = exposureVisibleLive;
        isoVisibleLive = wbVisibleLive;
        secVisibleLive = isoVisibleLive;
        sharpnessVisibleLive = secVisibleLive;
        colorVisibleLive = sharpnessVisibleLive;
        stabilizerVisibleLive = colorVisibleLive;
        burstVisibleLive = stabilizerVisibleLive;
        lensVisibleLive = burstVisibleLive;
        audioVisibleLive = lensVisibleLive;
        screenVisibleLive = audioVisibleLive;
        anyVisibleLive = screenVisibleLive;

        paramsCombinedLive = LiveDataLogic.andCombineDefault(false,
                null, touchActive, flashOn, burstEnabled, clearScreen);
        // Merges lens changes and capture mode changes into one stream of CameraConfigEvent
        // values.
        captureModeLive = LiveDataLogic.mergeLiveData(deviceModel.lensLive(), deviceModel.captureModeLive());
    }

    /**
     * True for 4K at any fps, or when output or capture fps reach 60. For example, 1080p at 30 out
     * and 60.0 capture gives true, while 30/30 gives false; null fps values never pass the test.
     */
    private Boolean canRecordHighFps() {
        CameraConfig.Resolution resolution = deviceModel.resolutionLive().getValue();
        Integer outFps = deviceModel.outFpsLive().getValue();
        Double captureFps = deviceModel.captureFpsLive().getValue();
        return resolution == CameraConfig.Resolution.Resolution_4K ||
                (outFps != null && outFps >= 60) ||
                (captureFps != null && captureFps >= 60);
    }

    /**
     * Converts the stored zoom value to the real ratio through zoomModel.toRealZoom; a null at
     * either step yields null.
     */
    private Double getZoomRatio() {
        Float zoomValue = zoomModel.getZoomValueLive().getValue();
        if (zoomValue == null) return null;
        Float realZoom = zoomModel.toRealZoom(zoomValue);
        if (realZoom == null) return null;
        return translateZoom(realZoom);
    }

    /**
     * Pauses analysis for MODE_3 and MODE_4 and always returns true. updateAnalysisPaused writes the
     * same pause flag, so whichever runs last decides it.
     */
    private Boolean updateCleanScreen() {
        CleanScreenMode cleanScreenMode = cleanScreenModel.getCleanScreenMode().getValue();
        boolean disabled = cleanScreenMode == CleanScreenMode.MODE_3 || cleanScreenMode == CleanScreenMode.MODE_4;
        frameEffectModel.setAnalysisPaused(disabled);
        return true;
    }

    /**
     * Either flag being true is enough, and a null flag counts as off.
     */
    private Boolean isSdr10OrHdr() {
        Boolean hdrEnabled = recordSettingsModel.hdrEnabled.getValue();
        Boolean sdr10Enabled = recordSettingsModel.sdr10Enabled.getValue();
        return (sdr10Enabled != null && sdr10Enabled) || (hdrEnabled != null && hdrEnabled);
    }

    /**
     * A null lens gives false here and in isAutoLens.
     */
    private Boolean isFrontLens() {
        return deviceModel.lensLive().getValue() == CameraConfig.Lens.FRONT;
    }

    private Boolean isAutoLens() {
        return deviceModel.lensLive().getValue() == CameraConfig.Lens.AUTO;
    }

    /**
     * As a side effect, pauses beautyModel when fps is high, when not in video mode, or when
     * HDR/SDR10 is on. Null inputs count as false.
     */
    private Boolean updateBeautyPaused() {
        // For example, video mode at 30 fps with HDR off gives false, so beauty runs; switching to
        // photo mode makes videoModeLive false and pauses it.
        boolean disabled = BooleanParser.unboxOrDefault(highFpsLive.getValue(), false) ||
                !BooleanParser.unboxOrDefault(videoModeLive.getValue(), false) ||
                BooleanParser.unboxOrDefault(sdr10OrHdrLive.getValue(), false);
        beautyModel.setPaused(disabled);
        return disabled;
    }

    /**
     * notFrontLensLive is true when the lens is not FRONT. A null value leaves the paused
     * state unchanged.
     */
    private Boolean updateFlashPaused() {
        Boolean notFrontLens = notFrontLensLive.getValue();
        if (notFrontLens != null) {
            flashModel.setPaused(!notFrontLens);
        }
        return true;
    }

    /**
     * Pauses the LUT when HDR/SDR10 is on, or when either fps exceeds the beauty LUT limit. For
     * example, limit 30, out 30 and capture 60.0 pause it; any null among the three leaves only
     * the HDR test.
     */
    private Boolean updateLutPaused() {
        Integer beautyLimit = frameEffectModel.getBeautyLutLimitData().getValue();
        Integer outFps = deviceModel.outFpsLive().getValue();
        Double captureFps = deviceModel.captureFpsLive().getValue();
        boolean disabled = captureFps != null && outFps != null && beautyLimit != null &&
                (outFps > beautyLimit || captureFps > beautyLimit);
        boolean lutPaused = BooleanParser.unboxOrDefault(sdr10OrHdrLive.getValue(), false) || disabled;
        frameEffectModel.setLutPaused(lutPaused);
        return lutPaused;
    }

    /**
     * Same fps-over-limit test as updateLutPaused but with no HDR term; for example, limit 30 with
     * out 24 and capture 24.0 leaves analysis running.
     */
    private Boolean updateAnalysisPaused() {
        Integer beautyLimit = frameEffectModel.getBeautyLutLimitData().getValue();
        Integer outFps = deviceModel.outFpsLive().getValue();
        Double captureFps = deviceModel.captureFpsLive().getValue();
        boolean sharpnessPaused = captureFps != null && outFps != null && beautyLimit != null &&
                (outFps > beautyLimit || captureFps > beautyLimit);
        frameEffectModel.setAnalysisPaused(sharpnessPaused);
        return sharpnessPaused;
    }

    private Boolean isCleanScreenAllowed() {
        CleanScreenMode cleanScreenMode = cleanScreenModel.getCleanScreenMode().getValue();
        return cleanScreenMode != CleanScreenMode.MODE_2 && cleanScreenMode != CleanScreenMode.MODE_4;
    }

    /**
     * Types other than FPS, SEC, ISO and WB always report false, and a null value counts as false.
     */
    private boolean isParamAuto(CameraParamType type) {
        LiveData<Boolean> liveData;
        switch (type) {
            case TYPE_FPS:
                liveData = fpsLive;
                break;
            case TYPE_SEC:
                liveData = secAutoLive;
                break;
            case TYPE_ISO:
                liveData = isoAutoLive;
                break;
            case TYPE_WB:
                liveData = wbAutoLive;
                break;
            default:
                return false;
        }
        return BooleanParser.unboxOrDefault(liveData.getValue(), false);
    }

    /**
     * True only for the currently selected type while the auto flag is on; for example, flag true
     * and TYPE_ISO make isoLive true and secLive and wbLive false.
     */
    private Boolean isParamEnabled(CameraParamType type) {
        boolean autoOpen = BooleanParser.unboxOrDefault(paramAutoFlag.getValue(), false);
        boolean currentParam = paramTypeLive.getValue() == type;
        return autoOpen && currentParam;
    }

    /**
     * Called from field initializers, so it must only use fields declared above those calls; the
     * result starts at false and follows paramTypeLive and paramAutoFlag.
     */
    @NonNull
    public final LiveData<Boolean> createParamLive(CameraParamType type) {
        return LiveDataLogic.combineSupplierDefault(false, () -> isParamEnabled(type), paramTypeLive, paramAutoFlag);
    }

    /**
     * Finds the pair for curValue with ListUtils.findEnabledValue and keeps its value only if that
     * pair's flag is true; a missing or disabled pair yields null and nothing is applied.
     */
    public <T> T selectFromList(Boolean enabled, T curValue, List<Pair<T, Boolean>> pairs,
                                Consumer<T> applyConsumer) {
        return selectValue(enabled, applyConsumer, () -> Optional.ofNullable(ListUtils.findEnabledValue(curValue, pairs))
                .filter(pair -> pair.second).map(pair -> pair.first));
    }

    /**
     * Steps forward from curValue via ListUtils.findNextValue; a non-null result is applied and
     * returned, and null means no change.
     */
    public <T> T selectNext(Boolean enabled, T curValue, List<Pair<T, Boolean>> pairs,
                            Consumer<T> applyConsumer) {
        return selectValue(enabled, applyConsumer, () -> Optional.ofNullable(ListUtils.findNextValue(curValue, pairs)));
    }

    /**
     * Mirror of selectNext, stepping backward via ListUtils.findPrevValue.
     */
    public <T> T selectPrev(Boolean enabled, T curValue, List<Pair<T, Boolean>> pairs,
                            Consumer<T> applyConsumer) {
        return selectValue(enabled, applyConsumer, () -> Optional.ofNullable(ListUtils.findPrevValue(curValue, pairs)));
    }

    public LiveData<Boolean> getShowFocusLive() {
        return showFocus;
    }

    /**
     * Lists the parameter types whose auto flag is currently true, in enum order; with none it
     * returns an empty list.
     */
    @Nullable
    public List<CameraParamType> getSupportedParams() {
        return Arrays.stream(CameraParamType.values())
                .filter(this::isParamAuto).collect(Collectors.toList());
    }

    public LiveData<Boolean> getKeyDownLive() {
        return keyDownLive;
    }

    public void bindCameraView(CameraSet cameraSet) {
        cameraModel.attachCameraSet(cameraSet);
    }

    public boolean isLandscape() {
        return BooleanParser.unboxOrDefault(landscape.getValue(), false);
    }

    /**
     * A false or null enabled returns null before the supplier runs; otherwise the supplier's
     * value, if present, is applied once and returned.
     */
    public <T> T selectValue(Boolean enabled, Consumer<T> applyConsumer, Supplier<Optional<T>> resetSupplier) {
        if (!BooleanParser.unboxOrDefault(enabled, false)) return null;
        Optional<T> optional = resetSupplier.get();
        optional.ifPresent(applyConsumer);
        return optional.orElse(null);
    }

    /**
     * sub wins over add when both are true; with neither, the current value is checked against the
     * list via selectFromList.
     */
    public <T> T selectWithDirection(Boolean enabled, T curValue, List<Pair<T, Boolean>> pairs,
                                     Consumer<T> applyConsumer, boolean sub, boolean add) {
        if (sub) {
            return selectPrev(enabled, curValue, pairs, applyConsumer);
        } else if (add) {
            return selectNext(enabled, curValue, pairs, applyConsumer);
        } else {
            return selectFromList(enabled, curValue, pairs, applyConsumer);
        }
    }

    /**
     * Picks the next (forward) or previous (backward) enabled candidate, or the preferred one, and
     * applies it; nothing while paused.
     */
    public <T> T switchOption(Boolean paused, T preferred, List<Pair<T, Boolean>> candidates,
                              Consumer<T> applier, boolean forward, boolean backward) {
        // The arguments are swapped on the way: backward goes in as sub and forward as add, and
        // paused is inverted into enabled, so a null paused counts as enabled.
        return selectWithDirection(!BooleanParser.unboxOrDefault(paused, false), preferred, candidates,
                applier, backward, forward);
    }

    /**
     * A false or null enabled, or null data, skips the consumer.
     */
    public <T> void acceptIfEnabled(Boolean enabled, T data, Consumer<T> applyConsumer) {
        if (!BooleanParser.unboxOrDefault(enabled, false)) return;
        Optional.ofNullable(data).ifPresent(applyConsumer);
    }

    /**
     * Each added source pushes its values into showFocus; re-adding the same source with this same
     * observer is ignored by MediatorLiveData.
     */
    public void addFocusSource(LiveData<Boolean> manualFocus) {
        showFocus.addSource(manualFocus, showFocusObserver);
    }

    // 旋转
    public void setLandscape(boolean landscape) {
        // Updates the LiveData and persists the inverse as the shoot direction, matching how the
        // field's initial value is read.
        LiveDataUtils.setValueIfChanged(this.landscape, landscape);
        CameraSettings.SingletonHolder.getInstance().setShootDirection(!landscape);
    }

    /**
     * For example, with a scale zoom running, setProgressZooming(false) still passes true to
     * setZooming, so focusLockLive stays up.
     */
    public void setProgressZooming(boolean zooming) {
        this.progressZoomingFlag = zooming;
        setZooming(this.scaleZoomingFlag || zooming);
    }

    public void setScaleZooming(boolean scaleZooming) {
        this.scaleZoomingFlag = scaleZooming;
        setZooming(scaleZooming || this.progressZoomingFlag);
    }

    public void setKeyDown(boolean keyDown) {
        LiveDataUtils.postValueOnMain(keyDownLive, keyDown);
    }

    // 是否正在缩放
    public void setZooming(boolean value) {
        // When zooming starts, focusLockLive goes up at once; when it stops, focusLockLive is
        // lowered only later by the hide timer.
        LiveDataUtils.setValueIfChanged(zoomingLive, value);
        if (value) {
            LiveDataUtils.setValueIfChanged(focusLockLive, true);
        } else {
            startHideTimer();
        }
    }

    /**
     * Cancels any pending timer first, so repeated stops restart the delay instead of stacking,
     * and no timer starts while either zoom flag is still set.
     */
    public final void startHideTimer() {
        cancelHideTimer();
        if (scaleZoomingFlag || progressZoomingFlag) return;
        hideTimer = TaskUtil.startTimer(3000, this::notifyZoomIdle);
    }

    public final void cancelHideTimer() {
        TaskUtil.cancelTimer(hideTimer);
        hideTimer = null;
    }

    /**
     * Rewrites focusLockLive from the flags at fire time, so a zoom that restarted in the meantime
     * keeps it true.
     */
    private void notifyZoomIdle() {
        LiveDataUtils.setValueIfChanged(focusLockLive, this.scaleZoomingFlag || this.progressZoomingFlag);
    }

    /**
     * Unlike setLandscape, this only flips the LiveData and does not write the shoot direction.
     */
    public void toggleLandscape() {
        this.landscape.setValue(!this.landscape.getValue());
    }

    /**
     * Returns focusLockLive rather than zoomingLive, so observers see zooming plus the hide delay.
     */
    public LiveData<Boolean> getZoomingLive() {
        return focusLockLive;
    }

    public LiveData<Boolean> getLandscapeLive() {
        return landscape;
    }

    @Override
    public void onCleared() {
        // Resets the camera and clean-screen controllers and releases the key command store when
        // the owner of this view model is gone.
        cameraModel.onReset();
        cleanScreenModel.onReset();
        keyCommandModel.release();
    }

    public void toggleShowFocus() {
        showFocus.setValue(!showFocus.getValue());
    }

    /**
     * A null ratio stays null; otherwise the value is widened to double unchanged, so 2.5f gives
     * 2.5.
     */
    public Double translateZoom(@Nullable Float curZoom) {
        if (curZoom == null) return null;
        // ZoomModel holds the ratio the camera applies, which is also the ratio shown.
        return (double) curZoom;
    }

    public void adjustIndex(Float add) {
        // The focus controller is driven through its AutoModeParam interface; for example, index 5
        // with a step of 1 turns auto off and selects index 6.
        AutoModeParam param = focusModel;
        int curIndex = param.getUiValueIndex();
        int dealValue = zoomStepper.step(add);
        if (dealValue == 0) return; // 无效变化不做处理
        Logger2.debug("valueIndex: %s, dealValue:%s", curIndex, dealValue);
        param.selectAutoMode(AutoMode.OFF); //自动关闭并选中
        param.selectValueByIndex(curIndex + dealValue); //再次调节值
        // Setting the progress flag true then false raises focusLockLive and restarts the hide
        // timer, as if a short zoom gesture had ended.
        setProgressZooming(true);
        setProgressZooming(false);
    }

    public void adjustZoom(Float add) {
        Float curZoom = zoomModel.getZoomValueLive().getValue();
        Range<Float> range = zoomModel.getZoomRangeLive().getValue();
        // Nothing happens until both the zoom value and the zoom range are known.
        if (curZoom == null || range == null) return;
        Logger2.debug("curZoom: %s, add:%s", curZoom, add);
        // add is a fraction of the range span; for example, range 1 to 10, zoom 2 and add 0.1 give
        // 2 + 9 × 0.1 = 2.9, and no clamping is done here.
        zoomModel.setZoom(curZoom + (range.getUpper() - range.getLower()) * add);
        // Same true-then-false pulse as in adjustIndex, so the focus lock shows and then hides
        // after the timer.
        setProgressZooming(true);
        setProgressZooming(false);
    }

    public void zoomByProgress(@FloatRange(from = 0, to = 1) float addProgress, int oldProgress) {
        Logger2.debug("addZoomProgress, addProgress: %s", addProgress);
        zoomModel.applyZoomProgress(addProgress, oldProgress);
    }

    public void triggerFocus() {
        LiveDataUtils.setValueOnMainThread(focusTrigger, true);
    }
}
