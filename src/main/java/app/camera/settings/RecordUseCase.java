/*
 * Tracks video recording for the UI. Camera record-status callbacks are mapped onto a CaptureState
 * LiveData, alongside elapsed record time, available storage, estimated recordable minutes and a
 * countdown. attachListeners wires the camera callbacks. handleCaptureAction switches on the
 * cached captureState, which setCaptureState keeps in step with captureStateData, and calls
 * tryStartRecording or tryStopRecording. A start either calls startRecording at once or runs a
 * countdown task that calls it on completion. startRecording sends LUT and bitrate settings before
 * startRecord.
 */
package app.camera.settings;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Size;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dorratec.android.CameraSet;
import com.dorratec.camera.parameter.record.RecordStatus;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.CameraSettings;
import com.dorratec.camplus.ui.camera.model.CaptureState;
import com.dorratec.camplus.ui.camera.model.LutParam;
import com.dorratec.common.util.TaskUtil;

import app.capture.control.ClockUtils;
import app.capture.control.RecordFpsSizeConfig;
import app.util.math.BooleanParser;
import app.util.ui.LiveDataLogic;
import app.util.ui.LiveDataUtils;

import camera.control.CameraStatusParam;
import camera.logging.CameraLogger;

import logging.Logger2;

import path.PathMapper;

import request.AfModeRequest;

import settings.LutSetting;

/**
 * 录像相关管理,包括录像状态,录像时间容量等
 */
public class RecordUseCase extends CameraStatusParam {

    /**
     * Starts with the available storage value and is then updated by the record-arm callback;
     * computeProgress reads it against recordStartTime.
     */
    private final MutableLiveData<Long> currentTime = new MutableLiveData<>(ClockUtils.getAvailableStorage());
    /**
     * 预计可录制时间
     */
    private final MutableLiveData<Integer> estimatedMinutes = new MutableLiveData<>(0);
    /**
     * 录像状态
     */
    private final MutableLiveData<CaptureState> captureStateData = new MutableLiveData<>();
    /**
     * 录像时间
     */
    private final MediatorLiveData<Long> recordTime = new MediatorLiveData<>();
    /**
     * 定时录制倒计时
     */
    private final MutableLiveData<Integer> countDownSeconds = new MutableLiveData<>();
    /**
     * Plain copy of captureStateData's value, written in the same call, so switches can read it
     * synchronously; it is STOP_CAPTURE after construction.
     */
    private CaptureState captureState;
    /**
     * 是否在录像中
     */
    private final LiveData<Boolean> capturingState = Transformations.distinctUntilChanged(
            Transformations.map(captureStateData, this::isBusyState)
    );
    /**
     * 录像进度
     */
    private final LiveData<Integer> progress = LiveDataLogic.combineSupplierDefault(null,
            this::computeProgress, currentTime);
    /**
     * Storage value taken in attachListeners and used as the 100% baseline for progress; while it
     * is 0, progress is null.
     */
    private long recordStartTime;
    /**
     * Handle of the running countdown, null when none is scheduled.
     */
    private TaskUtil.CountDownTask CountDownTask;

    /**
     * recordTime observes captureStateData before the initial STOP_CAPTURE is set, so it reads 0
     * once observed.
     */
    public RecordUseCase(CameraSet cameraSet) {
        super(cameraSet);
        recordTime.addSource(captureStateData, this::onCaptureStateChanged);
        setCaptureState(CaptureState.STOP_CAPTURE);
    }

    @Override
    public void attachListeners(CameraSet cameraSet) {
        // The storage baseline is captured once, when listeners are attached.
        recordStartTime = ClockUtils.getAvailableStorage();
        cameraSet.getRecordStatus().addListener(this::onRecordStatus);
        cameraSet.getRecordArm().addListener(this::onArmTimeChanged);
        cameraSet.getRecordTime().addListener(this::onRecordTimeChanged);
        cameraSet.getRecordSize().addListener(this::onSizeChanged);
        cameraSet.getRecordBitRate().addListener(this::onBitRateChanged);

        cameraSet.getRecordPath().setRecordNameProvider(PathMapper::mapPath);
    }

    @Override
    public void onPreviewChanged(@Nullable Boolean previewCaptureStart) {
        // Null means preview state is unknown, so the estimate is left alone.
        if (previewCaptureStart != null) refreshEstimatedMinutes();
    }

