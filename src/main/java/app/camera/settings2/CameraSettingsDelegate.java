/*
 * Lets an implementer meet the whole CameraSettingsState contract by supplying only getState().
 * Every default method forwards to the object that getState() returns at the moment of the call,
 * so results follow whichever state object is current. Observers get the state's own LiveData
 * objects, not copies or wrappers. An implementer can still override single methods, as
 * CameraSettingsViewModel does for three support streams, and those overrides win over the
 * forwarding defaults.
 */
package app.camera.settings2;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;

import com.dorratec.camplus.ui.camera.CameraConfig;

import java.util.List;

/**
 * 转接代理, 所有状态访问都转发到 getState()
 */
public interface CameraSettingsDelegate extends CameraSettingsState {

    /**
     * Called again on every forwarded access, so it must return a usable object whenever any
     * default method may run; a null here makes every default throw NullPointerException.
     */
    CameraSettingsState getState();

    /**
     * Returns the state's own stream reference, so observing it here is the same as observing the
     * state directly.
     */
    @Override
    default LiveData<Double> captureFpsLive() {
        return getState().captureFpsLive();
    }

    @Override
    default LiveData<List<Pair<CameraConfig.DelayInterval, Boolean>>> delayIntervalSupportsLive() {
        return getState().delayIntervalSupportsLive();
    }

    @Override
    default LiveData<CameraConfig.Fps> fpsLive() {
        return getState().fpsLive();
    }

    @Override
    default LiveData<CameraConfig.SlowTimes> slowTimesLive() {
        return getState().slowTimesLive();
    }

    @Override
    default LiveData<List<Pair<CameraConfig.Fps, Boolean>>> fpsSupportsLive() {
        return getState().fpsSupportsLive();
    }

    @Override
    default LiveData<List<Pair<CameraConfig.SlowTimes, Boolean>>> slowSupportsLive() {
        return getState().slowSupportsLive();
    }

    @Override
    default LiveData<List<Pair<CameraConfig.CaptureMode, Boolean>>> captureModeSupportsLive() {
        return getState().captureModeSupportsLive();
    }

    @Override
    default LiveData<CameraConfig.CaptureMode> captureModeLive() {
        return getState().captureModeLive();
    }

    @Override
    default LiveData<List<Pair<CameraConfig.Lens, Boolean>>> lensSupportsLive() {
        return getState().lensSupportsLive();
    }

    @Override
    default LiveData<Integer> outFpsLive() {
        return getState().outFpsLive();
    }

    /**
     * CameraSettingsViewModel overrides this with a combined stream that recomputes from lens,
     * mode and frame rates, so its callers see the filtered list instead of the state's raw one.
     */
    @Override
    default LiveData<List<Pair<CameraConfig.Resolution, Boolean>>> resolutionSupportsLive() {
        return getState().resolutionSupportsLive();
    }

    @Override
    default LiveData<CameraConfig.DelayInterval> delayIntervalLive() {
        return getState().delayIntervalLive();
    }

    @Override
    default LiveData<CameraConfig.Lens> lensLive() {
        return getState().lensLive();
    }

    @Override
    default LiveData<CameraConfig.Resolution> resolutionLive() {
        return getState().resolutionLive();
    }

    /**
     * Passes the state's nullable result straight through, so callers must handle null exactly as
     * they would with the state itself.
     */
    @Nullable
    @Override
    default Double getSlowCaptureFps() {
        return getState().getSlowCaptureFps();
    }

    @Override
    default CameraConfig.CaptureMode getCaptureMode() {
        return getState().getCaptureMode();
    }

    @Override
    default List<Pair<CameraConfig.DelayInterval, Boolean>> getDelayIntervalSupports() {
        return getState().getDelayIntervalSupports();
    }

    @Override
    default CameraConfig.Lens getLens() {
        return getState().getLens();
    }

    @Override
    default List<Pair<CameraConfig.SlowTimes, Boolean>> getSlowSupports() {
        return getState().getSlowSupports();
    }

    @Override
    default List<Pair<CameraConfig.CaptureMode, Boolean>> getCaptureModeSupports() {
        return getState().getCaptureModeSupports();
    }

    /**
     * Returns a primitive int, so the state's implementation must supply a value even before
     * anything is set.
     */
    @Override
    default int getOutFps() {
        return getState().getOutFps();
    }

    @Override
    default CameraConfig.Resolution getResolution() {
        return getState().getResolution();
    }

    @Override
    default List<Pair<CameraConfig.Lens, Boolean>> getLensSupports() {
        return getState().getLensSupports();
    }

    /**
     * This getter is not overridden by the view model, so it always returns the state's raw list,
     * not the filtered stream from resolutionSupportsLive.
     */
    @Override
    default List<Pair<CameraConfig.Resolution, Boolean>> getResolutionSupports() {
        return getState().getResolutionSupports();
    }

    @Override
    default List<Pair<CameraConfig.Fps, Boolean>> getFpsSupports() {
        return getState().getFpsSupports();
    }

    @Override
    default double getCaptureFps() {
        return getState().getCaptureFps();
    }
}
