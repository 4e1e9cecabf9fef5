/*
 * Scans every camera lens's characteristics into the shared CameraOptions, creates a handler for
 * the current camera mode, and applies setting requests to it. After a camera-permission check,
 * the constructor runs initCameras, which sets lensType and characteristics for each lens in turn
 * and then calls updateAllParameters; each update method publishes supported values for that lens.
 * applyParams copies changed request fields into settings and raises the restart, request or
 * changeMode flags. tryRestartPreview then posts to the proxy handler, and restartRunnable acts on
 * those flags by rebuilding the mode handler, restarting preview, or only resending the repeating
 * capture. The update methods read lensType and characteristics, so they can run only after
 * initCameras has set both.
 */
package app.camera.camera2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.util.SizeF;

import androidx.core.content.ContextCompat;

import com.dorratec.camera.parameter.camera.CameraMode;
import com.dorratec.camera.parameter.preview.PreviewAeMode;
import com.dorratec.camera.parameter.preview.PreviewAfMode;
import com.dorratec.camera.parameter.preview.PreviewFlash;
import com.dorratec.camera.parameter.preview.PreviewId;
import com.dorratec.camera.parameter.preview.PreviewStatus;
import com.dorratec.camera.parameter.preview.PreviewWbMode;
import com.dorratec.camera.parameter.preview.PreviewZoom;

import app.capture.control.FrameRateControl;
import app.capture.control.RecordFpsSizeConfig;

import app.camera.support.CameraLogger;
import app.camera.support.CameraUtils;
import app.camera.support.ColorUtils;
import app.camera.support.DeviceUtils;

import camera.capture.CameraCaptureCallback;
import app.camera.preview.CameraPreview;
import app.camera.slowmotion.SlowMotionCamera;
import app.timelapse.Camera2TimeLapse;
import app.camera.CameraLiveController;
import video.CameraLiveBase;
import story.CameraStory;
import dollyzoom.CameraDollyZoom;