    /**
     * Each camera status maps to one CaptureState; unlisted statuses leave the state unchanged.
     */
    private void onRecordStatus(RecordStatus.StatusType statusType, int code) {
        Logger2.info("call,录像状态, %s, %s", statusType, code);
        CameraLogger.logRecordSize(cameraSet);
        CameraLogger.logRecordStatus(statusType);
        int statusErrorCode = statusType.value;
        switch (statusType) {
            case START:
                setCaptureState(CaptureState.CAPTURING);
                break;
            case PREPARE_STOP:
                setCaptureState(CaptureState.PREPARE_STOP_CAPTURE);
                break;
            case PREPARE:
                setCaptureState(CaptureState.PREPARE_CAPTURING);
                break;
            case ERROR:
                // The split uses the enum's own value, not the code argument: value 1 becomes the
                // bitrate error, anything else the general error.
                setCaptureState(statusErrorCode == 1 ? CaptureState.CAPTURING_BITRATE_ERROR : CaptureState.CAPTURING_ERROR);
                break;
            case STOP:
                setCaptureState(CaptureState.STOP_CAPTURE);
                break;
            default:
                break;
        }

    }

    /**
     * Percentage of the baseline already used: baseline 20000 and current 15000 give (5000 * 100)
     * / 20000 = 25. A zero baseline returns null instead of dividing by zero.
     */
    private Integer computeProgress() {
        Long time = currentTime.getValue();
        if (recordStartTime == 0) {
            return null;
        }
        // A current value above the baseline gives a negative result.
        int progressValue = (int) ((recordStartTime - time) * 100 / recordStartTime);
        return progressValue;
    }

    /**
     * Any non-busy state, including errors, resets the elapsed time to 0.
     */
    private void onCaptureStateChanged(CaptureState captureState) {
        //非录像状态,重置录像时长
        if (!isBusyState(captureState)) {
            Logger2.info("录像时间0");
            LiveDataUtils.setValueIfChanged(recordTime, 0L);
        }
    }

    /**
     * One arm value updates both the storage figure and the minute estimate.
     */
    private void onArmTimeChanged(Long arm, int code) {
        LiveDataUtils.setValueIfChanged(currentTime, arm);
        int estimatedMinutes = calculateEstimatedMinutes(arm);
        LiveDataUtils.setValueIfChanged(this.estimatedMinutes, estimatedMinutes);
    }

    /**
     * Updates outside busy states are dropped, so the elapsed time stays 0 after a stop.
     */
    private void onRecordTimeChanged(Long remainMm, int code) {
        if (isBusyState(captureState)) {
            LiveDataUtils.setValueIfChanged(recordTime, remainMm);
        }
    }

    /**
     * Size and bitrate changes re-estimate from a fresh storage reading, not from currentTime.
     */
    private void onSizeChanged(RecordFpsSizeConfig.FpsSizeCase fpsSize, int code) {
        refreshEstimatedMinutes();
    }

    private void onBitRateChanged(Integer bitrate, int code) {
        refreshEstimatedMinutes();
    }

    /**
     * Start is accepted only from idle, error or prepare-stop states and refused when storage is
     * below the threshold. A countdown of 0 starts immediately; otherwise the countdown runs
     * first. Busy states are ignored.
     */
    public void tryStartRecording() {
        switch (captureState) {
            case NORMAL:
            case STOP_CAPTURE:
            case CAPTURING_ERROR:
            case CAPTURING_BITRATE_ERROR:
            case PREPARE_STOP_CAPTURE:
                if (!isMinRecordTimePassed()) {
                    return;
                }
                if (getCountDownValue() == 0) {
                    startRecording();
                } else {
                    startCountDown();
                }
                break;
            default:
                break;
        }
    }

    /**
     * While CAPTURING, a stop is accepted only once recordTime reaches 3000 in the record-time
     * callback's unit, so 2500 is ignored. PREPARE_CAPTURING stops at once and a countdown is
     * cancelled.
     */
    public void tryStopRecording() {
        switch (captureState) {
            case CAPTURING: {
                Long time = recordTime.getValue();
                if (time != null && time >= 3000) {
                    prepareStopRecording();
                }
            }
            break;
            case PREPARE_CAPTURING:
                prepareStopRecording();
                break;
            case TIME_COUNT_DOWN:
                cancelCountDown();
                break;
            default:
                break;
        }
    }

