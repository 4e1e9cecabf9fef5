/*
 * Keeps a camera's settings in a CameraSettingsStore and pushes chosen values to the CameraSet.
 * The settings are lens, resolution, capture and output frame rates, and capture mode with its
 * per-mode option. Camera callbacks for preview lens and record size, plus onPreviewChanged, drive
 * the refreshes. initAll seeds lens, resolution and frame rates from the camera, rebuilds each
 * support list and re-picks values saved in config2; updateAllFromSize re-derives everything that
 * depends on resolution. All support math and camera writes go through CameraSupportChecker. Three
 * support lists are exposed as combined LiveData that recompute when any of their inputs change.
 */
package app.camera.settings2;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;

import com.dorratec.android.CameraSet;
import com.dorratec.camera.parameter.preview.PreviewId;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.CameraConfig.CaptureMode;
import com.dorratec.camplus.ui.camera.CameraConfig.DelayInterval;
import com.dorratec.camplus.ui.camera.CameraConfig.Fps;
import com.dorratec.camplus.ui.camera.CameraConfig.Lens;
import com.dorratec.camplus.ui.camera.CameraConfig.Resolution;
import com.dorratec.camplus.ui.camera.CameraConfig.SlowTimes;
import com.dorratec.common.util.EnumValueUtils;

import app.capture.control.RecordFpsSizeConfig;

import app.util.ui.LiveDataLogic;

import camera.control.CameraStatusParam;

import logging.Logger2;

import crash.CrashReporter;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * cameraSet and config2 come from CameraStatusParam; config2 holds the saved choices that the
 * update and select methods look up in the current support lists.
 */
public class CameraSettingsViewModel extends CameraStatusParam implements CameraSettingsDelegate {

    /**
     * 对于相机支持条件的数值计算逻辑
     */
    public final CameraSupportChecker supportCalculator;

    /**
     * LiveData的实际存储源
     */
    public final CameraSettingsStore cameraState;

    /**
     * Not final and not set by the constructor. updateFpsSupports and updateCaptureModeSupports
     * call getValue() on it, so setSdr10OrHdrLive must run before initAll or updateAllFromSize, or
     * those throw NullPointerException.
     */
    public LiveData<Boolean> sdr10OrHdrLive;

    /**
     * Overrides the delegated stream, so observers get the list filtered by the current lens, mode
     * and frame rates rather than the store's raw list.
     */
    public final LiveData<List<Pair<Resolution, Boolean>>> resolutionSupports;

    public final LiveData<List<Pair<Lens, Boolean>>> lensSupports;

    public final LiveData<List<Pair<CaptureMode, Boolean>>> captureModeSupports;

    /**
     * 标记镜头是否是第一次选择，如果是第一次打开就根据配置选择
     */
    public boolean firstLens = true;

    /**
     * supportCalculator and cameraState are assigned before the combined streams are built,
     * because every supplier reads both fields whenever it runs.
     */
    public CameraSettingsViewModel(CameraSet cameraSet) {
        super(cameraSet);
        this.supportCalculator = new CameraSupportChecker();
        this.cameraState = new CameraSettingsStore();

        // 每个支持列表在其依赖的参数变化时重新计算
        resolutionSupports = LiveDataLogic.combineSupplierDefault(null,
                this::computeResolutionSupports,
                cameraState.resolutionSupportsLive(), cameraState.lensLive(),
                cameraState.captureModeLive(), cameraState.captureFpsLive(), cameraState.outFpsLive());

        // Lens availability depends on the current resolution rather than on the lens itself,
        // mirroring how resolution availability depends on the lens.
        lensSupports = LiveDataLogic.combineSupplierDefault(null,
                this::computeLensSupports,
                cameraState.lensSupportsLive(), cameraState.resolutionLive(),
                cameraState.captureModeLive(), cameraState.captureFpsLive(), cameraState.outFpsLive());

        // 拍摄模式的支持情况随镜头变化
        captureModeSupports = LiveDataLogic.combineSupplierDefault(null,
                this::computeCaptureModeSupports,
                cameraState.captureModeSupportsLive(), cameraState.lensLive());
    }


