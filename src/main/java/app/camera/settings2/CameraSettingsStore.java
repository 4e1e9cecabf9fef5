/*
 * Holds the camera settings currently in effect as plain fields, mirrored by LiveData objects that
 * observers watch. Value setters always write the field. When immediate is true they also pass the
 * value to LiveDataUtils.setValueIfChanged, and when persist is true they save it to the
 * CameraSettings repository. Support-list setters update their field and publish it. All of them
 * except setSupportResolutions do this unconditionally. The interface getters read the plain
 * fields, so they can be ahead of the LiveData when a setter ran with immediate set to false.
 */
package app.camera.settings2;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.util.ui.LiveDataUtils;

import com.dorratec.camplus.ui.camera.CameraConfig.CaptureMode;
import com.dorratec.camplus.ui.camera.CameraConfig.DelayInterval;
import com.dorratec.camplus.ui.camera.CameraConfig.Fps;
import com.dorratec.camplus.ui.camera.CameraConfig.Lens;
import com.dorratec.camplus.ui.camera.CameraConfig.Resolution;
import com.dorratec.camplus.ui.camera.CameraConfig.SlowTimes;
import com.dorratec.camplus.ui.camera.CameraSettings;

import java.util.List;

public class CameraSettingsStore implements CameraSettingsState {

    /**
     * Only setters that take a persist flag write here, and only when that flag is true. The
     * support lists, outFps, captureFps and requestedFps are never saved through it.
     */
    public CameraSettings repository = CameraSettings.SingletonHolder.getInstance();

    /**
     * Each support list pairs an option with a Boolean flag. The plain fields are what the
     * get...Supports methods return, and the matching ...Live fields carry the same lists to
     * observers.
     */
    public List<Pair<Lens, Boolean>> supportLenses;
    public Lens lens;
    /**
     * Starts at 1080P, so getResolution has a value before any setResolution call. Lens and
     * captureMode stay null until they are set.
     */
    public Resolution resolution = Resolution.Resolution_1080P;
    public List<Pair<Resolution, Boolean>> supportResolutions;
    /**
     * outFps and captureFps both start at 30. Their LiveData mirrors stay empty until a setter
     * runs with immediate set to true.
     */
    public int outFps = 30;
    /**
     * Null means no fps has been requested. This value is returned by getSlowCaptureFps and has no
     * LiveData counterpart, so changes reach no observer.
     */
    @Nullable
    public Double requestedFps;

    public double captureFps = 30;
    public List<Pair<DelayInterval, Boolean>> supportDelayIntervals;
    public List<Pair<Fps, Boolean>> supportFps;
    public List<Pair<CaptureMode, Boolean>> supportCaptureModes;
    public CaptureMode captureMode;
    public List<Pair<SlowTimes, Boolean>> supportSlowTimes;

    public final MutableLiveData<List<Pair<Lens, Boolean>>> supportLensesLive = new MutableLiveData<>();
    /**
     * A MediatorLiveData, but this class adds no sources to it. setLens is the only method here
     * that writes it.
     */
    public final MediatorLiveData<Lens> lensLive = new MediatorLiveData<>();
    public final MutableLiveData<List<Pair<Resolution, Boolean>>> supportResolutionsLive = new MutableLiveData<>();
    public final MutableLiveData<Resolution> resolutionLive = new MutableLiveData<>();
    public final MutableLiveData<Double> captureFpsLive = new MutableLiveData<>();
    public final MutableLiveData<Integer> outFpsLive = new MutableLiveData<>();

    public final MutableLiveData<List<Pair<CaptureMode, Boolean>>> supportCaptureModesLive = new MutableLiveData<>();
    public final MutableLiveData<CaptureMode> captureModeLive = new MutableLiveData<>();
    public final MutableLiveData<List<Pair<Fps, Boolean>>> supportFpsLive = new MutableLiveData<>();
    /**
     * fpsLive, slowTimesLive and delayIntervalLive have no plain field beside them. Their latest
     * value exists only in the LiveData and, if persisted, in the repository.
     */
    public final MutableLiveData<Fps> fpsLive = new MutableLiveData<>();

