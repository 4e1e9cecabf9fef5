/*
 * Holds every control of one camera session and keeps the lens-dependent ones in step with the
 * chosen lens. Each option stores what the camera reported under its LensType, and its getter or
 * range looks up the entry of lensId's current value through forLens or selectRange, so a lens
 * switch changes what the controls offer without rewriting them. LensId.set also pushes the new
 * lens into the record-size and dynamic-range controls, which keep their own per-lens selection.
 * The constructor seeds the starting values, and the proxy handler and recorder surface are made
 * on first request.
 */
package v4;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.ArrayMap;
import android.util.Range;
import android.util.Size;
import android.view.Surface;
import com.dorratec.camera.parameter.device.DeviceStatus;

import com.dorratec.camera.parameter.camera.CameraMode;
import com.dorratec.camera.parameter.preview.PreviewAeMode;
import com.dorratec.camera.parameter.preview.PreviewAfMode;
import com.dorratec.camera.parameter.preview.PreviewExposureTime;
import com.dorratec.camera.parameter.preview.PreviewFlash;
import com.dorratec.camera.parameter.preview.PreviewFloatParam;
import com.dorratec.camera.parameter.preview.PreviewId;
import com.dorratec.camera.parameter.preview.PreviewId.LensType;
import com.dorratec.camera.parameter.preview.PreviewIso;
import com.dorratec.camera.parameter.preview.PreviewStatus;
import com.dorratec.camera.parameter.preview.PreviewWb;
import com.dorratec.camera.parameter.preview.PreviewWbMode;
import com.dorratec.camera.parameter.preview.PreviewZoom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.camera.preview.FaceDetect;
import app.camera.preview.PreviewSize;
import app.capture.control.FrameRateControl;
import app.capture.control.RecordBitRateControl;
import app.capture.control.RecordFpsSizeConfig;
import app.capture.control.RecorderSurface;
import control.ControlBase;
import control.ListControlBase;
import control.ParamLiveData;

/**
 * Every camera parameter of one camera session. What the camera supports is kept per lens (the
 * session fills it in for each lens it finds); the values offered are those of the lens chosen in
 * lensId.
 */
public class CameraOptions {

    /** A choice among the values the chosen lens offers. */
    public class LensChoice<T> extends ListControlBase<T> {
        /**
         * One list per lens; a later setSupported for the same lens replaces the earlier list.
         */
        public final ArrayMap<LensType, List<T>> lensValues = new ArrayMap<>();

        /**
         * Lenses can be reported in any order; nothing is applied at once, because getValues
         * always looks up the chosen lens.
         */
        public void setSupported(List<T> values, LensType lensType) {
            lensValues.put(lensType, values);
        }

        @Override
        public List<T> getValues() {
            // Looks up the lens chosen at call time, so the result follows lensId.set without any
            // refresh.
            return forLens(lensValues);
        }
    }

    <T> List<T> forLens(Map<LensType, List<T>> lensValues) {
        // Returns the stored list itself, not a copy. Example: for a lens with no stored list, or
        // no lens chosen yet, a new empty list comes back; it is not stored, so adding to it
        // changes nothing.
        List<T> values = lensValues.get(lensId.get());
        return values == null ? new ArrayList<>() : values;
    }

    /**
     * The mode, AE, AF, flash and WB options repeat LensChoice's per-lens lists on their own base
     * types; each getValues follows the chosen lens through forLens.
     */
    public class ModeOption extends CameraMode {
        public final ArrayMap<LensType, List<ModeType>> lensValues = new ArrayMap<>();

        public void setSupported(List<ModeType> values, LensType lensType) {
            lensValues.put(lensType, values);
        }

        @Override
        public List<ModeType> getValues() {
            return forLens(lensValues);
        }
    }

    /**
     * Like ModeOption, but for AE modes; a lens with no reported list offers none.
     */
    public class AeModeOption extends PreviewAeMode {
        public final ArrayMap<LensType, List<PreviewAeMode.AeMode>> lensValues = new ArrayMap<>();

