/*
 * Declares the camera settings model in two forms: LiveData streams that observers can follow, and
 * plain getters that return a synchronous snapshot. Each selectable option type (resolution, lens,
 * capture mode, fps, slow-motion factor, delay interval) comes as a list of option and Boolean
 * pairs. The view model's findSupported lookups check these lists to pick a configured option. The
 * current choice for each type has its own stream and getter.
 */
package app.camera.settings2;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;

import com.dorratec.camplus.ui.camera.CameraConfig;

import java.util.List;

/**
 * 相机状态, 结构如下:
 * <ul>
 *     <li>相机清晰度参数</li>
 *     <li>相机清晰度对应的帧率参数, 分为录制和普通帧率</li>
 *     <li>慢动作和延时摄影的输出帧率参数</li>
 *     <li>拍摄模式参数</li>
 * </ul>
 * <p>对于清晰度对应的帧率参数而言, 如果我们拍摄视频,
 * 按照普通的意义, 输入帧率和输出帧率都相同, 简单来说, 例如我们选择了30帧, 意味着
 * 相机的录制帧率为30帧, 每一秒钟输出30张变化的图片.</p>
 *
 * <p>但是对于慢动作和延时摄影而言, 这两种的输入帧率和输出帧率是不一样的, 当我们选择了一个ID, 需要从这个ID获取到具体的帧率</p>
 *
 * <ul>
 *     <li>慢动作选择的id, 对应的是指定倍数的输出帧率</li>
 *     <li>延时摄影选择的ID, 对应的是间隔时长</li>
 * </ul>
 *
 * <p>对于输出帧率, 与输入帧率的倍数关系, 在相关的枚举中定义了关系, </p>
 *
 */
public interface CameraSettingsState {
    /**
     * 拍摄模式
     *
     * @return 拍摄模式
     */
    LiveData<CameraConfig.CaptureMode> captureModeLive();

    /**
     * 可选的分辨率
     *
     * @return 可选的分辨率
     */
    LiveData<List<Pair<CameraConfig.Resolution, Boolean>>> resolutionSupportsLive();

    LiveData<List<Pair<CameraConfig.DelayInterval, Boolean>>> delayIntervalSupportsLive();

    LiveData<List<Pair<CameraConfig.SlowTimes, Boolean>>> slowSupportsLive();

    LiveData<List<Pair<CameraConfig.Fps, Boolean>>> fpsSupportsLive();

    LiveData<List<Pair<CameraConfig.Lens, Boolean>>> lensSupportsLive();

    LiveData<List<Pair<CameraConfig.CaptureMode, Boolean>>> captureModeSupportsLive();

    LiveData<CameraConfig.Resolution> resolutionLive();

    LiveData<CameraConfig.Lens> lensLive();

    /**
     * Capture fps is a Double because slow-motion and time-lapse input rates need not be whole
     * numbers; output fps, by contrast, is an Integer.
     */
    LiveData<Double> captureFpsLive();

    LiveData<Integer> outFpsLive();

    LiveData<CameraConfig.Fps> fpsLive();

    LiveData<CameraConfig.DelayInterval> delayIntervalLive();

    LiveData<CameraConfig.SlowTimes> slowTimesLive();

    CameraConfig.Lens getLens();

    /**
     * Being a primitive double, this getter cannot return null even when captureFpsLive holds no
     * value.
     */
    double getCaptureFps();

    int getOutFps();

    CameraConfig.CaptureMode getCaptureMode();

    CameraConfig.Resolution getResolution();

    /**
     * 获取输入的帧率
     * @return 输入的帧率
     */
    @Nullable
    Double getSlowCaptureFps();

    /**
     * These lists may be null before their first update, which is why the view model wraps some of
     * them in nonNullList before a lookup.
     */
    List<Pair<CameraConfig.CaptureMode, Boolean>> getCaptureModeSupports();

    List<Pair<CameraConfig.Resolution, Boolean>> getResolutionSupports();

    List<Pair<CameraConfig.Lens, Boolean>> getLensSupports();

    List<Pair<CameraConfig.Fps, Boolean>> getFpsSupports();

    List<Pair<CameraConfig.SlowTimes, Boolean>> getSlowSupports();

    List<Pair<CameraConfig.DelayInterval, Boolean>> getDelayIntervalSupports();
}
