/*
 * Keeps a camera screen and a remote-control session in step, in both directions. Local camera,
 * device, stabilizer and lifecycle state is pushed to the remote through
 * remoteViewModel.controlHelper. Commands arriving from the remote in remoteViewModel.dataSource
 * are applied to the camera view models. Touch blocking, the control countdown and the
 * incoming-connection dialog are handled here as well. The fragment lifecycle turns remote access
 * and frame pushing off on pause or stop and back on at resume. Four mutable fields hold the
 * running countdown, the connect dialog, its timeout and a pending render restart; each is
 * replaced after the previous one is cancelled.
 */
package com.dorratec.camplus.ui.camera.main;

import android.text.TextUtils;
import android.util.Range;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.dorratec.camplus.R;
import com.dorratec.android.mask.parameter.MaskAeAf;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.CameraSettings;
import com.dorratec.camplus.ui.camera.main.ble.CameraBleViewModel;
import com.dorratec.camplus.ui.camera.model.AutoMode;
import com.dorratec.camplus.ui.camera.model.CaptureState;
import com.dorratec.camplus.ui.dialog.SimpleCommonDialog;
import com.dorratec.common.util.TaskUtil;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.common.viewmodel.DeviceViewModel;
import com.dorratec.renderengine.business.display.DisplayRender;

import app.capture.control.RecordFpsSizeConfig;

import app.remote.LockedPoint;
import app.remote.PanelPosition;
import app.remote.RemoteViewModel;

import app.camera.binding.CameraViewModel;
import app.camera.binding.ControllerModeObserver;
import binding.ExposurePointObserver;
import binding.FocusPointObserver;
import binding.RenderTickConsumer;

import app.dispatch.MessageEnvelope;
import app.dispatch.RemoteController;

import app.databinding.CameraFragmentBinding;

import app.util.math.BooleanParser;
import app.util.math.LongParser;

import app.util.ui.LiveDataLogic;

import app.advert.StreamUtils;

import io.reactivex.schedulers.Schedulers;

import log.Logger;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import packet.Packet;

import io.reactivex.Observable;

import prime.PrimeViewModel;

import command.TakePhotoCommand;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 远程遥控 功能
 */
public class RemoteFunction implements DefaultLifecycleObserver {

    /**
     * The running control countdown from startShowControlTask. It is cancelled before a new one
     * starts and set to null when it completes on its own; the static setShowControlTask can also
     * replace it.
     */
    public TaskUtil.CountDownTask showControlTask;
    /**
     * The pending one-shot render tick from updatePreviewSize. It is disposed before being
     * replaced, so repeated size updates leave at most one outstanding.
     */
    public Disposable sizeDisposable;
    /**
     * The last connect prompt shown, kept so that an empty device name can dismiss it later.
     */
    public SimpleCommonDialog connectDialog;
    /**
     * A 9-second delay that clears the device name, which closes the prompt. It is cancelled
     * whenever a new name arrives, so an old timer cannot close a newer prompt.
     */
    public TaskUtil.CountDownTask connectTimeoutTask;

    /**
     * The owner that scopes every LiveData observer and every TaskUtil task created here. It is
     * separate from the fragment whose lifecycle drives onPause, onResume and onStop.
     */
    @NonNull
    public final LifecycleOwner lifecycleOwner;
    @NonNull
    public final RemoteViewModel remoteViewModel;
    @NonNull
    public final DeviceViewModel deviceViewModel;
    @NonNull
    public final CameraBleViewModel bleViewModel;
    @NonNull
    public final CameraViewModel cameraUiViewModel;
    @NonNull
    public final PrimeViewModel primeViewModel;
    @NonNull
    public final CameraFragmentBinding binding;