        public void setSupported(List<PreviewAeMode.AeMode> values, LensType lensType) {
            lensValues.put(lensType, values);
        }

        @Override
        public List<PreviewAeMode.AeMode> getValues() {
            return forLens(lensValues);
        }
    }

    public class AfModeOption extends PreviewAfMode {
        public final ArrayMap<LensType, List<PreviewAfMode.AfMode>> lensValues = new ArrayMap<>();

        public void setSupported(List<PreviewAfMode.AfMode> values, LensType lensType) {
            lensValues.put(lensType, values);
        }

        @Override
        public List<PreviewAfMode.AfMode> getValues() {
            return forLens(lensValues);
        }
    }

    public class FlashOption extends PreviewFlash {
        public final ArrayMap<LensType, List<FlashType>> lensValues = new ArrayMap<>();

        public void setSupported(List<FlashType> values, LensType lensType) {
            lensValues.put(lensType, values);
        }

        @Override
        public List<FlashType> getValues() {
            return forLens(lensValues);
        }
    }

    public class WbModeOption extends PreviewWbMode {
        public final ArrayMap<LensType, List<PreviewWbMode.WbMode>> lensValues = new ArrayMap<>();

        public void setSupported(List<PreviewWbMode.WbMode> values, LensType lensType) {
            lensValues.put(lensType, values);
        }

        @Override
        public List<PreviewWbMode.WbMode> getValues() {
            return forLens(lensValues);
        }
    }

    /** One number the camera reports for each lens (hardware level, sensor orientation). */
    public class LensValue extends ControlBase<Integer> {
        /**
         * One number per lens; get gives null for a lens that never reported one.
         */
        public final ArrayMap<LensType, Integer> lensValues = new ArrayMap<>();

        public void setForLens(int value, LensType lensType) {
            lensValues.put(lensType, value);
        }

        @Override
        public Integer get() {
            return lensValues.get(lensId.get());
        }
    }

    /** Keeps a range for each lens; the chosen lens's range bounds the values set. */
    static <T extends Comparable<? super T>> void selectRange(ParamLiveData<T> param, Map<LensType, Range<T>> ranges, LensType lensType) {
        // For a lens with no stored range this passes null to setRange.
        param.setRange(ranges.get(lensType));
    }

    public class Iso extends PreviewIso {

        /**
         * Only the chosen lens's range is applied at once; ranges of the other lenses wait in
         * lensRanges until a setter runs with that lens chosen.
         */
        public void setSupported(Range<Integer> range, LensType lensType) {
            lensRanges.put(lensType, range);
            if (lensType == lensId.get()) selectRange(this, lensRanges, lensType);
        }

        public void setIso(int iso) {
            // The range is reselected before each set, so a value set after a lens switch meets
            // the new lens's range rather than the one applied last.
            selectRange(this, lensRanges, lensId.get());
            set(iso);
        }
    }

    public class ExposureTime extends PreviewExposureTime {

        public void setSupported(Range<Long> range, LensType lensType) {
            lensRanges.put(lensType, range);
            if (lensType == lensId.get()) selectRange(this, lensRanges, lensType);
        }

        public void setTime(long time) {
            // As setIso: the chosen lens's exposure-time range is applied before the time is set.
            selectRange(this, lensRanges, lensId.get());
            set(time);
        }
    }

    public class FocusDistance extends PreviewFloatParam {

        public void setSupported(Range<Float> range, LensType lensType) {
            lensRanges.put(lensType, range);
            if (lensType == lensId.get()) selectRange(this, lensRanges, lensType);
        }

        public void setDistance(float distance) {
            // Same reselect-then-set order as setIso, using the focus-distance ranges.
            selectRange(this, lensRanges, lensId.get());
            set(distance);
        }
    }

    public class ColorTemperature extends PreviewWb {

        public void setSupported(Range<Integer> range, LensType lensType) {
            lensRanges.put(lensType, range);
            if (lensType == lensId.get()) selectRange(this, lensRanges, lensType);
        }

        /** -1 while no temperature is set. */
        public int getTemperature() {
            Integer value = get();
            return value == null ? -1 : value;
        }