    /**
     * Decides from the camera's RecordStatus, not the cached state. Intermediate prepare states
     * refuse the stop. When recording never started but the cached state still says CAPTURING, the
     * camera status is set to ERROR.
     */
    @SuppressLint("RestrictedApi")
    public final void prepareStopRecording() {
        Logger2.info("准备停止录像");
        RecordStatus recordStatus = cameraSet.getRecordStatus();
        if (recordStatus.isPrepareStart() || recordStatus.isPrepareStop()) {
            Logger2.info("准备停止录像失败,因为录像正在准备中间状态");
        } else if (recordStatus.isStart()) {
            cameraSet.stopRecord();
        } else {
            Logger2.info("准备停止录像失败,因为录像未开始");
            if (captureState == CaptureState.CAPTURING) {
                cameraSet.getRecordStatus().set(RecordStatus.StatusType.ERROR);
            }
        }
    }

    /**
     * Reads storage fresh instead of using the last arm value.
     */
    public void refreshEstimatedMinutes() {
        long currentTimeMs = ClockUtils.getAvailableStorage();
        int estimatedMinutesValue = calculateEstimatedMinutes(currentTimeMs);
        LiveDataUtils.setValueIfChanged(estimatedMinutes, estimatedMinutesValue);
    }

    /**
     * A configured bitrate of 0 or less falls back to the default for the current size and fps.
     * For 100,000,000 bit/s: 100,000,000 / 8 / 1024 / 1024 ≈ 11.92 MB/s, and an arm value of 20000
     * gives 20000 / 11.92 / 60 ≈ 27.96, truncated to 27. A zero rate divides to Infinity, which
     * casts to Integer.MAX_VALUE and is capped to 9999.
     */
    public final int calculateEstimatedMinutes(long arm) {
        // 码率 / 8 / 1024 / 1024 = 1s视频要占用的MB数
        int videoBitRate = getBitRateConfig().bitRate;
        Size size = cameraSet.getRecordSize().get().getSize();
        int requestTime = cameraSet.getRecordSize().get().getFps();
        int valueBitRate = cameraSet.getRecordBitRate().getDefaultBitRate(size, requestTime);
        videoBitRate = videoBitRate > 0 ? videoBitRate : valueBitRate;
        float ratePerSecond = videoBitRate * 1.0F / 8 / 1024 / 1024;
        int minutes = (int) (arm / ratePerSecond / 60);
        // 上限是9999
        int maxMinute = 9999;
        return Math.min(minutes, maxMinute);
    }

    /**
     * The state returns to NORMAL only if it is still TIME_COUNT_DOWN, so a countdown that has
     * already led to a recording keeps its later state.
     */
    public void cancelCountDown() {
        Logger2.debug("停止倒计时");
        TaskUtil.cancelTask(CountDownTask);
        CountDownTask = null;
        LiveDataUtils.postValueAsync(countDownSeconds, null);
        if (captureState == CaptureState.TIME_COUNT_DOWN) {
            setCaptureState(CaptureState.NORMAL);
        }
    }

    /**
     * The LUT is attached only when shooting with LUT is enabled and the saved LUT has a non-empty
     * path; otherwise an explicit null is set on the request.
     */
    public void applyLut(AfModeRequest.AnalysisBuilder build) {
        //录制是否显示lut滤镜判断
        LutParam lutParam = CameraSettings.SingletonHolder.getInstance().getLutParam();
        if (CameraSettings.SingletonHolder.getInstance().isShootLut() && lutParam != null
                && !TextUtils.isEmpty(lutParam.getPath())) {
            build.setLut(new LutSetting.LutWrapper(
                    lutParam.getPath(), lutParam.getValue()));
        } else {
            build.setLut(null);
        }
    }

    /**
     * Acts as a toggle: busy states route to stop and idle or error states to start.
     */
    public void handleCaptureAction() {
        switch (captureState) {
            case CAPTURING:
            case PREPARE_CAPTURING:
            case TIME_COUNT_DOWN:
                tryStopRecording();
                break;
            case STOP_CAPTURE:
            case CAPTURING_ERROR:
            case CAPTURING_BITRATE_ERROR:
            case PREPARE_STOP_CAPTURE:
            case NORMAL:
                tryStartRecording();
                break;
            default:
                break;
        }
    }

    public LiveData<Long> getCurrentTimeData() {
        return currentTime;
    }

    public LiveData<Integer> getEstimatedMinutesData() {
        return estimatedMinutes;
    }