    /**
     * The fields are assigned before any observer is registered because the observer callbacks
     * read them as soon as they run. The fragment itself is not stored; it is only handed to the
     * wiring methods for dialogs, animations and lens switching.
     */
    public RemoteFunction(@NonNull LifecycleOwner lifecycleOwner, @NonNull RemoteViewModel remoteViewModel,
                          @NonNull DeviceViewModel deviceViewModel, @NonNull CameraBleViewModel bleViewModel,
                          @NonNull CameraViewModel cameraUiViewModel, @NonNull PrimeViewModel primeViewModel,
                          @NonNull CameraFragment fragment, @NonNull CameraFragmentBinding binding) {
        this.lifecycleOwner = lifecycleOwner;
        this.remoteViewModel = remoteViewModel;
        this.deviceViewModel = deviceViewModel;
        this.bleViewModel = bleViewModel;
        this.cameraUiViewModel = cameraUiViewModel;
        this.primeViewModel = primeViewModel;
        this.binding = binding;
        fragment.getLifecycle().addObserver(this);

        observeViewModels();
        observeConfigs(fragment);
        observeTouchAndControls(fragment);
    }

    // 供外部回调使用的静态入口
    public static void refreshRender(RemoteFunction function, Integer value) {
        function.startRender();
    }

    public static RemoteViewModel remoteViewModelOf(RemoteFunction function) {
        return function.remoteViewModel;
    }

    /**
     * Stores the task on the given instance and returns the same task, so a caller can assign and
     * use it in one expression.
     */
    public static TaskUtil.CountDownTask setShowControlTask(RemoteFunction function, TaskUtil.CountDownTask task) {
        function.showControlTask = task;
        return task;
    }

    /**
     * The point argument is not used; the current value is re-read from aePointState and sent
     * instead.
     */
    public static void notifyExposurePoint(RemoteFunction function, LockedPoint point) {
        function.sendExposureLockState();
    }

    public static void notifyFocusPoint(RemoteFunction function, LockedPoint point) {
        function.sendFocusLockState();
    }

    /**
     * Outbound direction: every observer here forwards local state to the remote through
     * controlHelper. Only the network, enable, show-control, capture-mode, connection and prime
     * observers also change local behaviour.
     */
    public final void observeViewModels() {
        deviceViewModel.networkEvent.observe(lifecycleOwner, this::onNetworkEvent);
        deviceViewModel.batteryLevel.observe(lifecycleOwner, remoteViewModel.controlHelper::setPhoneBattery);
        bleViewModel.connected.observe(lifecycleOwner, remoteViewModel.controlHelper::setStabilizerState);
        bleViewModel.progress.observe(lifecycleOwner, remoteViewModel.controlHelper::setStabilizerBattery);
        remoteViewModel.remoteCore.getRemoteEnabledLive().observe(lifecycleOwner, this::onWifiConnectionChanged);
        remoteViewModel.remoteConnector.getControlStateLive().observe(lifecycleOwner, remoteViewModel.controlHelper::setControlDevice);
        remoteViewModel.remoteConnector.showControl.observe(lifecycleOwner, this::onShowControlChanged);
        cameraUiViewModel.getLandscapeLive().observe(lifecycleOwner, this::onOrientationChanged);
        cameraUiViewModel.deviceModel.captureModeLive().observe(lifecycleOwner, this::onCaptureModeChanged);
        cameraUiViewModel.deviceModel.lensSupports.observe(lifecycleOwner, this::onSelectedLensesChanged);
        cameraUiViewModel.deviceModel.lensLive().observe(lifecycleOwner, this::onLensChanged);
        cameraUiViewModel.recordModel.getCaptureStateData().observe(lifecycleOwner, this::onCaptureStateChanged);
        cameraUiViewModel.recordModel.getRecordTimeData().observe(lifecycleOwner, this::onDurationChanged);
        cameraUiViewModel.previewModel.getPreviewing().observe(lifecycleOwner, this::onRenderSizeRequested);
        remoteViewModel.remoteCore.getConnectedLiveData().observe(lifecycleOwner, this::onStartStopChanged);
        // The zoom range is observed twice. This observer passes its bounds to setZoomRange, and a
        // later observer passes the same range to notifyZoomRange.
        cameraUiViewModel.zoomModel.getZoomRangeLive().observe(lifecycleOwner, this::onExposureRangeChanged);
        cameraUiViewModel.aeModel._value.observe(lifecycleOwner, remoteViewModel.controlHelper::setExposureBias);
        cameraUiViewModel.zoomModel.getZoomRangeLive().observe(lifecycleOwner, this::onIsoRangeChanged);
        cameraUiViewModel.zoomModel.getZoomLive().observe(lifecycleOwner, remoteViewModel.controlHelper::setCameraZoom);
        // The AE value range is an Integer range and ends up in setExposureRange via
        // onFocusRangeChanged.
        cameraUiViewModel.aeModel._valueRange.observe(lifecycleOwner, this::onFocusRangeChanged);
        cameraUiViewModel.zoomModel.getControllerModeLive().observe(lifecycleOwner, new ControllerModeObserver(remoteViewModel.controlHelper));

        cameraUiViewModel.afAeModel.aePointState.observe(lifecycleOwner, new ExposurePointObserver(this));
        cameraUiViewModel.afAeModel.afPointState.observe(lifecycleOwner, new FocusPointObserver(this));
        // A change in the prime flag re-derives whether remote control is enabled at all.
        primeViewModel.isPrimeLive().observe(lifecycleOwner, this::onAeAvailableChanged);
    }

