/*
 * Holds one capture mode's view of the shared CameraOptions and writes those options into camera2
 * CaptureRequest builders. Core carries what every mode shares, above all a static one-permit
 * semaphore that a mode takes before opening the camera and gives back through releaseLock or
 * reset. The getters read options at call time, so each request built reflects the current
 * choices. characteristics must be set through setCharacteristics before focus areas or crop zoom
 * can apply; until then both are skipped. applyPreviewRequest composes exposure, focus, flash,
 * white balance, zoom and noise reduction, while initRecordRequest and applyRecordRequest add the
 * frame rate and stabilisation used when recording.
 */
package app.camera.camera2;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.RggbChannelVector;
import android.os.Build;
import android.os.Handler;
import android.util.Range;
import android.view.Surface;

import com.dorratec.camera.parameter.camera.CameraMode;
import com.dorratec.camera.parameter.device.DeviceStatus;
import com.dorratec.camera.parameter.preview.PreviewAeMode;
import com.dorratec.camera.parameter.preview.PreviewAfMode;
import com.dorratec.camera.parameter.preview.PreviewExposureTime;
import com.dorratec.camera.parameter.preview.PreviewFlash;
import com.dorratec.camera.parameter.preview.PreviewFloatParam;
import com.dorratec.camera.parameter.preview.PreviewId;
import com.dorratec.camera.parameter.preview.PreviewIso;
import com.dorratec.camera.parameter.preview.PreviewStatus;
import com.dorratec.camera.parameter.preview.PreviewWb;
import com.dorratec.camera.parameter.preview.PreviewWbMode;
import com.dorratec.camera.parameter.preview.PreviewZoom;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import app.camera.preview.FaceDetect;
import app.camera.preview.PreviewSize;
import app.camera.support.CameraLogger;
import app.camera.support.ColorUtils;
import app.capture.control.FrameRateControl;
import app.capture.control.LensControl;
import app.capture.control.RecordFpsSizeConfig;
import app.capture.control.RecorderSurface;
import v4.CameraOptions;

/**
 * What one capture mode reads from the session's options, and how those options go into the
 * capture requests the mode builds.
 */
public class CameraSettings {

    /** Same table as the session's: each white balance option to its camera2 constant. */
    public static final HashMap<PreviewWbMode.WbMode, Integer> awbModeValues = Camera2Session.wbModeValues;

    /**
     * What every mode of the app shares: the lock on the one camera device, the device status,
     * the thread callbacks run on, and the record-side controls.
     */
    public static class Core {
        /**
         * Static, so one permit is shared by every Core in the process: while one mode holds it,
         * acquireLock in any other mode waits.
         */
        static final Semaphore cameraLock = new Semaphore(1);

        /**
         * Non-null only while this Core holds the permit; releaseLock relies on it to give back
         * only a permit it actually took.
         */
        public Object lock;
        public final DeviceStatus deviceStatus;
        public final FrameRateControl hdrParam;
        public final LensControl nightParam = new LensControl();
        public final RecordFpsSizeConfig recordParam;
        public final RecorderSurface afParam;
        public final Executor executor;

        public Core(CameraOptions options) {
            hdrParam = options.dynamicRange();
            deviceStatus = options.deviceStatus();
            afParam = options.recorderSurface();
            recordParam = options.recordSize();
            // Every command given to this executor is posted to the proxy handler and runs on that
            // handler's thread.
            executor = command -> options.proxyHandler().post(command);
        }

        public Object getLock() {
            return lock;
        }

        /** Waits up to 2.5 s for another mode to close the camera. */
        public void acquireLock() {
            try {
                // On timeout, lock stays null and the method returns anyway; getLock tells the
                // caller whether the permit was obtained.
                if (cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                    lock = cameraLock;
                } else {
                    CameraLogger.logVerbose("camera lock timeout");
                }
            } catch (InterruptedException e) {
                // The interrupt status is restored for the caller, and no permit is held.
                Thread.currentThread().interrupt();
            }
        }