    /**
     * Reads each input with getValue, so any of them may still be null before its first set;
     * CameraSupportChecker receives those nulls as they are.
     */
    private List computeResolutionSupports() {
        return supportCalculator.getCurParamsSupportResolution(cameraSet,
                cameraState.resolutionSupportsLive().getValue(),
                cameraState.lensLive().getValue(),
                cameraState.captureModeLive().getValue(),
                cameraState.captureFpsLive().getValue(),
                cameraState.outFpsLive().getValue());
    }

    private List computeLensSupports() {
        return supportCalculator.getCurParamsSupportLens(cameraSet,
                cameraState.lensSupportsLive().getValue(),
                cameraState.resolutionLive().getValue(),
                cameraState.captureModeLive().getValue(),
                cameraState.captureFpsLive().getValue(),
                cameraState.outFpsLive().getValue());
    }

    /**
     * Capture mode availability is filtered only by the raw capture mode list and the current
     * lens.
     */
    private List computeCaptureModeSupports() {
        return supportCalculator.getCurParamsSupportCaptureMode(cameraState.captureModeSupportsLive().getValue(),
                cameraState.lensLive().getValue());
    }

    /**
     * previewId is only logged; the lens is chosen by type alone. Both flags are passed true here,
     * while initAll passes false for the last one.
     */
    private void onPreviewLensChanged(PreviewId.LensType lensType, int previewId) {
        Logger2.i("call,镜头, %s, %s", lensType, previewId);
        Lens cameraLens = supportCalculator.findLensByType(lensType);
        cameraState.setLens(cameraLens, true, true);
    }

    private void onRecordSizeChanged(RecordFpsSizeConfig.FpsSizeCase fpsSizeCase, int resolutionId) {
        Logger2.i("call,分辨率, %s, %s", fpsSizeCase, resolutionId);
        // updateAllFromSize computes every support list from the current lens, so a size change
        // that arrives before any lens is known is reported and dropped.
        if (cameraState.getLens() == null) {
            CrashReporter.report(new Exception("收到相机回调分辨率变化通知,但此时还没有获取到相机镜头参数."));
            return;
        }

        updateAllFromSize(fpsSizeCase);
    }

    @Override
    public CameraSettingsState getState() {
        return cameraState;
    }

    /**
     * 更新延时拍摄间隔支持
     */
    public final void updateDelayTimeSupports() {
        // Depends on lens and resolution in the store, so it must run after both are set.
        final List<Pair<DelayInterval, Boolean>> delayIntervals = supportCalculator.getDelayTimeSupports(cameraSet, cameraState.getLens(),
                cameraState.getResolution());
        Logger2.i("updateDelayTimeSupports: %s", delayIntervals);
        cameraState.setSupportDelayIntervals(delayIntervals);
    }

    /**
     * 更新当前的镜头, 第一次会选择相机配置文档中的镜头
     */
    public final void updateLens() {
        // 只在第一次时更新配置文档数据
        Lens lensFromConfig = config2.getLens();
        // Only the first call rewrites config2, saving FRONT as WIDE_ANGLE; later calls use the
        // saved lens exactly as stored.
        if (firstLens) {
            firstLens = false;
            // 将选择前置视为选择广角摄像头
            if (lensFromConfig == Lens.FRONT) {
                lensFromConfig = Lens.WIDE_ANGLE;
            }
            config2.setLens(lensFromConfig);
        }

        // 根据支持列表, 查找配置中的镜头
        Lens selectedLens = EnumValueUtils.findSupported(cameraState.getLensSupports(), lensFromConfig, lens -> lens.id);
        // The saved lens is matched against the raw lens support list by id. selectLens only asks
        // the camera to switch; the store's lens changes later, when onPreviewLensChanged handles
        // the camera's preview callback.
        Logger2.i("updateLens: %s", selectedLens);
        selectLens(selectedLens);
    }

    /**
     * 更新可选镜头
     */
    public final void updateLensSupports() {
        // Depends only on the camera, so initAll runs it before updateLens, which needs this list
        // for its lookup.
        final List<Pair<Lens, Boolean>> cameraLensSupports = supportCalculator.getLensSupports(cameraSet);
        Logger2.i("updateLensSupports: %s, %s", cameraSet.getPreviewId().getValues(), cameraLensSupports);
        cameraState.setSupportLenses(cameraLensSupports);
    }