    /**
     * Inbound direction: each dataSource stream carries a command from the remote and is applied
     * to the local camera or fragment.
     */
    public final void observeConfigs(CameraFragment fragment) {
        LiveDataLogic.mirrorLiveDataWithFlag(remoteViewModel.dataSource.getTipLive(), true)
                .observe(lifecycleOwner, showTip -> onShowTipChanged(fragment, showTip));
        LiveDataLogic.mirrorLiveDataWithFlag(remoteViewModel.dataSource.getTakePhotoLive(), true).observe(lifecycleOwner, message -> onPhotoCaptured(fragment, message));
        // Metering mode commands go straight to the AE model's auto-mode selection without
        // conversion.
        LiveDataLogic.mirrorLiveDataWithFlag(remoteViewModel.dataSource.getMeteringModeLive(), true).observe(lifecycleOwner, cameraUiViewModel.aeModel::selectAutoMode);
        LiveDataLogic.mirrorLiveDataWithFlag(remoteViewModel.dataSource.getFocusDistanceLive(), true).observe(lifecycleOwner, this::onFocusDistanceChanged);
        LiveDataLogic.mirrorLiveDataWithFlag(remoteViewModel.dataSource.getFocusPointLive(), true).observe(lifecycleOwner, this::onFocusUpdate);
        LiveDataLogic.mirrorLiveDataWithFlag(remoteViewModel.dataSource.getZoomLive(), true).observe(lifecycleOwner, this::onZoomChanged);
        LiveDataLogic.mirrorLiveDataWithFlag(remoteViewModel.dataSource.getExposurePointLive(), true).observe(lifecycleOwner, this::onExposureUpdate);
    }

    /**
     * Wires the preview touch blocker, the reaction to control locking, the countdown display and
     * the incoming-connection prompt.
     */
    public final void observeTouchAndControls(CameraFragment fragment) {
        binding.remoteTouchForeground.setOnTouchListener(this::onPreviewTouch);
        // The same control-state stream also feeds setControlDevice in observeViewModels; this
        // observer adds the local focus trigger and the AE/AF reset.
        remoteViewModel.remoteConnector.getControlStateLive().observe(lifecycleOwner, this::onLockStateChanged);
        LiveDataLogic.mirrorLiveDataWithFlag(remoteViewModel.remoteControlState, true).observe(lifecycleOwner, fragment::onCountdownChanged);

        // A non-empty name opens the connect dialog. A null or empty name, including the one set
        // by the timeout, dismisses it.
        remoteViewModel.remoteCore.deviceNameLive.observe(lifecycleOwner, prompt -> showConnectPrompt(fragment, prompt));
        remoteViewModel.connectionState.observe(lifecycleOwner, this::onToastRequested);
    }