        public void setTemperature(int temperature) {
            // Applies the chosen lens's temperature range before setting, as setIso does.
            selectRange(this, lensRanges, lensId.get());
            set(temperature);
        }
    }

    /** Exposure compensation in steps; the step (in EV) of each lens is kept with its range. */
    public class AeCompensation extends ParamLiveData<Integer> {
        public final ArrayMap<LensType, Float> lensSteps = new ArrayMap<>();

        /**
         * The step is stored for every lens; the range is applied only when the lens is the chosen
         * one.
         */
        public void setSupported(Range<Integer> range, float step, LensType lensType) {
            lensRanges.put(lensType, range);
            if (lensType == lensId.get()) selectRange(this, lensRanges, lensType);
            lensSteps.put(lensType, step);
        }

        @Override
        public void set(Integer value) {
            // This type overrides set itself, so every call to set goes through the chosen lens's
            // range; the constructor's direct write to value does not.
            selectRange(this, lensRanges, lensId.get());
            super.set(value);
        }
    }

    public class DynamicRange extends FrameRateControl {
        public void setSupported(List<Long> values, LensType lensType) {
            putLensValues(values, lensType);
            // The lens is chosen before its lists are read: the chosen lens's list takes effect now.
            if (lensType == lensId.get()) selectLens(lensType);
        }
    }

    public class RecordSize extends RecordFpsSizeConfig {
        public RecordSize(Context context) {
            super(context);
        }

        /**
         * Sizes and frame-rate ranges are stored per lens in the base config; like DynamicRange,
         * each call reselects the lens only when the data belongs to the chosen one.
         */
        public void setSupportedSizes(List<FpsSizeCase> sizes, LensType lensType) {
            addRecordSizeList(sizes, lensType);
            if (lensType == lensId.get()) selectLens(lensType);
        }

        public void setSupportedFpsRanges(ArrayMap<Size, List<Range<Integer>>> ranges, LensType lensType) {
            addSizeRangeMap(ranges, lensType);
            if (lensType == lensId.get()) selectLens(lensType);
        }

        public List<FpsSizeCase> getSupportedSizes() {
            // Returns the base config's fpsSizeCases field itself, not a copy.
            return fpsSizeCases;
        }
    }

    /** The chosen lens, among the lenses the phone has; the per-lens lists follow it. */
    public class LensId extends PreviewId {
        /**
         * Example: with lenses [A, B] and B chosen, B stays; with C chosen or none, set(A) runs
         * and the record-size and dynamic-range controls switch to A. An empty list changes the
         * offered values but keeps the old choice.
         */
        public void setLensList(List<LensType> lenses) {
            setValues(lenses);
            if (!lenses.isEmpty() && (get() == null || !lenses.contains(get()))) {
                set(lenses.get(0));
            }
        }

        @Override
        public void set(LensType lensType) {
            // The new lens is stored before the two controls switch. The ranged params (ISO,
            // exposure, focus, temperature, compensation) are not reselected here; they take the
            // new lens's range on their next set.
            super.set(lensType);
            recordSize.selectLens(lensType);
            dynamicRange.selectLens(lensType);
        }
    }

    /** The self-timer: its duration and whether it runs. */
    public static class Timer extends ControlBase<Integer> {
        /**
         * A plain field; setState notifies observers after the change so watchers of the timer see
         * the new state.
         */
        public int state;

        public void setState(int state) {
            this.state = state;
            notifyChanged();
        }
    }

    public static class Tint extends ControlBase<Integer> {
        /** 0 while no tint is set. */
        public int getLevel() {
            Integer value = get();
            return value == null ? 0 : value;
        }

        public void setLevel(int level) {
            set(level);
        }
    }

    public static class RecordDuration extends ControlBase<Long> {
        public void setDuration(long duration) {
            set(duration);
        }
    }