    /**
     * 更新录制模式下的普通帧率选项
     */
    public final void updateFpsSupports() {
        // Reads lens and resolution from the store together with the current HDR flag value.
        final List<Pair<Fps, Boolean>> fpsSupports = supportCalculator.getNormalFpsSupports(cameraSet, cameraState.getLens(),
                cameraState.getResolution(), sdr10OrHdrLive.getValue());
        Logger2.i("updateNormalFpsSupports: %s", fpsSupports);
        cameraState.setSupportFps(fpsSupports);
    }

    @Override
    public void attachListeners(CameraSet cameraSet) {
        // 监听相机的预览镜头变化
        PreviewId previewId = cameraSet.getPreviewId();
        // Preview lens changes go to onPreviewLensChanged; record size changes go to
        // onRecordSizeChanged, which re-derives everything through updateAllFromSize.
        previewId.addListener(this::onPreviewLensChanged);
        // 监听相机分辨率变化
        cameraSet.getRecordSize().addListener(this::onRecordSizeChanged);
    }

    /**
     * 更新分辨率数值
     */
    public final void updateResolution() {
        // Looks up the saved resolution by id in the store's raw resolution list, not the filtered
        // stream. It then stores the result and applies it with the store's current capture and
        // output fps.
        final Resolution configResolution = config2.getResolution();
        final Resolution resolution = EnumValueUtils.findSupported(cameraState.getResolutionSupports(), configResolution, res -> res.id);
        Logger2.i("updateResolution: %s", resolution);
        cameraState.setResolution(resolution,  true, true);

        selectResolution(resolution);
    }

    /**
     * 更新分辨率相关的所有参数
     * @param fpsSizeCase 参数
     */
    public final void updateAllFromSize(RecordFpsSizeConfig.FpsSizeCase fpsSizeCase) {
        // The order matters because each step reads what the previous one stored. Resolution comes
        // first, then the input fps. Slow-motion support needs that new input fps, and delay,
        // normal fps and capture mode supports need lens and resolution. updateCaptureMode runs
        // last so that it picks from fresh lists.
        applyFpsSize(fpsSizeCase);

        // 更新输入帧率范围
        updateInputFpsRange();
        // 根据新的输入帧率范围, 更新慢动作档位支持情况
        updateSlowSupports(cameraState.getSlowCaptureFps());
        // 更新延时摄影间隔支持
        updateDelayTimeSupports();
        // 普通模式的帧率支持
        updateFpsSupports();
        // 当前的拍摄模式支持
        updateCaptureModeSupports();

        // 更新拍摄模式
        updateCaptureMode();
    }

    /**
     * 根据分辨率参数, 更新当前的分辨率
     * @param fpsSizeCase 分辨率
     */
    public final void applyFpsSize(RecordFpsSizeConfig.FpsSizeCase fpsSizeCase) {
        // Maps the record size case to a Resolution, with CameraSupportChecker's default when no
        // resolution matches.
        Resolution resolution = supportCalculator.findResolutionOrDefault(fpsSizeCase);
        cameraState.setResolution(resolution, true, true);
    }

    /**
     * 更新拍摄清晰度支持情况
     */
    public final void updateResolutionSupports() {
        List<Pair<Resolution, Boolean>> resolutionSupports = supportCalculator.getResolutionSupports(cameraSet);
        Logger2.i("updateResolutionSupports: %s", resolutionSupports);
        cameraState.setSupportResolutions(resolutionSupports, true);
    }

    /**
     * 更新输入帧率
     */
    public final void updateInputFpsRange() {
        // The result may be null; updateSlowSupports skips its update in that case.
        final Double inputFps = supportCalculator.getSlowCaptureFps(cameraSet, cameraState.getLens(), cameraState.getResolution());
        Logger2.i("updateInputFpsRange: %s", inputFps);
        cameraState.setRequestedFps(inputFps);
    }

    /**
     * 根据当前相机的输入帧率, 更新慢动作档位的支持情况
     * @param captureFps 输入帧率
     */
    public final void updateSlowSupports(Double captureFps) {
        // A null input fps leaves the previously stored slow-motion supports untouched.
        if (captureFps == null) return;
        final List<Pair<SlowTimes, Boolean>> slowTimesSupports = supportCalculator.getSlowSupports(cameraSet, cameraState.getLens(),
                cameraState.getResolution(), captureFps);
        Logger2.i("updateSlowSupports: %s", slowTimesSupports);
        cameraState.setSupportSlowTimes(slowTimesSupports);
    }