    public LiveData<CaptureState> getCaptureStateData() {
        return captureStateData;
    }

    public LiveData<Long> getRecordTimeData() {
        return recordTime;
    }

    public LiveData<Integer> getProgressData() {
        return progress;
    }

    public LiveData<Integer> getCountDownLiveData() {
        return countDownSeconds;
    }

    /**
     * Used as the tick count passed to scheduleCountDown; 0 means no countdown.
     */
    public int getCountDownValue() {
        return CameraSettings.SingletonHolder.getInstance().getCountDown().value;
    }

    /**
     * The fps key is the larger of the capture and fps values, cast to int, then combined with the
     * configured resolution to look up the bitrate.
     */
    public final CameraConfig.BitRate getBitRateConfig() {
        CameraConfig.Fps fps = CameraConfig.Fps.getFpsByTimes((int) Math.max(cameraSet.getRecordSize().get().getCapture(),
                cameraSet.getRecordSize().get().getFps()));
        CameraConfig.Resolution resolution = config.getResolution();
        return config.getBitRate(resolution, fps);
    }

    /**
     * Unlike isBusyState, the countdown does not count as recording here.
     */
    public boolean isRecordingState(CaptureState state) {
        switch (state) {
            case PREPARE_CAPTURING:
            case CAPTURING:
                return true;
            default:
                return false;
        }
    }

    /**
     * capturingState is unset until observed, in which case this returns false.
     */
    public boolean isCapturingValue() {
        boolean value = BooleanParser.unboxOrDefault(capturingState.getValue(), false);
        return value;
    }

    /**
     * Busy includes the countdown; this drives the recordTime reset, the record-time filter and
     * capturingState.
     */
    public boolean isBusyState(CaptureState state) {
        switch (state) {
            case PREPARE_CAPTURING:
            case CAPTURING:
            case TIME_COUNT_DOWN:
                return true;
            default:
                return false;
        }
    }

    public boolean isCountingDown(CaptureState state) {
        return state == CaptureState.TIME_COUNT_DOWN;
    }

    /**
     * Storage is read fresh on each call rather than taken from currentTime.
     */
    public boolean isMinRecordTimePassed() {
        long currentTimeMs = ClockUtils.getAvailableStorage();
        // Start is refused while less than 500 MB are free.
        return currentTimeMs >= 500;
    }

    /**
     * The field is written before the LiveData, so code reacting to the LiveData sees the same
     * value in captureState; an unchanged state emits nothing.
     */
    public final void setCaptureState(CaptureState captureState) {
        Logger2.info("setCaptureState: %s", captureState);
        this.captureState = captureState;
        LiveDataUtils.setValueIfChanged(captureStateData, captureState);
    }

    /**
     * Checks the camera's RecordStatus and refuses while preparing or already started. The LUT and
     * bitrate request is sent before startRecord so both apply to the new recording. The cached
     * state is not changed here; it follows the later status callbacks.
     */
    public final void startRecording() {
        Logger2.info("准备开始录像");
        RecordStatus recordStatus = cameraSet.getRecordStatus();
        if (recordStatus.isPrepareStart() || recordStatus.isPrepareStop()) {
            Logger2.info("准备开始录像失败,因为录像正在准备中间状态");
        } else if (!recordStatus.isStart()) {
            AfModeRequest.AnalysisBuilder builder = new AfModeRequest.AnalysisBuilder();
            applyLut(builder);
            builder.setBitRate(getBitRateConfig().bitRate);
            builder.send(cameraSet);
            cameraSet.startRecord();

        } else {
            Logger2.info("准备开始录像失败,因为录像已经开始");
        }
    }

    /**
     * TIME_COUNT_DOWN is set before scheduling so tryStopRecording can cancel. Each tick posts the
     * remaining count. On completion the count is cleared and startRecording is called without
     * changing the state itself.
     */
    public final void startCountDown() {
        Logger2.debug("开始倒计时");
        setCaptureState(CaptureState.TIME_COUNT_DOWN);
        CountDownTask = TaskUtil.scheduleCountDown(0, 1000, getCountDownValue(), new TaskUtil.TimerCallback() {
            @Override
            public void onTick(Long time) {
                LiveDataUtils.postValueAsync(countDownSeconds, time.intValue());
            }

            @Override
            public void onComplete() {
                LiveDataUtils.postValueAsync(countDownSeconds, null);
                startRecording();
            }
        });
    }
}