        public void releaseLock() {
            // Makes releaseLock idempotent: a second call, or a call after a timed-out acquire,
            // releases nothing, so the semaphore never exceeds one permit.
            if (lock != null) {
                lock = null;
                cameraLock.release();
            }
        }

        /** Before a camera opens: no lock held, device closed. */
        public void reset() {
            // The permit goes back before the status reports the device closed.
            releaseLock();
            deviceStatus.set(DeviceStatus.StatusType.DEVICE_CLOSE);
        }

        public DeviceStatus getDeviceStatus() { return deviceStatus; }
        public Executor getExecutor() { return executor; }
        public FrameRateControl getHdrParam() { return hdrParam; }
        public LensControl getNightParam() { return nightParam; }
        public RecordFpsSizeConfig getRecordParam() { return recordParam; }
        public RecorderSurface getAfParam() { return afParam; }
    }

    public final CameraOptions options;
    public final Core core;
    public final FaceDetect faceDetect;
    /**
     * Null until setCharacteristics is called; applyFocusArea and crop zoom return early while it
     * is null.
     */
    public CameraCharacteristics characteristics;
    /**
     * When set, it takes precedence over the options' surface; release clears it.
     */
    public Surface previewSurface;

    public CameraSettings(CameraOptions options) {
        this.options = options;
        this.core = new Core(options);
        this.faceDetect = options.faceDetect();
    }

    public Context getContext() { return options.context(); }
    public Handler getHandler() { return options.proxyHandler(); }
    public Handler getCallbackHandler() { return options.proxyHandler(); }
    public FaceDetect getFaceDetect() { return faceDetect; }
    public PreviewId getLensId() { return options.lensId(); }
    public CameraMode getCameraMode() { return options.cameraMode(); }
    public RecordFpsSizeConfig getRecordFpsSize() { return options.recordSize(); }
    public PreviewAeMode getAeMode() { return options.aeMode(); }
    public PreviewAfMode getAfMode() { return options.afMode(); }
    public PreviewWbMode getWbMode() { return options.wbMode(); }
    public PreviewFlash getFlash() { return options.flash(); }
    public PreviewExposureTime getExposureTime() { return options.exposureTime(); }
    public PreviewIso getIso() { return options.iso(); }
    public PreviewWb getWb() { return options.colorTemperature(); }
    public PreviewZoom getZoom() { return options.zoom(); }
    public PreviewFloatParam getZoomParam() { return options.zoom(); }
    public PreviewStatus getPreviewStatus() { return options.previewStatus(); }
    public PreviewSize getPreviewSize() { return options.previewSize(); }
    /**
     * Falls back to the surface held in options when none has been set here.
     */
    public Surface getPreviewSurface() { return previewSurface != null ? previewSurface : options.previewSurface().get(); }

    public void setCharacteristics(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    /** A camera that failed to open falls back to the record size and rate it started with. */
    public void onOpenFailed(DeviceStatus.StatusType statusType) {
        CameraLogger.logVerbose("open failed " + statusType);
        // Both the record size and the record rate are reset together, so they stay a matching
        // pair.
        options.recordSize().reset();
        options.recordFps().reset();
    }

    /** The colour state read from the last camera no longer holds. */
    public void clearState() {
        // Besides the two flags that applyWbMode sets, the colour init state is also cleared.
        ColorUtils.setInitState(false);
        ColorUtils.pendingUpdate = false;
        ColorUtils.updating = false;
    }

    public void startPreview() {
        // Only records the status in options; this method sends no request to the camera.
        options.previewStatus().set(PreviewStatus.StatusType.PREVIEW_START);
    }

    public void stopPreview() {
        options.previewStatus().set(PreviewStatus.StatusType.PREVIEW_STOP);
    }

    public void release() {
        // Gives back this Core's permit but leaves the device status unchanged; reset also marks
        // the device closed.
        core.releaseLock();
        previewSurface = null;
    }

    /** The record frame rate: a fixed AE target range at the chosen rate. */
    public void initRecordRequest(CaptureRequest.Builder builder) {
        // E.g. 30 fps gives the range [30, 30], so auto-exposure cannot vary the frame rate while
        // recording.
        int fps = options.recordSize().get().getFps();
        builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range<>(fps, fps));
    }