    @Override
    public void onPreviewChanged(Boolean status) {
        // Any non-null status, true or false, triggers a full re-initialisation; null is ignored.
        if (status != null) {
            initAll();
        }
    }

    /**
     * 如果入参集合为null， 就返回一个空集合
     * @param list 入参集合
     * @param <T> 元素泛型
     * @return 值
     */
    public final <T> List<T> nonNullList(List<T> list) {
        // The empty list returned for null is shared and immutable, so callers may read it but
        // must not add to it.
        return list == null ? Collections.emptyList() : list;
    }

    /**
     * 初始化所有的选项
     */
    public final void initAll() {
        // 更新镜头
        final Lens lens = supportCalculator.findLensByType(cameraSet.getPreviewId().get());
        // The lens comes from the preview id the camera currently reports, not from config2.
        cameraState.setLens(lens, true, false);
        Logger2.i("initAll, mLensLiveData: %s", lens);

        // 更新分辨率
        final RecordFpsSizeConfig.FpsSizeCase fpsSizeCase = cameraSet.getRecordSize().get();
        final Resolution targetRes = supportCalculator.findResolutionOrDefault(fpsSizeCase);
        cameraState.setResolution(targetRes, true, false);
        Logger2.i("initAll, resolution: %s", targetRes);
        // 更新帧率
        final double captureFps = fpsSizeCase.getCapture();
        cameraState.setCaptureFps(captureFps, true);
        Logger2.i("initAll, captureFps: %s", captureFps);
        final int outFps = fpsSizeCase.getFps();
        cameraState.setOutFps(outFps, true);
        Logger2.i("initAll, outFps: %s", outFps);


        // 镜头支持更新
        updateLensSupports();
        // Each support list is rebuilt before the matching select, because the select looks up the
        // saved value in that list. The record size is read from the camera again for the final
        // pass.
        updateLens();
        updateResolutionSupports();
        updateResolution();
        updateAllFromSize(cameraSet.getRecordSize().get());
    }

    /**
     * 应用分辨率, 会将输入帧率、输出帧率一起应用到相机
     * @param resolution 分辨率
     */
    public void selectResolution(CameraConfig.Resolution resolution) {
        Logger2.i("selectResolution: %s", resolution);
        // Writes only to the camera; the store's resolution is not changed here.
        supportCalculator.setRecordSizeWithFps(cameraSet, resolution, cameraState.getCaptureFps(), cameraState.getOutFps());
    }

    /**
     * 切换镜头
     * @param lens 镜头
     */
    public void selectLens(Lens lens) {
        Logger2.i("selectedLens: %s", lens);
        supportCalculator.setCameraLens(cameraSet, lens);
    }

    @Override
    public LiveData<List<Pair<Resolution, Boolean>>> resolutionSupportsLive() {
        return resolutionSupports;
    }

    @Override
    public LiveData<List<Pair<Lens, Boolean>>> lensSupportsLive() {
        return lensSupports;
    }

    /**
     * 切换拍摄模式.
     * @param captureMode 拍摄模式
     */
    public void selectCaptureMode(CaptureMode captureMode) {
        Logger2.i("selectedCaptureMode: %s", captureMode);
        // The mode is stored first because selectFps, selectDelayInterval and selectSlowTimes
        // return early unless the store already holds their mode. Modes without a case here are
        // only stored.
        cameraState.setCaptureMode(captureMode, true, true);
        // 从当前的支持项中选择配置对应的项, 应用到相机
        switch (captureMode) {
            case VIDEO: {
                // nonNullList guards against a list that has not been filled yet. Fps is matched
                // on times; if no match is found, nothing is applied.
                Fps fps = EnumValueUtils.findSupported(nonNullList(cameraState.getFpsSupports()), config2.getFps(), fps2 -> fps2.times);
                Optional.ofNullable(fps).ifPresent(this::selectFps);
            } break;
            case TIME_LAPSE: {
                DelayInterval delayInterval = EnumValueUtils.findSupported(nonNullList(cameraState.getDelayIntervalSupports()),
                        config2.getDelayInterval(), delay -> delay.times);
                Optional.ofNullable(delayInterval).ifPresent(this::selectDelayInterval);
            } break;
            case SLOW_MOTION: {
                // 重新选择慢动作倍数
                SlowTimes slowTimes = EnumValueUtils.findSupported(nonNullList(cameraState.getSlowSupports()), config2.getSlowTimes(), times -> times.times);
                Optional.ofNullable(slowTimes).ifPresent(this::selectSlowTimes);
            } break;
        }
    }