    public final MutableLiveData<List<Pair<SlowTimes, Boolean>>> supportSlowTimesLive = new MutableLiveData<>();
    public final MutableLiveData<SlowTimes> slowTimesLive = new MutableLiveData<>();

    public final MutableLiveData<List<Pair<DelayInterval, Boolean>>> supportDelayIntervalsLive = new MutableLiveData<>();
    public final MutableLiveData<DelayInterval> delayIntervalLive = new MutableLiveData<>();

    @Override
    public int getOutFps() {
        return outFps;
    }

    @Nullable
    @Override
    public Double getSlowCaptureFps() {
        // Returns requestedFps, which may be null, under the slow-capture name the interface uses.
        return requestedFps;
    }

    @Override
    public MutableLiveData<CaptureMode> captureModeLive() {
        return captureModeLive;
    }

    @Override
    public MutableLiveData<DelayInterval> delayIntervalLive() {
        return delayIntervalLive;
    }

    @Override
    public MutableLiveData<Fps> fpsLive() {
        return fpsLive;
    }

    @Override
    public MutableLiveData<Double> captureFpsLive() {
        return captureFpsLive;
    }

    @Override
    public MutableLiveData<Integer> outFpsLive() {
        return outFpsLive;
    }

    @Override
    public MutableLiveData<Resolution> resolutionLive() {
        return resolutionLive;
    }

    @Override
    public MutableLiveData<SlowTimes> slowTimesLive() {
        return slowTimesLive;
    }

    @Override
    public MutableLiveData<List<Pair<CaptureMode, Boolean>>> captureModeSupportsLive() {
        return supportCaptureModesLive;
    }

    @Override
    public MutableLiveData<List<Pair<DelayInterval, Boolean>>> delayIntervalSupportsLive() {
        return supportDelayIntervalsLive;
    }

    @Override
    public MutableLiveData<List<Pair<Fps, Boolean>>> fpsSupportsLive() {
        return supportFpsLive;
    }

    @Override
    public MutableLiveData<List<Pair<Lens, Boolean>>> lensSupportsLive() {
        return supportLensesLive;
    }

    @Override
    public MutableLiveData<List<Pair<SlowTimes, Boolean>>> slowSupportsLive() {
        return supportSlowTimesLive;
    }

    /**
     * The getters return the plain fields. After a setter call with immediate set to false, a
     * getter already reports the new value while the LiveData still holds the old one.
     */
    @Override
    public CaptureMode getCaptureMode() {
        return captureMode;
    }

    @Override
    public double getCaptureFps() {
        return captureFps;
    }

    @Override
    public Lens getLens() {
        return lens;
    }

    @Override
    public Resolution getResolution() {
        return resolution;
    }

    @Override
    public List<Pair<Lens, Boolean>> getLensSupports() {
        return supportLenses;
    }

    @Override
    public List<Pair<Resolution, Boolean>> getResolutionSupports() {
        return supportResolutions;
    }

    @Override
    public LiveData<List<Pair<Resolution, Boolean>>> resolutionSupportsLive() {
        return supportResolutionsLive;
    }

    @Override
    public List<Pair<CaptureMode, Boolean>> getCaptureModeSupports() {
        return supportCaptureModes;
    }

    @Override
    public List<Pair<Fps, Boolean>> getFpsSupports() {
        return supportFps;
    }

    @Override
    public List<Pair<SlowTimes, Boolean>> getSlowSupports() {
        return supportSlowTimes;
    }

    @Override
    public List<Pair<DelayInterval, Boolean>> getDelayIntervalSupports() {
        return supportDelayIntervals;
    }

    /**
     * The field always changes. For example, setCaptureFps(60, false) makes getCaptureFps return
     * 60 while captureFpsLive keeps its earlier value.
     */
    public void setCaptureFps(double captureFps, boolean immediate) {
        this.captureFps = captureFps;
        if (immediate) {
            LiveDataUtils.setValueIfChanged(captureFpsLive, captureFps);
        }
    }