    /**
     * Wi-Fi events are ignored entirely while RemoteController reports a connection. Network
     * events other than Wi-Fi connected and Wi-Fi disconnected change nothing.
     */
    private void onNetworkEvent(DeviceViewModel.NetWorkEvent event) {
        if (RemoteController.getInstance().isConnected()) return;// 远程连接后，屏蔽掉Wifi相关事件
        if (DeviceViewModel.NetWorkEvent.NET_WORK_WIFI_CONNECTED == event) {
            enableRemote();
        }
        if (DeviceViewModel.NetWorkEvent.NET_WORK_WIFI_DISCONNECTED == event) {
            disableRemote();
        }
    }

    /**
     * Enabling goes through enableRemote, so the user's remote-control setting still decides
     * whether the switch is actually turned on.
     */
    private void onWifiConnectionChanged(Boolean enabled) {
        if (enabled) {
            enableRemote();
        } else {
            disableRemote();
        }
    }

    /**
     * Showing the controls starts a fresh countdown, replacing any running one. Hiding them
     * cancels the countdown.
     */
    private void onShowControlChanged(Boolean visible) {
        if (visible) {
            startShowControlTask();
        } else {
            stopShowControlTask();
        }
    }

    private void onOrientationChanged(Boolean isLandscape) {
        remoteViewModel.controlHelper.setPhoneOrientation(orientationName(isLandscape));
    }

    /**
     * Only VIDEO, TIME_LAPSE and SLOW_MOTION produce a non-empty name. For example, any other mode
     * gives "", isSupportedMode("") is false, control is marked unsupported, and "" is sent as the
     * phone mode.
     */
    private void onCaptureModeChanged(CameraConfig.CaptureMode captureMode) {
        String frontModeName = captureModeName(captureMode);
        remoteViewModel.remoteConnector.setSupportControl(isSupportedMode(frontModeName));
        remoteViewModel.controlHelper.setPhoneMode(frontModeName);
    }

    /**
     * Only lenses whose pair flag is true are reported, by their remote lens names.
     */
    private void onSelectedLensesChanged(List<Pair<CameraConfig.Lens, Boolean>> selectedLenses) {
        remoteViewModel.controlHelper.setCameraLensList(lensNames(selectedLenses));
    }

    private void onLensChanged(CameraConfig.Lens lens) {
        remoteViewModel.controlHelper.setCameraDirection(lensName(lens));
    }

    /**
     * The capture time is reset before the state is sent whenever the state counts as recording,
     * so the remote receives a zeroed time together with the recording flag.
     */
    private void onCaptureStateChanged(CaptureState state) {
        boolean capturing = cameraUiViewModel.recordModel.isBusyState(state);
        boolean recording = cameraUiViewModel.recordModel.isRecordingState(state);
        if (recording) {
            remoteViewModel.controlHelper.resetCaptureTime();
        }
        remoteViewModel.controlHelper.setRecordingState(recording, capturing);
    }

    /**
     * A null duration is sent as 0; otherwise the value is passed through unchanged.
     */
    private void onDurationChanged(Long duration) {
        long seconds = LongParser.unboxOrZero(duration);
        remoteViewModel.controlHelper.setCaptureTime(seconds);
    }

    /**
     * Only a true value triggers a size update; false does nothing.
     */
    private void onRenderSizeRequested(Boolean requested) {
        if (requested) updatePreviewSize();
    }