    /**
     * recordSize is the one option made in the constructor, as it needs the context; the other
     * fields are built by their initializers.
     */
    final LensId lensId = new LensId();
    final RecordSize recordSize;
    final DynamicRange dynamicRange = new DynamicRange();
    final ModeOption cameraMode = new ModeOption();
    final AeModeOption aeMode = new AeModeOption();
    final AfModeOption afMode = new AfModeOption();
    final FlashOption flash = new FlashOption();
    final WbModeOption wbMode = new WbModeOption();
    /**
     * Integer stabilization choices per lens, started at 0 by the constructor.
     */
    final LensChoice<Integer> stabilization = new LensChoice<>();
    /**
     * Frame-rate ranges offered per lens.
     */
    final LensChoice<Range<Integer>> fpsRanges = new LensChoice<>();
    /**
     * Looked up for the chosen lens, like the per-lens lists.
     */
    final LensValue hardwareLevel = new LensValue();
    final LensValue sensorOrientation = new LensValue();
    final AeCompensation aeCompensation = new AeCompensation();
    final Iso iso = new Iso();
    final ExposureTime exposureTime = new ExposureTime();
    final FocusDistance focusDistance = new FocusDistance();
    final ColorTemperature colorTemperature = new ColorTemperature();
    final PreviewZoom zoom = new PreviewZoom();
    final PreviewStatus previewStatus = new PreviewStatus();
    /**
     * previewSize and pictureSize are two separate instances of the same type.
     */
    final PreviewSize previewSize = new PreviewSize();
    final PreviewSize pictureSize = new PreviewSize();
    final ControlBase<PointF> focusArea = new ControlBase<>();
    final ControlBase<Boolean> noiseReduction = new ControlBase<>();
    final ControlBase<Integer> pictureFormat = new ControlBase<>();
    final ControlBase<Integer> pictureQuality = new ControlBase<>();
    final ControlBase<Integer> videoEncoder = new ControlBase<>();
    final ControlBase<Integer> audioSource = new ControlBase<>();
    final ControlBase<Integer> timeLapseSpeed = new ControlBase<>();
    final ControlBase<Integer> timeLapseInterval = new ControlBase<>();
    final ControlBase<Integer> storyTemplate = new ControlBase<>();
    final ControlBase<Integer> slowMotionSpeed = new ControlBase<>();
    final RecordBitRateControl videoBitrate = new RecordBitRateControl();
    final ControlBase<Integer> recordFps = new ControlBase<>();
    final Timer timer = new Timer();
    final Tint tint = new Tint();
    final RecordDuration recordDuration = new RecordDuration();
    /** Shared by every mode the session opens, so the screen watches one status and one surface. */
    final DeviceStatus deviceStatus = new DeviceStatus();
    final ControlBase<Surface> previewSurface = new ControlBase<>();
    final FaceDetect faceDetect = new FaceDetect();
    /**
     * Stays null until recorderSurface() first runs.
     */
    RecorderSurface recorderSurface;
    /** Extra modules by id, for getModule. */
    final ArrayMap<Integer, ControlBase<?>> modules = new ArrayMap<>();
    /**
     * Null until proxyHandler() first runs.
     */
    Handler proxyHandler;
    final Context context;

    public CameraOptions(Context context) {
        // Built first, because recordFps's starting value is read from it below.
        recordSize = new RecordSize(context);
        this.context = context;
        // Writing value directly bypasses set, so AeCompensation's range selection does not run at
        // construction.
        aeCompensation.value = 0;
        // Starts recordFps at the frame rate of the record size's initial choice, so
        // recordSize.get() has to hold a case here.
        recordFps.value = recordSize.get().getFps();
        // The session compares each request with the current value before it takes it: the
        // values start at the camera's defaults, or at -1 (none chosen) where a request sets them.
        // a step of the ISO ruler (CameraConfig.ISO), until a result or a request gives another
        iso.value = 100;
        // a step of the shutter ruler (CameraConfig.SEC, 1/100 s), until a result or a request gives another
        exposureTime.value = 10000000L;
        // Focus distance starts at 0 and zoom at 1, the camera's defaults.
        focusDistance.value = 0f;
        zoom.value = 1f;
        // a step of the WB ruler (CameraConfig.c), until a result or a request gives another
        colorTemperature.value = 4000;
        // stabilization starts at 0, while the request-set values below start at -1.
        stabilization.value = 0;
        pictureFormat.value = -1;
        pictureQuality.value = -1;
        videoEncoder.value = -1;
        audioSource.value = -1;
        timeLapseSpeed.value = -1;
        timeLapseInterval.value = -1;
        storyTemplate.value = -1;
        slowMotionSpeed.value = -1;
        videoBitrate.value = -1;
    }