    /** Stabilisation: 0 off, 1 OIS, 2 EIS, 3 both. */
    public void applyRecordRequest(CaptureRequest.Builder builder) {
        Integer stabilization = options.stabilization().get();
        // A null option is treated as 0, turning both stabilisation modes off; bit 0 drives
        // optical and bit 1 drives video stabilisation independently.
        int mode = stabilization == null ? 0 : stabilization;
        builder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, (mode & 1) != 0
                ? CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_ON : CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_OFF);
        builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, (mode & 2) != 0
                ? CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON : CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
    }

    /** Exposure, focus, flash, white balance, zoom and noise reduction as chosen. */
    public void applyPreviewRequest(CaptureRequest.Builder builder) {
        PreviewAeMode.AeMode aeMode = options.aeMode().get();
        // Manual exposure: ISO and exposure time are sent only when set; when unset, the builder
        // keeps whatever value it already holds.
        if (aeMode == PreviewAeMode.AeMode.AE_OFF) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_OFF);
            if (options.iso().get() != null) {
                builder.set(CaptureRequest.SENSOR_SENSITIVITY, options.iso().get());
            }
            if (options.exposureTime().get() != null) {
                builder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, options.exposureTime().get());
            }
        } else {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON);
            // AE_LOCK keeps auto-exposure on but frozen; every other auto mode sends the lock as
            // false, and compensation is sent only on this path.
            builder.set(CaptureRequest.CONTROL_AE_LOCK, aeMode == PreviewAeMode.AeMode.AE_LOCK);
            builder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, options.aeCompensation().get());
        }

        PreviewAfMode.AfMode afMode = options.afMode().get();
        // Manual focus sends a distance only when one is set; an AF mode not listed in this chain
        // leaves CONTROL_AF_MODE as the builder had it.
        if (afMode == PreviewAfMode.AfMode.AF_OFF) {
            builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_OFF);
            if (options.focusDistance().get() != null) {
                builder.set(CaptureRequest.LENS_FOCUS_DISTANCE, options.focusDistance().get());
            }
        } else if (afMode == PreviewAfMode.AfMode.AF_AUTO) {
            builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_AUTO);
        } else if (afMode == PreviewAfMode.AfMode.AF_MACRO) {
            builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_MACRO);
        } else if (afMode == PreviewAfMode.AfMode.AF_CONTINUE_PICTURE) {
            builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        } else if (afMode == PreviewAfMode.AfMode.AF_CONTINUE_VIDEO) {
            builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
        }

        // Called after the AF mode is chosen, so the touched region goes with whichever mode was
        // set.
        applyFocusArea(builder);

        PreviewFlash.FlashType flash = options.flash().get();
        // Torch works in any AE mode, but ON and AUTO flash overwrite the CONTROL_AE_MODE set
        // above and so need AE on; with AE off they fall through to FLASH_MODE_OFF.
        if (flash == PreviewFlash.FlashType.FLASH_TORCH) {
            builder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH);
        } else if (aeMode != PreviewAeMode.AeMode.AE_OFF && flash == PreviewFlash.FlashType.FLASH_ON) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
        } else if (aeMode != PreviewAeMode.AeMode.AE_OFF && flash == PreviewFlash.FlashType.FLASH_AUTO) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH);
        } else {
            builder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF);
        }

        applyWbMode(builder, options.wbMode().get());
        applyZoom(builder);

        // When the option is null, the builder's noise reduction is left untouched.
        Boolean noiseReduction = options.noiseReduction().get();
        if (noiseReduction != null) {
            builder.set(CaptureRequest.NOISE_REDUCTION_MODE, noiseReduction
                    ? CameraMetadata.NOISE_REDUCTION_MODE_HIGH_QUALITY : CameraMetadata.NOISE_REDUCTION_MODE_OFF);
        }
    }

    /**
     * The point touched on the preview (0..1 across the sensor) is where the camera focuses and
     * meters: a square of a tenth of the sensor's shorter side around it, kept on the sensor.
     */
    public void applyFocusArea(CaptureRequest.Builder builder) {
        PointF area = options.focusArea().get();
        Rect active = characteristics == null ? null : characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (area == null || active == null) {
            return;
        }
        // E.g. a 4000x3000 array gives half = 150 (a 300-px square); a touch at (0.99, 0.5) gives
        // x = 3960, clamped to 3850, and y = 1500, so the region is (3700, 1350, 300, 300).
        int half = Math.min(active.width(), active.height()) / 20;
        int x = Math.max(half, Math.min(active.width() - half, Math.round(area.x * active.width())));
        int y = Math.max(half, Math.min(active.height() - half, Math.round(area.y * active.height())));
        // The same single region, at full weight, drives both focus and metering.
        MeteringRectangle[] regions = {new MeteringRectangle(x - half, y - half, 2 * half, 2 * half, MeteringRectangle.METERING_WEIGHT_MAX)};
        builder.set(CaptureRequest.CONTROL_AF_REGIONS, regions);
        builder.set(CaptureRequest.CONTROL_AE_REGIONS, regions);
    }

    /**
     * Zoom type 2 sends the ratio; otherwise the sensor's active array is cropped around its
     * centre by the zoom.
     */
    public void applyZoom(CaptureRequest.Builder builder) {
        PreviewZoom zoom = options.zoom();
        float ratio = zoom.get() == null ? 1f : zoom.get();
        // CONTROL_ZOOM_RATIO only exists from API 30, so type 2 on an older device takes the crop
        // path instead.
        if (zoom.zoomType == 2 && Build.VERSION.SDK_INT >= 30) {
            builder.set(CaptureRequest.CONTROL_ZOOM_RATIO, ratio);
        } else if (characteristics != null && ratio > 1f) {
            Rect active = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            if (active != null) {
                // E.g. a 4000x3000 array at 2x gives 2000x1500 with left 1000 and top 750, i.e.
                // Rect(1000, 750, 3000, 2250).
                int width = (int) (active.width() / ratio);
                int height = (int) (active.height() / ratio);
                int left = (active.width() - width) / 2;
                int top = (active.height() - height) / 2;
                builder.set(CaptureRequest.SCALER_CROP_REGION, new Rect(left, top, left + width, top + height));
            }
        }
    }

    /**
     * Sends the white balance mode. With it off, the gains of the chosen colour temperature go with
     * the camera's own last colour transform.
     */
    public void applyWbMode(CaptureRequest.Builder builder, PreviewWbMode.WbMode wbMode) {
        // A mode missing from the table, or a null builder, changes nothing.
        Integer mode = awbModeValues.get(wbMode);
        if (builder == null || mode == null) {
            return;
        }
        builder.set(CaptureRequest.CONTROL_AWB_MODE, mode);
        // A temperature of 0 or below sends the AWB mode only, without manual gains.
        int temperature = options.colorTemperature().getTemperature();
        if (wbMode == PreviewWbMode.WbMode.AWB_MODE_OFF && temperature > 0) {
            double blueToRed = ColorUtils.whiteBlueToRed(temperature);
            // Gains that bring this temperature's white back to grey, green kept at 1.
            float red = (float) Math.sqrt(blueToRed);
            // The blue gain is the reciprocal of the red gain, e.g. a ratio of 4 gives red 2 and
            // blue 0.5.
            float blue = (float) (1 / Math.sqrt(blueToRed));
            builder.set(CaptureRequest.COLOR_CORRECTION_MODE, CameraMetadata.COLOR_CORRECTION_MODE_TRANSFORM_MATRIX);
            builder.set(CaptureRequest.COLOR_CORRECTION_GAINS, new RggbChannelVector(red, 1f, 1f, blue));
            // When no transform has been read yet, only the gains are sent.
            if (ColorUtils.colorTransform != null) {
                builder.set(CaptureRequest.COLOR_CORRECTION_TRANSFORM, ColorUtils.colorTransform);
            }
            // Both flags change only on this manual path; clearState sets both back to false.
            ColorUtils.pendingUpdate = false;
            ColorUtils.updating = true;
        }
    }
}