    /**
     * When the session ends, frame pushing stops. Remote enablement is then re-applied from the
     * current enabled value and prime value, each treated as false when missing, but only while
     * the owner is RESUMED, so a disconnect during pause does not override onPause.
     */
    private void onStartStopChanged(Boolean running) {
        if (running) {
            startRender();
        } else {
            stopRender();
            if (lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                remoteViewModel.remoteCore.applyRemoteEnable(BooleanParser.unboxOrDefault(remoteViewModel.remoteCore.getRemoteEnabledLive().getValue(), false), primeViewModel.isPrimeLive() != null && BooleanParser.unboxOrDefault(primeViewModel.isPrimeLive().getValue(), false));
            }
        }
    }

    /**
     * Forwards the zoom range bounds, lower then upper, to setZoomRange.
     */
    private void onExposureRangeChanged(Range<Float> range) {
        remoteViewModel.controlHelper.setZoomRange(range.getLower(), range.getUpper());
    }

    /**
     * Forwards the same zoom range bounds to notifyZoomRange.
     */
    private void onIsoRangeChanged(Range<Float> range) {
        remoteViewModel.controlHelper.notifyZoomRange(range.getLower(), range.getUpper());
    }

    /**
     * Forwards the AE model's integer value range to setExposureRange.
     */
    private void onFocusRangeChanged(Range<Integer> range) {
        remoteViewModel.controlHelper.setExposureRange(range.getLower(), range.getUpper());
    }

    /**
     * Ignores the point and resends the current aePointState value.
     */
    private void onExposureLockChanged(LockedPoint point) {
        sendExposureLockState();
    }

    private void onFocusLockChanged(LockedPoint point) {
        sendFocusLockState();
    }

    /**
     * Remote control is enabled only when the stored setting is on and the prime flag is true; a
     * null flag counts as false.
     */
    private void onAeAvailableChanged(Boolean isPrime) {
        remoteViewModel.remoteCore.setRemoteEnabled(
                CameraSettings.getInstance().isEnableRemoteControlStatus()
                        && BooleanParser.unboxOrDefault(isPrime, false));
    }

    /**
     * The zoom is truncated toward zero, so 2.7 becomes 2.
     */
    private void onZoomChanged(Float zoom) {
        cameraUiViewModel.zoomModel.setZoom(zoom.intValue());
    }

    /**
     * Builds a PanelPosition from the normalized coordinates with the flag true. A locked point
     * sends AE_AF_LOCK and an unlocked one sends AE_AF_UNLOCK.
     */
    private void onExposureUpdate(LockedPoint point) {
        PanelPosition position = new PanelPosition(point.getNormalizedX(), point.getNormalizedY(), true);
        cameraUiViewModel.afAeModel.sendAePoint(position, point.isLocked() ? MaskAeAf.AeAfType.AE_AF_LOCK : MaskAeAf.AeAfType.AE_AF_UNLOCK);
    }

    /**
     * Same as onExposureUpdate, but for focus: a locked point sends AF_LOCK and an unlocked one
     * sends AF_SHOW.
     */
    private void onFocusUpdate(LockedPoint point) {
        PanelPosition position = new PanelPosition(point.getNormalizedX(), point.getNormalizedY(), true);
        cameraUiViewModel.afAeModel.sendAfPoint(position, point.isLocked() ? MaskAeAf.AeAfType.AF_LOCK : MaskAeAf.AeAfType.AF_SHOW);
    }

    /**
     * The value is not inspected, so every emission plays the action animation, whether it is true
     * or false.
     */
    private void onShowTipChanged(CameraFragment fragment, Boolean showTip) {
        fragment.playActionAnimation(binding.actionAnimation);
    }