    /**
     * Each accessor returns the field itself, so callers share the very control objects the
     * session updates.
     */
    public LensId lensId() { return lensId; }
    public RecordSize recordSize() { return recordSize; }
    public DynamicRange dynamicRange() { return dynamicRange; }
    public ModeOption cameraMode() { return cameraMode; }
    public AeModeOption aeMode() { return aeMode; }
    public AfModeOption afMode() { return afMode; }
    public FlashOption flash() { return flash; }
    public WbModeOption wbMode() { return wbMode; }
    public LensChoice<Integer> stabilization() { return stabilization; }
    public LensChoice<Range<Integer>> fpsRanges() { return fpsRanges; }
    public LensValue hardwareLevel() { return hardwareLevel; }
    public LensValue sensorOrientation() { return sensorOrientation; }
    public AeCompensation aeCompensation() { return aeCompensation; }
    public Iso iso() { return iso; }
    public ExposureTime exposureTime() { return exposureTime; }
    public FocusDistance focusDistance() { return focusDistance; }
    public ColorTemperature colorTemperature() { return colorTemperature; }
    public PreviewZoom zoom() { return zoom; }
    public PreviewStatus previewStatus() { return previewStatus; }
    public PreviewSize previewSize() { return previewSize; }
    public PreviewSize pictureSize() { return pictureSize; }
    public ControlBase<PointF> focusArea() { return focusArea; }
    public ControlBase<Boolean> noiseReduction() { return noiseReduction; }
    public ControlBase<Integer> pictureFormat() { return pictureFormat; }
    public ControlBase<Integer> pictureQuality() { return pictureQuality; }
    public ControlBase<Integer> videoEncoder() { return videoEncoder; }
    public ControlBase<Integer> audioSource() { return audioSource; }
    public ControlBase<Integer> timeLapseSpeed() { return timeLapseSpeed; }
    public ControlBase<Integer> timeLapseInterval() { return timeLapseInterval; }
    public ControlBase<Integer> storyTemplate() { return storyTemplate; }
    public ControlBase<Integer> slowMotionSpeed() { return slowMotionSpeed; }
    public RecordBitRateControl videoBitrate() { return videoBitrate; }
    public ControlBase<Integer> recordFps() { return recordFps; }
    public Timer timer() { return timer; }
    public Tint tint() { return tint; }
    public RecordDuration recordDuration() { return recordDuration; }
    /**
     * Returns the map itself, not a copy, so entries put through it land in modules.
     */
    public Map<Integer, ControlBase<?>> modules() { return modules; }
    public DeviceStatus deviceStatus() { return deviceStatus; }
    public ControlBase<Surface> previewSurface() { return previewSurface; }
    /** The faces found in the preview, whichever mode runs. */
    public FaceDetect faceDetect() { return faceDetect; }
    /**
     * Synchronized, so two threads asking at once get the same surface.
     */
    public synchronized RecorderSurface recorderSurface() {
        if (recorderSurface == null) {
            recorderSurface = new RecorderSurface();
        }
        return recorderSurface;
    }
    public Context context() { return context; }

    /** The handler of the session's own camera thread, started on first use. */
    public synchronized Handler proxyHandler() {
        // The first call starts a thread named camera-proxy, and every later call gets the same
        // handler on its looper; getLooper waits until the started thread has its looper ready.
        if (proxyHandler == null) {
            HandlerThread thread = new HandlerThread("camera-proxy");
            thread.start();
            proxyHandler = new Handler(thread.getLooper());
        }
        return proxyHandler;
    }
}