import request.AfModeRequest;
import v4.CameraOptions;
import lifecycle.PreviewLifecycle;
import control.ControlBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Camera2Session implements PreviewLifecycle {


    /**
     * Lookup from the app's white-balance enum to the Camera2 AWB constant, filled once by the
     * static block below; each of the eight keys maps to exactly one constant.
     */
    public static HashMap<PreviewWbMode.WbMode, Integer> wbModeValues = new HashMap<>();

    static {
        wbModeValues.put(PreviewWbMode.WbMode.AWB_MODE_AUTO, CameraMetadata.CONTROL_AWB_MODE_AUTO);
        wbModeValues.put(PreviewWbMode.WbMode.AWB_MODE_INCANDESCENT, CameraMetadata.CONTROL_AWB_MODE_INCANDESCENT);
        wbModeValues.put(PreviewWbMode.WbMode.AWB_MODE_FLUORESCENT, CameraMetadata.CONTROL_AWB_MODE_FLUORESCENT);
        wbModeValues.put(PreviewWbMode.WbMode.AWB_MODE_DAYLIGHT, CameraMetadata.CONTROL_AWB_MODE_DAYLIGHT);
        wbModeValues.put(PreviewWbMode.WbMode.AWB_MODE_CLOUDY, CameraMetadata.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT);
        wbModeValues.put(PreviewWbMode.WbMode.AWB_MODE_TWILIGHT, CameraMetadata.CONTROL_AWB_MODE_TWILIGHT);
        wbModeValues.put(PreviewWbMode.WbMode.AWB_MODE_SHADE, CameraMetadata.CONTROL_AWB_MODE_SHADE);
        wbModeValues.put(PreviewWbMode.WbMode.AWB_MODE_OFF, CameraMetadata.CONTROL_AWB_MODE_OFF);
    }


    public final Context context;
    public final CameraOptions settings;
    /**
     * Set when preview must be fully stopped and started again, for example after a picture,
     * preview or record size, lens, fps or mode change; restartRunnable clears it.
     */
    public boolean restart = false;
    /**
     * Set when only the repeating capture request needs resending, for exposure, focus, white
     * balance, flash, zoom and similar changes; cleared only by the request branch of
     * restartRunnable.
     */
    public boolean request = false;
    /**
     * Set together with restart on a camera-mode change, so restartRunnable destroys the handler
     * and builds a new one instead of only restarting it.
     */
    public boolean changeMode = false;
    /**
     * Characteristics of the lens that initCameras is processing; once the scan ends it holds the
     * values of the last lens in the list.
     */
    public CameraCharacteristics characteristics;
    /**
     * Lens whose values the update methods are publishing; each setSupported call is keyed by it,
     * and it is left on the last lens after initCameras.
     */
    public PreviewId.LensType lensType;
    /**
     * Handler for the active camera mode; it stays null when the constructor returns early without
     * permission, and between release and the next openMode.
     */
    public CameraModeHandler currentMode;
    /**
     * Runs on the proxy handler after restartPreview's short delay. restart takes priority over
     * request: if both are set, only the restart branch runs and request is left set. Nothing
     * happens when currentMode is null, even if flags are set.
     */
    public final Runnable restartRunnable = new Runnable() {
        @Override
        public void run() {

            CameraLogger.logVerbose("restart mRunnable, restart=" + restart + ",changeMode=" + changeMode + ",request=" + request);

            if (restart && currentMode != null) {
                if (changeMode) {
                    CameraLogger.logVerbose("changeMode---");
                    // Flags are cleared before the rebuild, so any flag set during release or
                    // openMode is handled by a later post rather than lost.
                    changeMode = false;
                    restart = false;
                    // The old handler is destroyed first because openMode only replaces the
                    // reference and never destroys the previous handler.
                    release();
                    // The mode is read from settings at run time, so it is the value that
                    // applyParams stored, not the value current when the flag was raised.
                    openMode(settings.cameraMode().get(), context);
                    currentMode.startPreview();
                } else {
                    CameraLogger.logVerbose("restart---");
                    restart = false;
                    currentMode.stopPreview();
                    // Stop then start on the same handler picks up new sizes, lens or fps that
                    // were already written into settings.
                    currentMode.startPreview();
                }
            } else if (request && currentMode != null) {
                CameraLogger.logVerbose("request---");
                // Only the repeating request is resent; the session and surfaces are kept.
                currentMode.startRepeatingCapture();
                request = false;
            }
        }
    };

    /**
     * Without the CAMERA permission the constructor returns before any lens is scanned, leaving
     * characteristics, lensType and currentMode null; startPreview later rescans if the
     * record-size list is still empty.
     */
    public Camera2Session(Context context, CameraOptions options) {
        this.settings = options;
        this.context = context;

        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            CameraLogger.logVerbose("current is not camera permission ,return");
            return;
        }

        // Lens parameters are published into settings before the first mode handler is created
        // from those settings.
        initCameras(context);
        openMode(options.cameraMode().get(), context);
    }

    /**
     * Runs on the proxy handler, posted by tryRestartPreview. Any queued restartRunnable and every
     * other pending callback and message on that handler are dropped, then one run is posted 5 ms
     * later, so a burst of setting changes collapses into a single restart.
     */
    private void restartPreview() {

        if (restart) {
            // The status is set to PREVIEW_INIT only for a full restart; a request-only change
            // keeps the current status.
            settings.previewStatus().set(PreviewStatus.StatusType.PREVIEW_INIT);
        }

        CameraLogger.logVerbose("restartPreview ,postDelayed Runnable");
        getProxyHandler().removeCallbacks(restartRunnable);
        // A null token removes all callbacks and messages queued on this handler, not only the
        // ones posted here.
        getProxyHandler().removeCallbacksAndMessages(null);
        getProxyHandler().postDelayed(restartRunnable, 5);
    }

    /**
     * Chooses the handler class for the mode and overwrites currentMode without destroying the old
     * one, so callers that already have a handler must call release first, as restartRunnable and
     * startPreview do. MODE_VIDEO and any other mode not listed fall to the default CameraLiveBase
     * handler.
     */
    public final void openMode(CameraMode.ModeType modeType, Context context) {
        CameraLogger.logVerbose("open Camera2 mode =" + modeType);
        switch (modeType) {
            case MODE_TIME_LAPSE:
                currentMode = new Camera2TimeLapse(context, settings);
                break;
            case MODE_PHOTO:
                currentMode = new CameraCaptureCallback(context, settings);
                break;
            case MODE_PANORAMIC:
                currentMode = new CameraPreview(context, settings);
                break;
            case MODE_SLOW_MOTION:
                currentMode = new SlowMotionCamera(context, settings);
                break;
            case MODE_LIVE:
                currentMode = new CameraLiveController(context, settings);
                break;
            case MODE_STORY:
                currentMode = new CameraStory(context, settings);
                break;
            case MODE_DOLLY_ZOOM:
                currentMode = new CameraDollyZoom(context, settings);
                break;
            default:
                currentMode = new CameraLiveBase(context, settings, true);
                break;
        }
    }


    /**
     * The compensation range is given in steps of the Rational step. For example, a range of
     * -12..12 with a step of 1/6 covers -2 to +2 EV; the step is passed as a float next to the raw
     * range.
     */
    public final void updateExposureCompensation() {

        Range<Integer> evRange = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        Rational step = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);

        settings.aeCompensation().setSupported(evRange, step.floatValue(), lensType);
    }

    /**
     * AE_LOCK and AE_LOCK_CANCEL come first, and only when lock is reported available. From the
     * hardware list, only OFF and ON are mapped, to AE_OFF and AE_AUTO; flash-related AE modes add
     * nothing.
     */
    public final void updateAeModes() {

        ArrayList<PreviewAeMode.AeMode> availableAeModes = new ArrayList<>();
        int[] availableAeModeList = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);

        // The key is read twice so the null check comes before unboxing into the boolean.
        if (characteristics.get(CameraCharacteristics.CONTROL_AE_LOCK_AVAILABLE) != null) {
            boolean aeLockAvailable = characteristics.get(CameraCharacteristics.CONTROL_AE_LOCK_AVAILABLE);

            if (aeLockAvailable) {
                availableAeModes.add(PreviewAeMode.AeMode.AE_LOCK);
                availableAeModes.add(PreviewAeMode.AeMode.AE_LOCK_CANCEL);
            }
        }
        if (availableAeModeList != null) {
            for (int mode : availableAeModeList) {
                if (CameraMetadata.CONTROL_AE_MODE_OFF == mode) {
                    availableAeModes.add(PreviewAeMode.AeMode.AE_OFF);
                }
                if (CameraMetadata.CONTROL_AE_MODE_ON == mode) {
                    availableAeModes.add(PreviewAeMode.AeMode.AE_AUTO);
                }
            }
        }
        settings.aeMode().setSupported(availableAeModes, lensType);
    }

    /**
     * Camera2 reports the minimum focus distance in diopters, where 0 means fixed focus. For
     * example, a value of 10 gives a range of 0..10; a missing or zero value gives the empty 0..0
     * range.
     */
    public final void updateFocusRange() {
        Float minimum = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
        Range<Float> mRange;

        if (minimum != null && minimum != 0) {
            mRange = new Range<>(0.0f, minimum);
        } else {
            mRange = new Range<>(0.0f, 0.0f);
        }

        settings.focusDistance().setSupported(mRange, lensType);
    }

    /**
     * Five AF modes are mapped and the order of the hardware list is kept; any other mode, such as
     * EDOF, falls to the default branch and is dropped.
     */
    public final void updateAfModes() {
        ArrayList<PreviewAfMode.AfMode> availableAfModes = new ArrayList<>();
        int[] availableAfModeList = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (availableAfModeList != null) {
            for (int mode : availableAfModeList) {
                switch (mode) {
                    case CameraMetadata.CONTROL_AF_MODE_AUTO:
                        availableAfModes.add(PreviewAfMode.AfMode.AF_AUTO);
                        break;
                    case CameraMetadata.CONTROL_AF_MODE_MACRO:
                        availableAfModes.add(PreviewAfMode.AfMode.AF_MACRO);
                        break;
                    case CameraMetadata.CONTROL_AF_MODE_OFF:
                        availableAfModes.add(PreviewAfMode.AfMode.AF_OFF);
                        break;
                    case CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE:
                        availableAfModes.add(PreviewAfMode.AfMode.AF_CONTINUE_PICTURE);
                        break;
                    case CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO:
                        availableAfModes.add(PreviewAfMode.AfMode.AF_CONTINUE_VIDEO);
                        break;
                    default:
                        break;
                }
            }
        }
        settings.afMode().setSupported(availableAfModes, lensType);
    }

    /**
     * Seven modes are always offered; slow motion is added only when the lens reports constrained
     * high-speed video. openMode has no dedicated case for MODE_VIDEO, so that mode uses its
     * default handler.
     */
    public final void updateModeTypes() {
        ArrayList<CameraMode.ModeType> availableModeTypes = new ArrayList<>();
        availableModeTypes.add(CameraMode.ModeType.MODE_PHOTO);
        availableModeTypes.add(CameraMode.ModeType.MODE_VIDEO);
        availableModeTypes.add(CameraMode.ModeType.MODE_PANORAMIC);
        availableModeTypes.add(CameraMode.ModeType.MODE_TIME_LAPSE);
        availableModeTypes.add(CameraMode.ModeType.MODE_LIVE);
        availableModeTypes.add(CameraMode.ModeType.MODE_STORY);
        availableModeTypes.add(CameraMode.ModeType.MODE_DOLLY_ZOOM);
        if (hasCapability(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_CONSTRAINED_HIGH_SPEED_VIDEO)) {
            availableModeTypes.add(CameraMode.ModeType.MODE_SLOW_MOTION);
        }
        settings.cameraMode().setSupported(availableModeTypes, lensType);
    }


    /**
     * A missing level is passed on as null.
     */
    public final void updateHardwareLevel() {

        Integer level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        settings.hardwareLevel().setForLens(level, lensType);
    }

    public final void updateSensorOrientation() {

        // The value is unboxed into an int, so this key must be present for every lens scanned.
        int orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        settings.sensorOrientation().setForLens(orientation, lensType);
    }

    /**
     * FLASH_OFF is always listed first. The other three types are added either because of the
     * device override or because the lens reports a flash unit.
     */
    public final void updateFlashTypes() {
        ArrayList<PreviewFlash.FlashType> availableFlashTypes = new ArrayList<>();
        availableFlashTypes.add(PreviewFlash.FlashType.FLASH_OFF);

        if (DeviceUtils.alwaysHasFlash()) {
            availableFlashTypes.add(PreviewFlash.FlashType.FLASH_ON);
            availableFlashTypes.add(PreviewFlash.FlashType.FLASH_AUTO);
            availableFlashTypes.add(PreviewFlash.FlashType.FLASH_TORCH);
        } else {
            Boolean available = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            if (available != null && available) {
                availableFlashTypes.add(PreviewFlash.FlashType.FLASH_ON);
                availableFlashTypes.add(PreviewFlash.FlashType.FLASH_AUTO);
                availableFlashTypes.add(PreviewFlash.FlashType.FLASH_TORCH);
            }
        }

        settings.flash().setSupported(availableFlashTypes, lensType);
    }

    /**
     * Ranges are kept in hardware order; a missing or empty array publishes an empty list.
     */
    public final void updateFpsRanges() {
        Range<Integer>[] fpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        ArrayList<Range<Integer>> ranges = new ArrayList<>();
        if (fpsRanges != null && fpsRanges.length > 0) {
            Collections.addAll(ranges, fpsRanges);
        }
        settings.fpsRanges().setSupported(ranges, lensType);
    }

    /**
     * Profiles are listed only on API 33 and later, when the lens reports capability 18 and the
     * device check allows it; otherwise the list is published empty.
     */
    public final void updateDynamicRanges() {

        ArrayList<Long> ranges = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && hasCapability(18) && !DeviceUtils.disablesDynamicRange()) {
            Set<Long> profiles = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES).getSupportedProfiles();
            for (Long profile : profiles) {
                ranges.add(profile);
            }
        }
        settings.dynamicRange().setSupported(ranges, lensType);
    }

    /**
     * A lens without a reported ISO range gets the empty 0..0 range.
     */
    public final void updateSensitivityRange() {
        if (characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE) != null) {
            Range<Integer> sensitivityRange = characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
            settings.iso().setSupported(sensitivityRange, lensType);
        } else {
            settings.iso().setSupported(new Range<>(0, 0), lensType);
        }
    }


    /**
     * Every step reads characteristics and lensType. An exception thrown by one step skips all
     * later steps for that lens, because initCameras catches it around this whole call and moves
     * on to the next lens.
     */
    public final void updateAllParameters() {
        updateHardwareLevel();

        updateFpsRanges();

        updateModeTypes();

        updatePreviewSizes();

        updateJpegSizes();

        updateRecordSizes();

        updateExposureCompensation();

        updateAeModes();

        updateFocusRange();

        updateAfModes();

        updateAwbCompensation();

        updateWbModes();

        updateFlashTypes();

        updateZoom();

        updateSensorOrientation();

        updateSensitivityRange();

        updateExposureTimeRange();

        updateStabilization();

        updateDynamicRanges();

    }


    /**
     * JPEG output sizes are published in the order the stream map returns them, unsorted.
     */
    public final void updateJpegSizes() {

        final StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

        List<Size> pictureSizes = Arrays.asList(map.getOutputSizes(ImageFormat.JPEG));

        settings.pictureSize().setSupportedSizes(pictureSizes, lensType);
    }

    /**
     * Preview sizes are the stream map's outputs for SurfaceTexture, unsorted.
     */
    public final void updatePreviewSizes() {
        final StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

        List<Size> previewSizes = Arrays.asList(map.getOutputSizes(SurfaceTexture.class));

        settings.previewSize().setSupportedSizes(previewSizes, lensType);
    }

    /**
     * Builds the list of recordable sizes and the fps ranges for each size. Only sizes classed as
     * HD, Full HD, QHD, 4K or 8K are considered, tallest first. Each size gets the normal ranges
     * whose upper bound fits its limit, plus any high-speed ranges; CameraUtils then filters the
     * result. A size is published only when its filtered list is not empty.
     */
    public final void updateRecordSizes() {

        final StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

        List<Size> sizes = Arrays.asList(map.getOutputSizes(SurfaceTexture.class));
        // Arrays.asList is backed by the array, so sorting it in place works; the order is by
        // height, descending.
        Collections.sort(sizes, (a, b) -> b.getHeight() - a.getHeight());

        Range<Integer>[] ranges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);

        ArrayList<Range<Integer>> fpsRanges = new ArrayList<>();
        if (ranges != null && ranges.length > 0) {
            Collections.addAll(fpsRanges, ranges);
            // Sorted ascending by upper bound, so the last element has the highest upper bound.
            Collections.sort(fpsRanges, (a, b) -> a.getUpper() - b.getUpper());
        }

        // For example, ranges [15,15], [30,30] and [60,60] give 60. With no ranges the value is
        // -1, and a range such as [15,24] gives 24; both are raised to 30 below.
        int maxFps = fpsRanges.size() > 0 ? fpsRanges.get(fpsRanges.size() - 1).getUpper() : -1;
        int minNormalFps = 30;
        if (maxFps < minNormalFps) {
            maxFps = minNormalFps;
        }
        CameraLogger.logVerbose("resetRecordSize normal maxFps = " + maxFps);


        ArrayList<RecordFpsSizeConfig.FpsSizeCase> fpsSizeCases = new ArrayList<>();
        ArrayMap<Size, List<Range<Integer>>> sizeFpsRangeMap = new ArrayMap<>();

        for (Size size : sizes) {
            if (RecordFpsSizeConfig.isHd(size) || RecordFpsSizeConfig.isFullHd(size) || RecordFpsSizeConfig.isQhd(size)
                    || RecordFpsSizeConfig.is4K(size) || RecordFpsSizeConfig.is8K(size)) {
                ArrayList<Range<Integer>> fpsRangeList = new ArrayList<>();
                int mMaxFps;
                if (RecordFpsSizeConfig.isQhd(size) || RecordFpsSizeConfig.is4K(size) || RecordFpsSizeConfig.is8K(size)) {
                    // QHD and larger use a per-size limit from the minimum frame duration. For
                    // example, 33,333,333 ns gives 30 fps, so a [60,60] range is dropped for that
                    // size.
                    int max4KFps = getSizeMaxFps(size, map);
                    mMaxFps = max4KFps;
                    CameraLogger.logVerbose("4K max4KFps=" + max4KFps);
                } else {
                    // HD and Full HD share the highest upper bound found across all ranges, as
                    // computed above.
                    mMaxFps = maxFps;
                }
                for (Range<Integer> range : fpsRanges) {
                    if (range.getUpper() <= mMaxFps) {
                        fpsRangeList.add(range);
                    }
                }
                // High-speed ranges are appended after the normal ones, so the combined list is
                // not sorted as a whole.
                addHighSpeedRanges(size, map, fpsRangeList);

                List<Range<Integer>> tmpFpsRangeList = CameraUtils.filterFrameRateRanges(size, fpsRangeList);

                if (!tmpFpsRangeList.isEmpty()) {
                    sizeFpsRangeMap.put(size, tmpFpsRangeList);
                    fpsSizeCases.add(new RecordFpsSizeConfig.FpsSizeCase(size));
                }
            }
        }
        // The sizes list and the fps map use the same Size objects, and a size appears in one only
        // if it appears in the other.
        settings.recordSize().setSupportedSizes(fpsSizeCases, lensType);
        settings.recordSize().setSupportedFpsRanges(sizeFpsRangeMap, lensType);

    }


    /**
     * Exposure times are in nanoseconds; a lens without a reported range gets the empty 0..0
     * range.
     */
    public final void updateExposureTimeRange() {

        if (characteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE) != null) {
            Range<Long> exposureTimeRange = characteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE);
            settings.exposureTime().setSupported(exposureTimeRange, lensType);
        } else {

            settings.exposureTime().setSupported(new Range<>(0L, 0L), lensType);
        }
    }

    public final void updateStabilization() {

        // 0 = off, 1 = OIS, 2 = EIS, 3 = OIS and EIS
        ArrayList<Integer> modes = new ArrayList<>();
        // Off is always offered, whatever the hardware reports.
        modes.add(0);

        int[] oisAvailableModes = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION);
        if (oisAvailableModes != null) {
            for (int mode : oisAvailableModes) {

                CameraLogger.logVerbose("resetStabilization ois=" + mode);
                if (mode == CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_ON) {
                    modes.add(1);
                }
            }
        }

        int[] eisAvailableModes = null;
        // EIS is queried unless the lens is SUPER_WIDE and the device check disables EIS for that
        // lens.
        if (lensType != PreviewId.LensType.SUPER_WIDE || !DeviceUtils.disablesSuperWideEis()) {

            eisAvailableModes = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES);
            if (eisAvailableModes != null) {
                for (int mode : eisAvailableModes) {

                    CameraLogger.logVerbose("resetStabilization eis=" + mode);
                    if (mode == CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON) {
                        modes.add(2);
                    }
                }
            }
        }


        // The combined mode is offered only when both OIS and EIS were found. For example, OIS
        // modes [0,1] and EIS modes [0,1] give [0,1,2,3].
        if (modes.contains(1) && modes.contains(2)) {
            modes.add(3);
        }

        settings.stabilization().setSupported(modes, lensType);
    }

    /**
     * A colour-temperature range is published only when the lens supports AWB OFF and manual white
     * balance is not disabled for the device. The range itself is the fixed ColorUtils value, not
     * a hardware value; otherwise the empty 0..0 range is published.
     */
    public final void updateAwbCompensation() {

        int[] awbAvailableModes = characteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
        Range<Integer> ctRange = null;

        if (awbAvailableModes != null && !DeviceUtils.disablesManualWb()) {
            for (int mode : awbAvailableModes) {
                if (mode == CameraMetadata.CONTROL_AWB_MODE_OFF) {
                    ctRange = ColorUtils.colorTemperatureRange;
                    break;
                }
            }
        }
        if (ctRange == null) {
            ctRange = new Range<>(0, 0);
        }

        settings.colorTemperature().setSupported(ctRange, lensType);
    }


    /**
     * AUTO is always kept. OFF is kept unless manual white balance is disabled for the device, and
     * the other presets are kept unless the device hides them for this lens. Each kept value adds
     * every enum key that maps to it in CameraSettings.awbModeValues; a value with no key adds
     * nothing. The order of the hardware list is kept.
     */
    public final void updateWbModes() {

        ArrayList<PreviewWbMode.WbMode> availableWbModes = new ArrayList<>();

        int[] wbAvailableModes = characteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
        if (wbAvailableModes != null && wbAvailableModes.length > 0) {

            for (int mode : wbAvailableModes) {

                if (mode == CameraMetadata.CONTROL_AWB_MODE_OFF) {
                    if (DeviceUtils.disablesManualWb()) {
                        continue;
                    }

                } else if (mode != CameraMetadata.CONTROL_AWB_MODE_AUTO && DeviceUtils.hidesWbPresets(lensType)) {
                    continue;
                }

                for (Map.Entry<PreviewWbMode.WbMode, Integer> entry : CameraSettings.awbModeValues.entrySet()) {
                    if (mode == entry.getValue()) {
                        availableWbModes.add(entry.getKey());
                    }
                }
            }
        }
        settings.wbMode().setSupported(availableWbModes, lensType);
    }

    /**
     * On API 30 and later, for any lens other than FRONT, the zoom-ratio range is used with type
     * 2. Otherwise, or when the ratio key is missing, the digital crop limit is used with type 1
     * through updateDigitalZoom.
     */
    public final void updateZoom() {

        PreviewZoom previewZoom = settings.zoom();

        if (Build.VERSION.SDK_INT >= 30 && !this.lensType.equals(PreviewId.LensType.FRONT)) {

            Range<Float> ratioRange = characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
            CameraLogger.logVerbose("Ratio ratioRange =" + ratioRange);

            if (ratioRange != null) {
                // Only lenses that initCameras switched to logical-camera characteristics take
                // this branch.
                if (this.lensType.mLogicZoomOpen) {
                    SizeF sensorSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                    float[] focals = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                    float maxRealFocal = focals[0];
                    // A ratio range that goes below 1.0 means the logical camera includes a wider
                    // lens, so the second focal length is used when one exists.
                    if (ratioRange.getLower() < 1.0F && focals.length > 1) {
                        maxRealFocal = focals[1];
                    }
                    float maxEquivalentFocal = CameraUtils.calcEquivalentFocal(sensorSize, maxRealFocal);
                    // A lens whose equivalent focal length is below the reference keeps the full
                    // ratio range; a longer lens starts zoom at its own ratio.
                    if (this.lensType.mEquivalentFocal < maxEquivalentFocal) {
                        previewZoom.setSupported(ratioRange, 2, this.lensType);
                    } else {
                        // The lower bound is the focal ratio rounded to one decimal and capped at
                        // the range's upper bound. For example, 77 / 24 = 3.208, times 10 is
                        // 32.08, which rounds to 32, giving 3.2; with an upper bound of 10 the
                        // range is 3.2..10.
                        float minZoom = Math.min(
                                ratioRange.getUpper(), (float) Math.round((float) this.lensType.mEquivalentFocal / maxEquivalentFocal * 10) / 10);
                        previewZoom.setSupported(new Range<>(minZoom, ratioRange.getUpper()), 2, this.lensType);
                    }

                } else if (this.lensType.equals(PreviewId.LensType.AUTO)) {

                    // The AUTO lens keeps the whole ratio range, including values below 1.0.
                    previewZoom.setSupported(ratioRange, 2, this.lensType);
                } else {

                    // Other lenses start at 1.0 even if the reported range goes lower.
                    previewZoom.setSupported(new Range<>(1.0F, ratioRange.getUpper()), 2, this.lensType);
                }
            } else {

                updateDigitalZoom(previewZoom);
            }
        } else {
            updateDigitalZoom(previewZoom);
        }

    }

    /**
     * The crop range always starts at 1.0; for example, a maximum digital zoom of 4.0 gives 1..4.
     * The key is unboxed into a float, so it must be present.
     */
    public final void updateDigitalZoom(PreviewZoom previewZoom) {
        float maxWt = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        CameraLogger.logVerbose("resetWtCrop maxWt=" + maxWt);
        previewZoom.setSupported(new Range<>(1.0F, maxWt), 1, lensType);
    }

    /**
     * Does nothing when no flag is set or when the options supply no proxy handler. Otherwise
     * restartPreview is posted rather than called directly, so clearing the queue and posting the
     * runnable happen on the handler's own thread.
     */
    public final void tryRestartPreview() {

        CameraLogger.logVerbose("restartPreview ," +
                "mRestart=" + restart + "," +
                "mChangeMode=" + changeMode + "," +
                "mRequest=" + request);

        if (!restart && !changeMode && !request) {
            return;
        }

        if (getProxyHandler() == null) {
            CameraLogger.logVerbose("getProxyHandler == null ,return");
            return;
        }

        getProxyHandler().post(this::restartPreview);
    }

    /**
     * A second call does nothing, because currentMode is set to null after destroy.
     */
    @Override
    public void release() {

        if (currentMode != null) {
            currentMode.destroy();
            currentMode = null;
        }
    }


    /**
     * A linear scan of the lens's capability array, reading the current characteristics field, so
     * the answer is for the lens being processed.
     */
    public final boolean hasCapability(int capability) {

        final int[] caps = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);

        for (int i : caps) {
            if (capability == i) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only preview stops; the handler is kept so that a later startPreview can restart it.
     */
    @Override
    public void pause() {
        if (currentMode != null) {
            currentMode.stopPreview();
        }
    }

    /**
     * An empty or missing record-size list is treated as lens parameters not yet loaded, as after
     * a constructor that returned without permission. All lenses are then rescanned and the
     * handler is rebuilt. restart is always set, so tryRestartPreview posts a stop and start as
     * long as a proxy handler exists.
     */
    @Override
    public void startPreview() {
        CameraLogger.logVerbose("startPreview---");
        List<RecordFpsSizeConfig.FpsSizeCase> supportRecordSizeList = settings.recordSize().getSupportedSizes();
        if (supportRecordSizeList == null || supportRecordSizeList.isEmpty()) {
            CameraLogger.logVerbose("record size list is null or empty");
            initCameras(context);
            release();
            openMode(settings.cameraMode().get(), context);
        }
        restart = true;
        tryRestartPreview();
    }

    /**
     * If no field in the request raises a flag, tryRestartPreview returns without posting
     * anything.
     */
    @Override
    public void applySettings(AfModeRequest request) {
        applyParams(request);
        tryRestartPreview();
    }

    /**
     * The stored module is cast to ControlBase; a module of another type would throw
     * ClassCastException here.
     */
    @Override
    public ControlBase<?> getModule(int moduleName) {
        return (ControlBase<?>) settings.modules().get(moduleName);
    }


    /**
     * Keeps ranges whose upper bound is at most 240 and preserves their order. For example,
     * [240,240] is kept and [480,480] is dropped.
     */
    public final List<Range<Integer>> filterFpsRanges(List<Range<Integer>> list) {
        ArrayList<Range<Integer>> array = new ArrayList<>();
        for (Range<Integer> fpsRange : list) {
            if (fpsRange.getUpper() <= 240) {
                array.add(fpsRange);
            }
        }
        return array;
    }

    /**
     * Appends the high-speed fps ranges for this size into the caller's list. It returns without
     * change when the lens lacks the high-speed capability, the size is 4K, or a device check
     * disables high speed globally, for HD, or for this lens.
     */
    public final void addHighSpeedRanges(Size size, StreamConfigurationMap map, List<Range<Integer>> list) {

        if (!hasCapability(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_CONSTRAINED_HIGH_SPEED_VIDEO)) {
            return;
        }

        if (RecordFpsSizeConfig.is4K(size) || DeviceUtils.disablesHighSpeed()) {

            return;
        }

        if (DeviceUtils.disablesHdHighSpeed() && RecordFpsSizeConfig.isHd(size)) {
            return;
        }

        if (DeviceUtils.disablesHighSpeedFor(lensType)) {
            return;
        }

        try {
            ArrayList<Size> sizes = new ArrayList<>();
            Size[] highSpeedSizes = map.getHighSpeedVideoSizes();

            ArrayList<Range<Integer>> fpsRanges = new ArrayList<>();

            if (highSpeedSizes != null && highSpeedSizes.length > 0) {
                Collections.addAll(sizes, highSpeedSizes);

                // Size equality compares width and height, so a size built elsewhere still
                // matches.
                if (sizes.contains(size)) {
                    Range<Integer>[] highFpsRanges = map.getHighSpeedVideoFpsRangesFor(size);
                    if (highFpsRanges != null && highFpsRanges.length > 0) {
                        Collections.addAll(fpsRanges, highFpsRanges);
                        List<Range<Integer>> limitFpsRanges = filterFpsRanges(fpsRanges);
                        // Sorting the filtered copy ascending by upper bound leaves the map's
                        // array untouched.
                        Collections.sort(limitFpsRanges, (a, b) -> a.getUpper() - b.getUpper());
                        // addAll is the last step, so an exception thrown earlier leaves the
                        // caller's list unchanged.
                        list.addAll(limitFpsRanges);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            CameraLogger.logVerbose("add high fps range failed e=" + e);
        }
    }

    public final Handler getProxyHandler() {
        return this.settings.proxyHandler();
    }

    /**
     * Converts the minimum frame duration in nanoseconds to seconds and truncates its reciprocal.
     * For example, 16,666,666 ns is about 0.0167 s, which gives 60 fps. A zero or unsupported
     * duration leaves the value at -1, and any result below 30 is raised to 30.
     */
    public final int getSizeMaxFps(Size size, StreamConfigurationMap configs) {
        int minNormalFps = 30;
        int maxFps = -1;

        CameraLogger.logVerbose("getSizeMaxFps size=" + size);
        float secondsPerFrame = -1;

        // This is a static check that SurfaceTexture outputs are supported at all, not a check for
        // this size.
        if (StreamConfigurationMap.isOutputSupportedFor(SurfaceTexture.class)) {
            long outputMinFrameDuration = configs.getOutputMinFrameDuration(SurfaceTexture.class, size);
            secondsPerFrame = outputMinFrameDuration / 1e9f;
        }

        CameraLogger.logVerbose("get Preview MaxFps secondsPerFrame=" + secondsPerFrame);

        if (secondsPerFrame > 0) {
            maxFps = (int) (1.0 / secondsPerFrame);
        }

        if (maxFps < minNormalFps) {
            maxFps = minNormalFps;
        }

        return maxFps;
    }

    /**
     * Copies each request field that is set into settings. Most integer fields use a negative
     * value to mean unset; AE compensation and tint use -100; timer duration, record duration,
     * dynamic range and record fps need a value above 0; object fields use null. Changes that
     * alter sizes, lens, fps or mode set restart. Capture-parameter changes set request. Fields
     * such as format, quality, timer, encoder, audio and bitrate are stored without setting either
     * flag.
     */
    public final void applyParams(AfModeRequest request) {

        if (request.getPictureFormat() >= 0 && request.getPictureFormat() != settings.pictureFormat().get()) {
            settings.pictureFormat().set(request.getPictureFormat());
        }
        // Picture size, and preview size below, are not compared with the current value, so any
        // non-null value forces a restart.
        if (request.getPictureSize() != null) {
            restart = true;
            settings.pictureSize().set(request.getPictureSize());
        }

        if (request.getPictureQuality() >= 0 && request.getPictureQuality() != settings.pictureQuality().get()) {
            settings.pictureQuality().set(request.getPictureQuality());
        }

        if (request.getTimerDuration() > 0) {
            settings.timer().set(request.getTimerDuration());
        }
        // Timer state is applied on its own, so it takes effect even when no duration is given.
        if (request.getTimerState() >= 0) {
            settings.timer().setState(request.getTimerState());
        }

        if (request.getAeCompensation() != -100 && request.getAeCompensation() != settings.aeCompensation().get()) {
            this.request = true;
            settings.aeCompensation().set(request.getAeCompensation());
        }
        if (request.getAeMode() != null && request.getAeMode() != settings.aeMode().get()) {
            this.request = true;
            settings.aeMode().set(request.getAeMode());
        }
        if (request.getFocusDistance() >= 0 && request.getFocusDistance() != settings.focusDistance().get()) {
            this.request = true;
            settings.focusDistance().setDistance(request.getFocusDistance());
        }
        if (request.getAfMode() != null && request.getAfMode() != settings.afMode().get()) {
            this.request = true;
            settings.afMode().set(request.getAfMode());
        }
        if (request.getFocusArea() != null) {
            this.request = true;
            settings.focusArea().set(request.getFocusArea());
        }

        // The current white-balance mode is read before the mode change below is applied; a
        // request that switches to OFF still sets request through that change.
        if (request.getColorTemperature() >= 0 && request.getColorTemperature() != settings.colorTemperature().getTemperature()) {
            if (settings.wbMode().get() == PreviewWbMode.WbMode.AWB_MODE_OFF) {
                this.request = true;
            }
            settings.colorTemperature().setTemperature(request.getColorTemperature());
        }

        if (request.getWbMode() != null && request.getWbMode() != settings.wbMode().get()) {
            this.request = true;
            settings.wbMode().set(request.getWbMode());
        }
        if (request.getFlash() != null && request.getFlash() != settings.flash().get()) {
            settings.flash().set(request.getFlash());
            this.request = true;
        }

        if (request.getIso() >= 0 && request.getIso() != settings.iso().get()) {
            this.request = true;
            settings.iso().setIso(request.getIso());
        }
        if (request.getExposureTime() >= 0 && request.getExposureTime() != settings.exposureTime().get()) {
            this.request = true;
            settings.exposureTime().setTime(request.getExposureTime());
        }
        if (request.getLensId() != null && !request.getLensId().equals(settings.lensId().get())) {
            restart = true;
            settings.lensId().set(request.getLensId());
        }
        if (request.getZoom() >= 0 && request.getZoom() != settings.zoom().get()) {
            this.request = true;
            settings.zoom().set(request.getZoom());
        }
        if (request.getPreviewSize() != null) {
            restart = true;
            settings.previewSize().set(request.getPreviewSize());
        }
        // Any value of 0 or more sets request even if the value is unchanged; only 1 enables noise
        // reduction.
        if (request.getNoiseReduction() >= 0) {
            this.request = true;
            settings.noiseReduction().setEnabled(request.getNoiseReduction() == 1);
        }
        if (request.getVideoEncoder() >= 0 && request.getVideoEncoder() != settings.videoEncoder().get()) {
            settings.videoEncoder().set(request.getVideoEncoder());
        }

        if (request.getAudioSource() >= 0 && request.getAudioSource() != settings.audioSource().get()) {

            settings.audioSource().set(request.getAudioSource());
        }

        if (request.getRecordSize() != null && !request.getRecordSize().equals(settings.recordSize().get())) {
            restart = true;
            settings.recordSize().set(request.getRecordSize());
        }
        if (request.getTimeLapseSpeed() >= 0 && request.getTimeLapseSpeed() != settings.timeLapseSpeed().get()) {
            settings.timeLapseSpeed().set(request.getTimeLapseSpeed());
        }

        if (request.getStoryTemplate() >= 0 && request.getStoryTemplate() != settings.storyTemplate().get()) {
            settings.storyTemplate().set(request.getStoryTemplate());
        }

        if (request.getTint() != -100 && request.getTint() != settings.tint().getLevel()) {
            settings.tint().setLevel(request.getTint());

        }

        if (request.getSlowMotionSpeed() >= 0 && request.getSlowMotionSpeed() != settings.slowMotionSpeed().get()) {
            settings.slowMotionSpeed().set(request.getSlowMotionSpeed());
        }

        if (request.getStabilization() >= 0 && request.getStabilization() != settings.stabilization().get()) {

            this.request = true;
            settings.stabilization().set(request.getStabilization());
        }

        if (request.getVideoBitrate() >= 0 && request.getVideoBitrate() != settings.videoBitrate().get()) {

            settings.videoBitrate().set(request.getVideoBitrate());
        }

        if (request.getTimeLapseInterval() >= 0 && request.getTimeLapseInterval() != settings.timeLapseInterval().get()) {

            settings.timeLapseInterval().set(request.getTimeLapseInterval());
        }
        if (request.getRecordDuration() > 0) {
            settings.recordDuration().setDuration(request.getRecordDuration());
        }


        // The dynamic-range control is held as a FrameRateControl. A state of 1 disables it, any
        // other positive state enables it, and findValue turns the state into the stored value.
        FrameRateControl fpsCtrl = settings.dynamicRange();
        int fpsState = request.getDynamicRange();
        // request.getDynamicRange() and fpsState are the same value, read twice.
        if (request.getDynamicRange() > 0 && fpsState != FrameRateControl.typeOf(fpsCtrl.get())) {

            this.restart = true;

            fpsCtrl.setEnabled(fpsState != 1);
            settings.dynamicRange().set(fpsCtrl.findValue(request.getDynamicRange()));
        }

        ControlBase control = settings.recordFps();

        // The raw control value is cast to Integer, so the record-fps control must hold an
        // Integer.
        if (request.getRecordFps() > 0 && ((Integer) control.get()).intValue() != request.getRecordFps()) {

            this.restart = true;
            control.set(request.getRecordFps());
        }

        // Sets changeMode as well as restart, so restartRunnable destroys and rebuilds the handler
        // for the new mode.
        if (request.getCameraMode() != null && !request.getCameraMode().equals(settings.cameraMode().get())) {
            settings.cameraMode().set(request.getCameraMode());
            this.restart = true;
            changeMode = true;
        }
    }

    /**
     * Scans every lens that CameraUtils reports, publishing its parameters under that lens type. A
     * failure on one lens is logged and the loop moves on to the next, so the other lenses still
     * get their values.
     */
    public final void initCameras(Context context) {
        CameraLogger.logVerbose("init camera2 id list");
        ArrayList<PreviewId.LensType> lensList = new ArrayList<>();
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        CameraUtils.processCameraIds(manager, lensList);
        settings.lensId().setLensList(lensList);

        for (PreviewId.LensType lens : lensList) {
            // lensType is assigned before the try block, so the update methods see the lens even
            // if reading its characteristics fails.
            lensType = lens;
            try {
                CameraLogger.logVerbose("---------init parameter  start lensType=" + lens.toString());

                characteristics = manager.getCameraCharacteristics(String.valueOf(lens.mPhysicalId));

                // For composite lenses on API 30 and later, with device support, the logical
                // camera's characteristics replace the physical ones when they report a zoom-ratio
                // range. mLogicZoomOpen is set to true for updateZoom to read, and it is never
                // reset to false here.
                if (lens.mCompose && DeviceUtils.supportsLogicZoom() && Build.VERSION.SDK_INT >= 30) {

                    CameraCharacteristics logicChars = manager.getCameraCharacteristics(String.valueOf(lens.mLogicId));
                    if (logicChars.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE) != null) {
                        lens.mLogicZoomOpen = true;
                        characteristics = logicChars;
                    }

                }
                updateAllParameters();
                CameraLogger.logVerbose("---------init parameter  end");
            } catch (Exception e) {
                e.printStackTrace();
                CameraLogger.logVerbose("updateParameter failed e=" + e);
            }
        }
    }

}