    /**
     * The current lens goes through the fragment's switchLens first. Only a non-null result lets
     * the photo command proceed: its lens name is rewritten and the message is forwarded only
     * while connected. The message must carry a Packet whose data is a TakePhotoCommand, or the
     * casts fail.
     */
    private void onPhotoCaptured(CameraFragment fragment, MessageEnvelope message) {
        CameraConfig.Lens lens = fragment.switchLens(cameraUiViewModel.deviceModel.lensLive().getValue(), false, true);
        if (lens != null) {
            TakePhotoCommand take = (TakePhotoCommand) ((Packet) message.getParser()).getData();
            take.setLens(lensName(lens));
            if (remoteViewModel.remoteCore.isConnected()) {
                RemoteController.getInstance().forward(message);
            }
        }
    }

    /**
     * Focus auto mode is switched off before the remote distance is applied as the UI value.
     */
    private void onFocusDistanceChanged(Float distance) {
        cameraUiViewModel.focusModel.selectAutoMode(AutoMode.OFF);
        cameraUiViewModel.focusModel.selectUiValue(distance);
    }

    /**
     * Returning true consumes the touch so the preview below never sees it. When touches are not
     * blocked, any touch hides the remote control overlay and the event passes through.
     */
    private boolean onPreviewTouch(View v, MotionEvent event) {
        boolean locked = remoteViewModel.remoteConnector.isTouchBlocked();
        if (!locked) remoteViewModel.remoteConnector.setShowControl(false);
        return locked;
    }

    /**
     * A lock triggers a local focus. The AE/AF reset runs on both true and false.
     */
    private void onLockStateChanged(Boolean locked) {
        if (locked) {
            cameraUiViewModel.triggerFocus();
        }
        // 取消对焦框
        cameraUiViewModel.afAeModel.resetAeAf();
    }

    /**
     * Called by the dialog's positive button; tells the remote core to accept the pending
     * connection.
     */
    private void onConnectConfirmed(DialogFragment dialogFragment) {
        remoteViewModel.remoteCore.acceptRemoteConnect();
    }

    private void onConnectCancelled(DialogFragment dialogFragment) {
        remoteViewModel.remoteCore.rejectRemoteConnect();
    }