    @Override
    public LiveData<List<Pair<CaptureMode, Boolean>>> captureModeSupportsLive() {
        return captureModeSupports;
    }

    /**
     * 选择对应的帧率
     * @param fps 帧率
     */
    public void selectFps(Fps fps) {
        Logger2.i("selectFps: %s", fps);
        // Ignored outside VIDEO mode, so that normal fps does not overwrite slow-motion or
        // time-lapse rates.
        if (cameraState.getCaptureMode() != CaptureMode.VIDEO) {
            return;
        }

        // In VIDEO mode, times serves as both input and output rate: times 60 applies capture 60.0
        // and output 60.
        cameraState.setFps(fps, true, true);
        // 当前是录制模式, 也即输入帧率和输出帧率一样
        applyFpsValues(fps.times, fps.times);
    }

    /**
     * 选择指定的慢动作倍数
     * @param slowTimes 慢动作倍数
     */
    public void selectSlowTimes(SlowTimes slowTimes) {
        Logger2.i("selectSlowTimes: %s", slowTimes);
        if (cameraState.getCaptureMode() != CaptureMode.SLOW_MOTION) {
            return;
        }

        cameraState.setSlowTimes(slowTimes, true, true);
        // The store must already hold a slow capture fps here. Output fps is derived from it by
        // the chosen factor's getPlayFps.
        final double captureFps = cameraState.getSlowCaptureFps();
        applyFpsValues(captureFps, slowTimes.getPlayFps(captureFps));
    }

    /**
     * 应用指定的输入帧率和输出帧率, 所谓的录制模式下的帧率就是输入帧率和输出帧率一致
     * @param captureFps 输入帧率
     * @param outFps     输出帧率
     */
    public final void applyFpsValues(double captureFps, int outFps) {
        // The store is updated before the camera write so that a later selectResolution applies
        // these same rates with the new resolution.
        cameraState.setCaptureFps(captureFps, true);
        cameraState.setOutFps(outFps, true);

        // 将帧率与当前分辨率一起应用到相机
        supportCalculator.setRecordSizeWithFps(cameraSet, cameraState.getResolution(), captureFps, outFps);
    }

    /**
     * 选择指定的延时间隔对象, 并应用其对应的输入帧率和输出帧率
     * @param delayInterval 延时间隔对象
     */
    public void selectDelayInterval(DelayInterval delayInterval) {
        Logger2.i("selectDelayInterval: %s", delayInterval);

        // Ignored outside TIME_LAPSE mode; otherwise the interval supplies both the capture fps
        // and the play fps.
        if (cameraState.getCaptureMode() != CaptureMode.TIME_LAPSE) {
            return;
        }

        cameraState.setDelayInterval(delayInterval, true, true);
        // 应用输入帧率和输出帧率
        applyFpsValues(delayInterval.getCaptureFps(), delayInterval.getPlayFps());
    }

    public void setSdr10OrHdrLive(LiveData<Boolean> sdr10OrHdrLive) {
        this.sdr10OrHdrLive = sdr10OrHdrLive;
    }

    /**
     * 更新拍摄模式, 从支持列表中查找配置文档对应的选项并选择.
     */
    public final void updateCaptureMode() {
        // The saved mode is matched by id in the store's raw mode list. If nothing matches, no
        // mode is selected and the store keeps its previous mode.
        final CaptureMode captureModeConfig = config2.getCaptureMode();
        final CaptureMode selectedCaptureMode = EnumValueUtils.findSupported(cameraState.getCaptureModeSupports(), captureModeConfig, mode -> mode.id);
        Optional.ofNullable(selectedCaptureMode).ifPresent(this::selectCaptureMode);
    }

    /**
     * 更新拍摄模式支持
     */
    public final void updateCaptureModeSupports() {
        // Reads lens and resolution from the store together with the current HDR flag value.
        final List<Pair<CaptureMode, Boolean>> captureModeSupports =
                supportCalculator.getCaptureModeSupports(cameraSet, cameraState.getLens(),
                        cameraState.getResolution(), sdr10OrHdrLive.getValue());
        Logger2.i("updateCaptureModeSupports: %s", captureModeSupports);
        cameraState.setSupportCaptureModes(captureModeSupports);
    }
}