    /**
     * Publishes before persisting, which is the reverse of setLens and setResolution. With both
     * flags false, only the field changes.
     */
    public void setCaptureMode(CaptureMode captureMode, boolean immediate, boolean persist) {
        this.captureMode = captureMode;
        if (immediate)
            LiveDataUtils.setValueIfChanged(captureModeLive, captureMode);
        if (persist)
            repository.setCaptureMode(captureMode);
    }

    /**
     * Stores nothing in a field. With both flags false the call has no effect.
     */
    public void setDelayInterval(DelayInterval delayInterval, boolean immediate, boolean persist) {
        if (immediate)
            LiveDataUtils.setValueIfChanged(delayIntervalLive, delayInterval);
        if (persist)
            repository.setDelayInterval(delayInterval);
    }

    /**
     * Persists before publishing. If lensLive dispatches synchronously, its observers find the
     * repository already holding the new lens.
     */
    public void setLens(Lens lens, boolean immediate, boolean persist) {
        this.lens = lens;
        if (persist)
            repository.setLens(lens);
        if (immediate)
            LiveDataUtils.setValueIfChanged(lensLive, lens);
    }

    /**
     * Like setDelayInterval and setSlowTimes, this keeps no field copy. The value survives only in
     * fpsLive or in the repository.
     */
    public void setFps(Fps fps, boolean immediate, boolean persist) {
        if (immediate)
            LiveDataUtils.setValueIfChanged(fpsLive, fps);
        if (persist)
            repository.setFps(fps);
    }

    /**
     * Has no persist flag. The output fps is kept only in this object and in outFpsLive.
     */
    public void setOutFps(int fps, boolean immediate) {
        this.outFps = fps;
        if (immediate) {
            LiveDataUtils.setValueIfChanged(outFpsLive, fps);
        }
    }

    public void setResolution(Resolution resolution, boolean immediate, boolean persist) {
        this.resolution = resolution;
        if (persist)
            repository.setResolution(resolution);
        if (immediate) {
            LiveDataUtils.setValueIfChanged(resolutionLive, resolution);
        }
    }

    /**
     * This is the only support-list setter with an immediate flag. The other support-list setters
     * always publish.
     */
    public void setSupportResolutions(List<Pair<Resolution, Boolean>> resolutionBooleanPairs, boolean immediate) {
        this.supportResolutions = resolutionBooleanPairs;
        if (immediate) {
            LiveDataUtils.setValueIfChanged(supportResolutionsLive, resolutionBooleanPairs);
        }
    }

    public void setRequestedFps(Double requestedFps) {
        this.requestedFps = requestedFps;
    }

    public void setSlowTimes(SlowTimes slowTimes, boolean immediate, boolean persist) {
        if (immediate)
            LiveDataUtils.setValueIfChanged(slowTimesLive, slowTimes);
        if (persist)
            repository.setSlowTimes(slowTimes);
    }

    /**
     * Always publishes. There is no immediate or persist flag, so the list reaches observers on
     * every call.
     */
    public void setSupportCaptureModes(List<Pair<CaptureMode, Boolean>> supportList) {
        this.supportCaptureModes = supportList;
        LiveDataUtils.setValueIfChanged(supportCaptureModesLive, supportList);
    }

    public void setSupportDelayIntervals(List<Pair<DelayInterval, Boolean>> supportList) {
        this.supportDelayIntervals = supportList;
        LiveDataUtils.setValueIfChanged(supportDelayIntervalsLive, supportList);
    }

    public void setSupportFps(List<Pair<Fps, Boolean>> supportFps) {
        this.supportFps = supportFps;
        LiveDataUtils.setValueIfChanged(supportFpsLive, supportFps);
    }

    public void setSupportLenses(List<Pair<Lens, Boolean>> supportLenses) {
        this.supportLenses = supportLenses;
        LiveDataUtils.setValueIfChanged(supportLensesLive, supportLenses);
    }

    public void setSupportSlowTimes(List<Pair<SlowTimes, Boolean>> supportSlowTimes) {
        this.supportSlowTimes = supportSlowTimes;
        LiveDataUtils.setValueIfChanged(supportSlowTimesLive, supportSlowTimes);
    }

    @Override
    public MediatorLiveData<Lens> lensLive() {
        return lensLive;
    }
}