    /**
     * Any pending timeout is cancelled first. A non-empty model builds and shows a dialog with the
     * model formatted into the prompt text and starts a new 9-second timeout; when that timeout
     * ends, the name is cleared and the else branch dismisses the dialog.
     */
    private void showConnectPrompt(CameraFragment fragment, String model) {
        if (this.connectTimeoutTask != null) connectTimeoutTask.cancel();
        if (!TextUtils.isEmpty(model)) {
            SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
            builder.content = fragment.getContext().getString(R.string.camera_remote_connect, model);
            this.connectDialog = builder
                    .setPositiveButton(fragment.getString(R.string.camera_remote_connect_ok), true, this::onConnectConfirmed)
                    .setNegativeButton(fragment.getString(R.string.cancel), this::onConnectCancelled)
                    .build();
            connectDialog.show(fragment.getChildFragmentManager());
            startConnectTimeout();
        } else if (connectDialog != null) {
            // Dismissal allows state loss, and any exception it throws is only printed, so a stale
            // dialog cannot crash the observer.
            try {
                connectDialog.dismissAllowingStateLoss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The resource id is resolved against the root view's context. For example, the countdown
     * completion posts the auto-off string here.
     */
    private void onToastRequested(Integer resId) {
        ToastUtil.show(binding.getRoot().getContext().getString(resId));
    }

    private void onRenderTick(Integer value) throws Exception {
        startRender();
    }

    /**
     * A missing control state is treated as not locked.
     */
    public boolean isRemoteLockEnabled() {
        return BooleanParser.unboxOrDefault(remoteViewModel.remoteConnector.getControlStateLive().getValue(), false);
    }

    public final void startConnectTimeout() {
        // 9 * 1000L is 9000 ms, and the delay is tied to lifecycleOwner.
        connectTimeoutTask = TaskUtil.delay(9 * 1000L, lifecycleOwner, this::clearConnectionState);
    }

    private void clearConnectionState() {
        // Setting null re-enters showConnectPrompt through the deviceNameLive observer, which
        // dismisses the open dialog.
        remoteViewModel.remoteCore.deviceNameLive.setValue(null);
    }

    /**
     * Reads the current AE point; nothing is sent while it is null. The lock state is sent as the
     * string "locked" or "unlocked".
     */
    public final void sendExposureLockState() {
        LockedPoint lockedPoint = cameraUiViewModel.afAeModel.aePointState.getValue();
        if (lockedPoint != null) {
            String state = lockedPoint.isLocked() ? "locked" : "unlocked";
            remoteViewModel.controlHelper.setExposurePoint(lockedPoint.getNormalizedX(), lockedPoint.getNormalizedY(), state);
        }
    }

    /**
     * Mirrors sendExposureLockState, using the AF point and setFocusPoint.
     */
    public final void sendFocusLockState() {
        LockedPoint lockedPoint = cameraUiViewModel.afAeModel.afPointState.getValue();
        if (lockedPoint != null) {
            String state = lockedPoint.isLocked() ? "locked" : "unlocked";
            remoteViewModel.controlHelper.setFocusPoint(lockedPoint.getNormalizedX(), lockedPoint.getNormalizedY(), state);
        }
    }

    /**
     * Any existing countdown is stopped first, so two countdowns never run at once. Only tick
     * values from 1 to 3 are posted to remoteControlState, which the fragment's onCountdownChanged
     * observes; 0 and values above 3 are ignored.
     */
    public final void startShowControlTask() {
        stopShowControlTask();
        Logger.debug("startShowControlTask");
        showControlTask = TaskUtil.interval(0L, 1000L, 30, lifecycleOwner, new TaskUtil.Callback() {
            @Override
            public void onTick(Long value) {
                long countdown = LongParser.unboxOrZero(value);
                if (countdown <= 3 && countdown > 0) {
                    remoteViewModel.remoteControlState.setValue((int) countdown);
                }
            }

            @Override
            public void onComplete() {
                remoteViewModel.remoteConnector.setShowControl(false);
                remoteViewModel.remoteConnector.resetControl();
                remoteViewModel.connectionState.setValue(R.string.camera_remote_control_on_auto);
                showControlTask = null;
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Cancels but leaves the field set; calling it with no task does nothing.
     */
    public final void stopShowControlTask() {
        Logger.debug("stopShowControlTask");
        if (showControlTask != null) {
            showControlTask.cancel();
        }
    }

    private String lensCodeFromPair(Pair<CameraConfig.Lens, Boolean> pair) {
        return lensName(pair.first);
    }

    /**
     * Membership is exact and case-sensitive, so "" or "video" is rejected. Of these names, only
     * "Video", "TimeLapse" and "SlowMotion" can come out of captureModeName.
     */
    public boolean isSupportedMode(String mode) {
        List<String> supportedModes = Arrays.asList(
                "Pano",
                "Photo",
                "Video",
                "HyperLapse",
                "SlowMotion",
                "TimeLapse"
        );
        return supportedModes.contains(mode);
    }

    /**
     * For example, VIDEO maps to "Video"; any mode without a case maps to "".
     */
    public final String captureModeName(CameraConfig.CaptureMode captureMode) {
        switch (captureMode) {
            case VIDEO:
                return "Video";
            case TIME_LAPSE:
                return "TimeLapse";
            case SLOW_MOTION:
                return "SlowMotion";
            default:
                return "";
        }
    }

    /**
     * FRONT, SUPER_WIDE, AUTO and WIDE_ANGLE have fixed names; every other lens falls to
     * "Back_Telephoto".
     */
    public final String lensName(CameraConfig.Lens lens) {
        switch (lens) {
            case FRONT:
                return "Front";
            case SUPER_WIDE:
                return "Back_UltraWide";
            case AUTO:
                return "Back_Combin";
            case WIDE_ANGLE:
                return "Back";
            default:
                return "Back_Telephoto";
        }
    }

    public final DisplayRender getDisplayRender() {
        return binding.previewView.getDisplayRender();
    }

    /**
     * true gives "LandscapeLeft" and false gives "Portrait"; no other landscape side is reported.
     */
    public final String orientationName(Boolean isLandscape) {
        return isLandscape ? "LandscapeLeft" : "Portrait";
    }

    /**
     * 获取预览画面分辨率
     */
    public final Size getPreviewSize() {
        // The size is the fixed Full HD constant whatever camera or mode is active, so
        // updatePreviewSize always sends these dimensions.
        return RecordFpsSizeConfig.SIZE_FULL_HD;
    }

    @NonNull
    public final List<String> lensNames(List<Pair<CameraConfig.Lens, Boolean>> selectedLenses) {
        // For example, [(FRONT, true), (WIDE_ANGLE, false)] yields ["Front"]; input order is kept.
        return StreamUtils.toStream(selectedLenses)
                .filter(RemoteFunction::isSecondTrue)
                .map(this::lensCodeFromPair)
                .collect(Collectors.toList());
    }

    /**
     * Same test as isSecondTrue, under a lens-specific name.
     */
    public static boolean isLensSelected(Pair<CameraConfig.Lens, Boolean> pair) {
        return isSecondTrue(pair);
    }

    public static boolean isSecondTrue(Pair<CameraConfig.Lens, Boolean> pair) {
        return pair.second;
    }

    /**
     * 更新远程发送的画面分辨率
     */
    public final void updatePreviewSize() {
        // The transport resolution is always sent. Only when the state monitor is not stopped are
        // the push width and height updated and a single value 0 scheduled from the io scheduler
        // onto the main thread for a RenderTickConsumer built with this instance; the previous
        // pending tick is disposed first.
        Size size = getPreviewSize();
        remoteViewModel.controlHelper.setVideoTransResolution(size.getWidth(), size.getHeight());
        if (!remoteViewModel.stateMonitor.isStopped()) {
            remoteViewModel.stateMonitor.setPushVideoWidth(size.getWidth());
            remoteViewModel.stateMonitor.setPushVideoHeight(size.getHeight());
            if (sizeDisposable != null) sizeDisposable.dispose();
            sizeDisposable = Observable.just(0)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new RenderTickConsumer(this))
                            .subscribe();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        Logger.info("onPause");
        DefaultLifecycleObserver.super.onPause(owner);
        disableRemote();
        stopRender();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        Logger.info("onResume");
        DefaultLifecycleObserver.super.onResume(owner);
        startRender();
        enableRemote();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        Logger.info("onStop");
        DefaultLifecycleObserver.super.onStop(owner);
        disableRemote();
    }

    /**
     * 进入后台、WIFI断开，关闭远程
     */
    public void disableRemote() {
        remoteViewModel.remoteCore.onRemoteSwitchChanged(false, primeViewModel.isPrimeLive() != null && BooleanParser.unboxOrDefault(primeViewModel.isPrimeLive().getValue(), false));
    }

    /**
     * 返回前台、WIFI连接，开启远程
     */
    public void enableRemote() {
        if (CameraSettings.getInstance().isEnableRemoteControlStatus()) {
            remoteViewModel.remoteCore.onRemoteSwitchChanged(true, primeViewModel.isPrimeLive() != null && BooleanParser.unboxOrDefault(primeViewModel.isPrimeLive().getValue(), false));
        }
    }

    /**
     * Pushes frames from the preview view's DisplayRender; stopRender stops the same renderer.
     */
    public void startRender() {
        remoteViewModel.stateMonitor.startPush(getDisplayRender());
    }

    public void stopRender() {
        remoteViewModel.stateMonitor.stopPush(getDisplayRender());
    }

    @NonNull
    public RemoteViewModel getRemoteViewModel() {
        return remoteViewModel;
    }
}
