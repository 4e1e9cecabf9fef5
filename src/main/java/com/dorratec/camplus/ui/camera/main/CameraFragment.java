/*
 * Runs the main camera screen. It binds the layout to view models shared across the activity, asks
 * for camera, storage and microphone permissions, and then reacts through LiveData observers to
 * changes in preview, recording, Bluetooth connection, key commands, dialogs, popup ads and the
 * analysis view. Button clicks arrive through MenuClickHandler. Key commands arrive through
 * keyCommandModel, and handleKeyCommand turns them into lens, mode, clean-screen and parameter
 * changes, mostly through cameraViewModel.switchOption. onViewBound fixes the setup order, because
 * later steps read fields that earlier steps fill. Several callbacks read and reset the same
 * fields: previewMode, permissionDialog, connectingDialog and the two animators.
 */
package com.dorratec.camplus.ui.camera.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.util.Pair;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.dorratec.android.CameraView;
import com.dorratec.android.StringFormatter;
import com.dorratec.camera.parameter.device.DeviceStatus;
import com.dorratec.camera.parameter.preview.PreviewAfMode;
import com.dorratec.camplus.R;
import com.dorratec.camplus.data.api.entity.VersionInfo;
import com.dorratec.camplus.ui.album.main.AlbumListFragment;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.logic.guide.Guide;
import com.dorratec.camplus.ui.camera.CameraDisplayUtil;
import com.dorratec.camplus.ui.camera.CameraSettings;
import com.dorratec.camplus.ui.camera.main.ble.CameraBleViewModel;
import com.dorratec.camplus.ui.camera.main.dialog.BeautyDialog;
import com.dorratec.camplus.ui.camera.main.dialog.CameraParamsDialog;
import com.dorratec.camplus.ui.camera.main.dialog.ConnectionWaitingDialog;
import com.dorratec.camplus.ui.camera.main.dialog.FpsDialog;
import com.dorratec.camplus.ui.camera.main.dialog.FrameEffectDialog;
import com.dorratec.camplus.ui.camera.main.dialog.LensDialog;
import com.dorratec.camplus.ui.camera.main.dialog.LineDialog;
import com.dorratec.camplus.ui.camera.main.dialog.MFDialog;
import com.dorratec.camplus.ui.camera.main.dialog.SwitchModeDialog;
import com.dorratec.camplus.ui.camera.main.dialog.WTDialog;
import com.dorratec.camplus.ui.camera.main.dialog.base.BaseCameraDialog;
import com.dorratec.camplus.ui.camera.main.dialog.lut.LutDialog;
import com.dorratec.camplus.ui.camera.model.AutoMode;
import com.dorratec.camplus.ui.camera.model.CameraParamType;
import com.dorratec.camplus.ui.camera.model.CameraState;
import com.dorratec.camplus.ui.camera.model.CaptureState;
import com.dorratec.camplus.ui.camera.model.CleanScreenMode;
import com.dorratec.camplus.ui.camera.model.ImageReaderType;
import com.dorratec.camplus.ui.camera.model.KeyCommand;
import com.dorratec.camplus.ui.camera.model.LutSelection;
import com.dorratec.camplus.ui.camera.set.SettingFragment;
import com.dorratec.camplus.ui.connection.BleDeviceConnectDialog;
import com.dorratec.camplus.ui.dialog.SimpleCommonDialog;
import com.dorratec.camplus.ui.setup.ad.CameraPopupAdvertisementFragment;
import com.dorratec.camplus.ui.widget.AuxiliaryLineView;
import com.dorratec.camplus.ui.widget.HintLayout;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.common.util.EnumValueUtils;
import com.dorratec.common.util.ResourceUtil;
import com.dorratec.common.util.ThrottleUtil;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.common.viewmodel.DeviceViewModel;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.permission.BluetoothPermissionHelper;
import com.dorratec.permission.EasyPermissionHelp;
import com.dorratec.permission.Permission;
import com.dorratec.renderengine.business.display.DisplayRender;
import com.dorratec.renderengine.view.WaveType;
import com.dorratec.renderengine.view.ZYPerformanceView;

import logging.Logger2;

import app.storage.CacheViewModel;

import camera.control.AutoModeParam;

import ad.AdEntry;

import app.camera.settings.FrameEffectPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.stream.Stream;

import appstate.AppStateViewModel;

import app.gesture.FaceTrackViewModel;

import app.camera.binding.ApplicationViewModel;
import app.remote.RemoteViewModel;
import prime.PrimeViewModel;
import cameraui.CameraStateViewModel;
import app.camera.binding.CameraViewModel;
import app.camera.binding.MicViewModel;
import cameraui.PortController;
import cameraui.PortLayoutHelper;

import helper.PermissionRequest;
import helper.SettingsLauncher;
import helper.ViewAnimUtil;

import ui.layout.ConstraintBiasHelper;

import app.binding.BindingAdapters;
import app.databinding.FragmentCameraBinding;
import app.databinding.KeyBinding;

import livedata.LiveDataUpdater;
import livedata.LiveDataUtil;

import account.UserViewModel;
import ad.banner.AdvertisementViewModel;
import app.util.math.BooleanParser;
import app.update.UpdateChecker;
import command.KeyCommandData;
import navigation.KeyCommandDispatcher;
import camera.logging.CameraLogger;
import factory.ViewModelFactory;
import app.observe.ObserverFilter;
import listener.DialogClickListener;
import app.advert.StreamUtils;
import app.capture.control.ClockUtils;
import request.AfModeRequest;
import permission.PermissionListener;
import app.account.AccountRepository;
import app.data.AppSettings;

/**
 * getLayoutId and onViewBound are the two hooks this class supplies to BaseBindingFragment;
 * everything else is wired from onViewBound.
 */
public class CameraFragment extends BaseBindingFragment {

    /**
     * Assigned in initViewModels. Every observer reaches its views through this field, so it must
     * be set before observeViewModels registers anything.
     */
    public FragmentCameraBinding binding;
    public AppStateViewModel appStateViewModel;
    /**
     * Its trackStatus feeds onTrackingChanged, which switches tracking on the camera view's AE/AF
     * mask.
     */
    public FaceTrackViewModel imageViewModel;

    /**
     * Observed for versionInfo to offer an update. checkVersion(true) is called only after the
     * permission request succeeds.
     */
    public CacheViewModel versionViewModel;
    public UserViewModel userViewModel;
    /**
     * Its cameraRepository supplies the guide state that GuideFunction uses and that
     * onPopupAdVisible checks against Guide.FINISH.
     */
    public ApplicationViewModel advertViewModel;
    public AdvertisementViewModel popupAdViewModel;
    /**
     * Records whether preview AF was on when capture was prepared. STOP_CAPTURE and
     * CAPTURING_ERROR restore continuous video AF only when this is true. The value stays from the
     * most recent PREPARE_CAPTURING.
     */
    public boolean previewAfEnabled;
    /**
     * Set to true by requestPermissions and back to false by onFailed or onSuccess. onStart skips
     * recheckPermissions while it is true, so a request still in progress is not met with a second
     * settings dialog. onResult leaves it unchanged.
     */
    public boolean requestingPermission = false;

    public CameraViewModel cameraViewModel;
    public CameraStateViewModel cameraStateViewModel;

    /**
     * The one permission dialog on screen. showPermissionDialog removes an earlier one before
     * building a new one, and every button path sets the field back to null.
     */
    public SimpleCommonDialog permissionDialog;
    public DeviceViewModel deviceViewModel;
    public CameraBleViewModel bleViewModel;
    /**
     * Created lazily when scanning starts. It is set to null on CONNECT_STATA_NONE, on
     * CONNECT_STATA_SCAN_NONE and on cancel, so the next scan builds a fresh dialog.
     */
    public ConnectionWaitingDialog connectingDialog;
    public GuideFunction guideFunction;
    public RemoteFunction remoteFunction;
    /**
     * Used only when non-null: onPreviewingChanged closes it once preview stops.
     */
    public PortController portController;
    /**
     * Created once in initViewModels on the root layout with the portrait layout resource. It
     * follows orientation through updateOrientation.
     */
    public PortLayoutHelper portLayoutHelper;
    /**
     * Declared as a field initializer because the Activity Result API requires registration before
     * the fragment reaches STARTED. The result from the system Bluetooth-enable screen goes to
     * onBluetoothEnabled.
     */
    public final ActivityResultLauncher<Intent> bluetoothEnableLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onBluetoothEnabled);

    /**
     * Chooses what capturingTimeSwitch shows. When true it shows the record time from
     * getRecordTimeData; when false it shows the estimated minutes from getEstimatedMinutesData.
     * onToggleClicked flips it and showPreviewOverlay forces it back to true.
     */
    public boolean previewMode = true;
    /**
     * The pulse on the Bluetooth button while no device is connected. It is kept so a second pulse
     * is not stacked on a running one and so it can be cancelled on connect.
     */
    public Animator fadeAnimator;
    @Nullable
    public AnimatorSet captureAnimator;
    /**
     * A single instance, so hideControlsNow can remove exactly the callback that runGuideThenHide
     * posted.
     */
    public final Runnable hideControlsRunnable = () -> setControlsVisible(false);
    /**
     * The same view as binding.previewView. It is kept as a field for the many calls to the camera
     * and render engine.
     */
    public CameraView cameraView;
    public KeyBinding keyBinding;
    /**
     * The param bar whose children adjustButtonLayout has already narrowed.
     */
    private ViewGroup adjustedParamsLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera;
    }

    /*---------------------------- View Init Functions Begin ----------------------------*/
    @Override
    public void onViewBound(@NonNull ViewDataBinding binding) {
        // Must come first: every step after it reads binding, the view models or portLayoutHelper,
        // which this call assigns.
        initViewModels((FragmentCameraBinding) binding);
        // Sets the starting orientation before any observer runs. Later changes come from the
        // getLandscapeLive observer.
        portLayoutHelper.updateOrientation(cameraViewModel.isLandscape());
        // Asks for permissions and ties the camera view to the fragment lifecycle before the
        // analysis tabs and observers are set up.
        initCameraAndPermission();
        setupTabs();
        initKeyPanel();
        // Registered after initKeyPanel, whose aboveMode1Live observer keeps the clean-screen flag
        // current for handleKeyCommand.
        observeViewModels();
        // Runs last because both helpers take the completed binding and the view-lifecycle owner.
        initRemoteAndGuide();
        CameraLogger.logOtherParameters(cameraView);
        CameraLogger.logFirstLensInfo(cameraView);
    }


    public final void initViewModels(FragmentCameraBinding binding) {
        // All providers use the activity as owner. Other fragments in the same activity therefore
        // receive the same view model instances, and the models outlive this fragment's view.
        ViewModelProvider provider = new ViewModelProvider(requireActivity());
        userViewModel = provider.get(UserViewModel.class);
        deviceViewModel = provider.get(DeviceViewModel.class);
        imageViewModel = provider.get(FaceTrackViewModel.class);
        // Because the provider is scoped to the activity, the factory only takes effect the first
        // time the model is created. Later calls return the existing instance built with the first
        // previewView.
        cameraViewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(binding.previewView)).get(CameraViewModel.class);
        cameraStateViewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(binding.previewView)).get(CameraStateViewModel.class);
        // The settings page's mic model records through this camera view too.
        new ViewModelProvider(requireActivity(), new ViewModelFactory(binding.previewView)).get(MicViewModel.class);
        // Paired with unregister in onDestroy.
        cameraStateViewModel.register(requireActivity());
        // accept returns isResumed(), so key commands go through only while this fragment is
        // resumed. A hidden or paused camera screen does not act on them. reject returns true
        // unconditionally.
        cameraViewModel.keyCommandModel.setFilter(new ObserverFilter<KeyCommandData>() {
            @Override
            public boolean accept(Observable observable, KeyCommandData data) {
                return isResumed();
            }

            @Override
            public boolean reject(Observable observable, KeyCommandData data) {
                return true;
            }
        });
        bleViewModel = provider.get(CameraBleViewModel.class);
        versionViewModel = provider.get(CacheViewModel.class);
        advertViewModel = provider.get(ApplicationViewModel.class);
        appStateViewModel = provider.get(AppStateViewModel.class);
        popupAdViewModel = provider.get(AdvertisementViewModel.class);
        // Adds the BLE connected flag as one of the sources that getShowFocusLive follows.
        cameraViewModel.addFocusSource(bleViewModel.connected);

        this.binding = binding;
        // The layout's click bindings call methods on this handler.
        this.binding.setHandler(new MenuClickHandler());
        this.binding.setParams(cameraViewModel);
        this.binding.setDeviceViewModel(deviceViewModel);
        this.binding.setBleViewModel(bleViewModel);
        this.binding.setAppStateViewModel(appStateViewModel);
        cameraView = this.binding.previewView;
        // Created only on the first bind. Later binds of the same fragment instance reuse it.
        if (portLayoutHelper == null) {
            portLayoutHelper = new PortLayoutHelper(this.binding.rootLayout, R.layout.fragment_camera_port);
        }
        // Connects the model to the camera view that was just taken from the binding.
        cameraViewModel.bindCameraView(cameraView);
    }

    public final void initRemoteAndGuide() {
        // Both helpers are built once per fragment instance. The null checks stop a second
        // onViewBound from creating duplicates.
        if (remoteFunction == null) {
            remoteFunction = new RemoteFunction(getViewLifecycleOwner(), new ViewModelProvider(requireActivity()).get(RemoteViewModel.class), deviceViewModel, bleViewModel, cameraViewModel, new ViewModelProvider(requireActivity()).get(PrimeViewModel.class), this, binding);
        }
        if (guideFunction == null) {
            guideFunction = new GuideFunction(getViewLifecycleOwner(), cameraViewModel, binding, advertViewModel.cameraRepository, null, this);
        }
    }

    /**
     * Adds one radio button per analysis tab. updateHistogramView checks the child at a tab's
     * index, so the number and order of children must match FrameEffectPresenter.listSupportedImageReaderTypes().
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupTabs() {
        RadioGroup rgTabParent = binding.histogramRadioGroup;
        for (int i = 0; i < FrameEffectPresenter.listSupportedImageReaderTypes().size(); i++) {
            LayoutInflater.from(getContext()).inflate(R.layout.item_tab_rb, rgTabParent);
        }
        // onTouchRecord closes the parameter dialog when a finger goes down on the touch layer.
        binding.touchLayout.setOnTouchListener(this::onTouchRecord);
    }

    /**
     * The on-screen keys (key layout) lie on this screen's own view, so a screen shown over it or
     * in its place covers them; each sends its key command as the gimbal's keys do.
     */
    public final void initKeyPanel() {
        CameraActivity activity = (CameraActivity) requireActivity();
        // Inflated without attaching and then added by hand, so the panel becomes the root's last
        // child and draws over the earlier children.
        keyBinding = KeyBinding.inflate(getLayoutInflater(), (ViewGroup) binding.getRoot(), false);
        // KeyEventHandler is an inner class of CameraActivity, so it needs the activity instance
        // as its outer object.
        keyBinding.setCameraMode(activity.new KeyEventHandler());
        ((ViewGroup) binding.getRoot()).addView(keyBinding.getRoot());
        // Clean screen hides the panel; this also keeps aboveMode1Live current for handleKeyCommand.
        cameraViewModel.cleanScreenModel.aboveMode1Live.observe(getViewLifecycleOwner(), hidden -> BindingAdapters.setVisibility(keyBinding.getRoot(), hidden));
        // KeyEventHandler.sendKeyCommand reads showFocus, which follows its sources only while observed.
        cameraViewModel.getShowFocusLive().observe(getViewLifecycleOwner(), showFocus -> { });
    }
    /*---------------------------- View Init Functions End ----------------------------*/

    /*---------------------------- Observer Functions Begin ----------------------------*/
    public final void observeViewModels() {
        // Every observer uses the view lifecycle, so each is removed with the view and added again
        // when the view is rebuilt.
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();

        // rgb使能
        LiveDataUtil.wrap(cameraViewModel.previewModel.getSurfaceReadyLive(), true).observe(lifecycleOwner, this::onPreviewRenderChanged);
        // The callback parameter is named pause, but the value is the BLE connected flag: true
        // stops the pulse and false starts it.
        bleViewModel.connected.observe(lifecycleOwner, this::onPulseChanged);
        // Scanning, connecting, idle and scan-failed states open, update or close the waiting
        // dialog.
        bleViewModel.connectState.observe(lifecycleOwner, this::onConnectStateChanged);

        // 蓝牙连接失败监听
        LiveDataUtil.wrap(bleViewModel.errorEvent, true).observe(lifecycleOwner, this::onConnectFailure);
        // every value, not only changes: a failed connect sets false again and must close the box
        LiveDataUtil.wrap(bleViewModel.connected, false).observe(lifecycleOwner, this::onConnectionStateUpdate);
        LiveDataUtil.wrap(cameraViewModel.previewModel.getCameraState(), true).observe(lifecycleOwner, this::onCameraStateChanged);
        LiveDataUtil.wrap(cameraViewModel.previewModel.getPreviewing(), true).observe(lifecycleOwner, this::onPreviewingChanged);
        LiveDataUtil.wrap(cameraViewModel.keyCommandModel.getLiveData(), true).observe(lifecycleOwner, this::onKeyListUpdate);
        // Hands each orientation change straight to the layout helper, which swaps between the
        // landscape and portrait arrangements.
        LiveDataUtil.wrap(cameraViewModel.getLandscapeLive(), true).observe(lifecycleOwner, portLayoutHelper::updateOrientation);

        //region 相机操作组件
        LiveDataUtil.wrap(cameraViewModel.deviceModel.captureModeLive(), true).observe(lifecycleOwner,
                this::onCaptureModeUpdated);


        LiveDataUtil.wrap(cameraViewModel.deviceModel.lensLive(), true).observe(lifecycleOwner,
                this::onLensUpdated);

        //endregion

        //region 相机录制状态监听
        LiveDataUtil.wrap(cameraViewModel.recordModel.getCaptureStateData(), true).observe(lifecycleOwner, this::onCaptureStateChanged);
        // Observed without a wrapper. Each value starts or stops the blinking indicator and may
        // reset the effect settings.
        cameraViewModel.capturingDistinctLive.observe(lifecycleOwner, this::onCapturingChanged); // 抓拍状态
        LiveDataUtil.wrap(cameraViewModel.recordModel.getRecordTimeData(), true).observe(lifecycleOwner, this::onRecordDurationChanged); // 录制时长
        // The emitted value is not used. Each emission only triggers the minimum-record-time check
        // in onStorageChanged.
        LiveDataUtil.wrap(cameraViewModel.recordModel.getCurrentTimeData(), true).observe(lifecycleOwner, this::onStorageChanged); // 容量
        //endregion
        LiveDataUtil.wrap(cameraViewModel.recordModel.getCountDownLiveData(), true).observe(lifecycleOwner, this::showCountdown); // 倒计时

        // rgb直方图
        cameraViewModel.frameEffectModel.effectController.getImageReaderTypeLive().observe(lifecycleOwner, this::updateHistogramView);


        // All four guide sources lead to the same full redraw, because refreshAuxiliaryLines reads
        // the current value of all four each time.
        cameraViewModel.guideBoxModel.getLineBoxes().observe(lifecycleOwner, list -> refreshAuxiliaryLines());
        cameraViewModel.guideBoxModel.getSelectedScaleBox().observe(lifecycleOwner, scaleBox -> refreshAuxiliaryLines());
        cameraViewModel.guideBoxModel.getSelectedLineBox().observe(lifecycleOwner, lineBox -> refreshAuxiliaryLines());
        cameraViewModel.guideBoxModel.getSelectedSafeBox().observe(lifecycleOwner, safeBox -> refreshAuxiliaryLines());


        LiveDataUtil.wrap(imageViewModel.trackStatus, true).observe(lifecycleOwner, this::onTrackingChanged);
        LiveDataUtil.wrap(cameraViewModel.fpsDialogShown, true).observe(lifecycleOwner, this::onFpsDialogShownChanged);


        LiveDataUtil.wrap(cameraViewModel.zoomDialogShown, true).observe(lifecycleOwner, this::onZoomBoxVisible); // 变倍框

        LiveDataUtil.wrap(cameraViewModel.focusDialogShown, true).observe(lifecycleOwner, this::onFocusBoxVisible); // 变焦框

        // Observed without a wrapper. LiveData hands the current value to a new observer, so a
        // rebuilt view runs onVersionInfoChanged again for the stored version.
        versionViewModel.versionInfo.observe(lifecycleOwner, this::onVersionInfoChanged);

        // Any change in login state re-evaluates whether the effect settings are reset.
        LiveDataUtil.wrap(userViewModel.getLoginState(), true).observe(lifecycleOwner, login -> resetIfIdle());

        LiveDataUtil.wrap(cameraViewModel.lutPausedLive, true).observe(lifecycleOwner, this::onLutStateChanged);

        LiveDataUtil.wrap(cameraViewModel.volumeMeterModel.getLeftLevel(), true).observe(lifecycleOwner, this::onLeftLevelChanged);
        LiveDataUtil.wrap(cameraViewModel.volumeMeterModel.getRightLevel(), true).observe(lifecycleOwner, this::onRightLevelChanged);

        // The anonymous observer keeps its own counter. It swallows the first two values and shows
        // the switch-mode dialog for each value after that. For values A, B and C, the dialog
        // appears only for C. The counter starts again whenever observeViewModels registers a new
        // observer for a new view.
        cameraViewModel.captureModeLive.observe(lifecycleOwner, new Observer<CameraConfig.CameraConfigEvent>() {
            public int skipCount = 2;

            @Override
            public void onChanged(CameraConfig.CameraConfigEvent event) {
                if (skipCount > 0) {
                    skipCount--;
                    return;
                }
                showCameraDialog(createSwitchModeDialog(), cameraViewModel.switchModeDialogShown);
            }
        });

        // These three observers do nothing. Their only effect is that the sources stay observed
        // for the view's lifetime; switchLens and switchCaptureMode read the two support lists
        // with getValue.
        cameraViewModel.deviceModel.lensSupportsLive().observe(lifecycleOwner, lenses -> {
        });
        cameraViewModel.deviceModel.captureModeSupportsLive().observe(lifecycleOwner, modes -> {
        });

        cameraViewModel.statusFlag.observe(lifecycleOwner, flag -> {
        });

        // A visible signal from the popup-ad model either shows the first ad or reschedules
        // itself.
        popupAdViewModel.getVisibleLiveData().observe(lifecycleOwner, this::onPopupAdVisible);
        cameraViewModel.getKeyDownLive().observe(lifecycleOwner, this::onKeyDownChanged);

        // Runs last, after every other source is observed, so the status switch starts from
        // current values.
        bindStatusView();
    }

    /**
     * Starts or stops capture when a volume key is pressed (CameraActivity calls setKeyDown), but
     * only while this fragment is visible.
     */
    private void onKeyDownChanged(Boolean keyDown) {
        // The check uses isVisible rather than isResumed, so a fragment hidden behind settings or
        // the album ignores the key.
        if (keyDown && isVisible()) {
            checkStorageThenStart();
        }
    }

    private void onPreviewRenderChanged(Boolean rgbEnable) {
        // The oscilloscope's render listener is attached here, so it receives frames only after
        // the preview surface is ready.
        if (rgbEnable) {
            DisplayRender render = cameraView.getDisplayRender();
            render.setPaused(false);
            render.setAnalysisEnabled(true);
            render.setRenderListener(binding.ossLayout.oscilloscope.getRenderListener());
        }
    }

    private void onPulseChanged(Boolean pause) {
        // A null value counts as not connected and starts the pulse.
        if (BooleanParser.unboxOrDefault(pause, false)) {
            ViewAnimUtil.cancelAnimator(fadeAnimator);
            binding.bluetoothButton.setAlpha(1f);
        } else if (fadeAnimator == null || !fadeAnimator.isRunning()) {
            // The pulse moves alpha 1 → 0.4 → 1 over 1500 ms.
            fadeAnimator = ViewAnimUtil.createPulse(binding.bluetoothButton, 1500L, 1f, 0.4f, 1f);
            fadeAnimator.start();
        }
    }

    private void onConnectStateChanged(CameraBleViewModel.ConnectStata status) {
        if (status == null) return;

        switch (status) {
            case CONNECT_STATA_SCANNING: {
                // getOrCreateConnectingDialog reuses an existing dialog, so a repeated scanning
                // state shows the same instance again instead of stacking a new one.
                getOrCreateConnectingDialog(getStringFromRes(R.string.device_scanning)).show(getChildFragmentManager());
            }
            break;
            case CONNECT_STATA_CONNECTING: {
                // Connecting only changes the text of a waiting dialog that already exists. It
                // creates none.
                if (connectingDialog != null) {
                    String msg = getStringFromRes(R.string.device_connecting);
                    connectingDialog.setMessage(msg);
                }
            }
            break;
            case CONNECT_STATA_NONE:
                if (connectingDialog != null) {
                    connectingDialog.dismissAllowingStateLoss();
                    connectingDialog = null;
                }
                break;
            // A scan that found nothing closes the waiting dialog first and then offers a
            // reconnect through the failure dialog.
            case CONNECT_STATA_SCAN_NONE:
                if (connectingDialog != null) {
                    connectingDialog.dismissAllowingStateLoss();
                    connectingDialog = null;
                }
                showConnectFailDialog();
                break;
            default:
        }
    }

    private void onRecordingTimeChanged(Long recordTime) {
        // Record time is written only in preview mode. In storage mode, onMemoryChanged owns the
        // switch.
        if (!previewMode) return;
        // The capturing flag is passed so CameraDisplayUtil can format the time differently while
        // recording.
        Boolean recordMode = cameraViewModel.capturingDistinctLive.getValue();
        binding.capturingTimeSwitch.setContent(CameraDisplayUtil.formatRecordTime(recordMode, recordTime), false);
    }

    private void onMemoryChanged(Integer remainingMinutes) {
        // Written only outside preview mode. Neither path animates, and refreshStatusDisplay
        // handles the animated change when the mode flips.
        if (previewMode) return;
        binding.capturingTimeSwitch.setContent(CameraDisplayUtil.formatMinutes(remainingMinutes), false);
    }

    private void onRecordDurationChanged(Long recordTime) {
        // Once the recorded time reaches 360000000, recording is stopped and a toast explains why.
        // Smaller or null values pass through.
        if (recordTime != null && recordTime >= 360000000L) {
            cameraViewModel.recordModel.tryStopRecording();
            showToast(R.string.toast_recording_time_enough);
        }
    }

    private void onStorageChanged(Long minutes) {
        // The emitted minutes are ignored. Each update asks recordModel whether the minimum record
        // time has passed and stops recording when it has not.
        if (!cameraViewModel.recordModel.isMinRecordTimePassed()) {
            cameraViewModel.recordModel.tryStopRecording();
            showToast(R.string.toast_phone_storage_not_enough);
        }
    }

    private void onCapturingChanged(Boolean show) {
        setCapturingAnimation(show);
        // Uses the same reset check as a login change, so a finished capture can also clear the
        // effect settings.
        resetIfIdle();
    }

    private void onCaptureStateChanged(CaptureState captureState) {
        switch (captureState) {
            case PREPARE_CAPTURING:
                // 录制期间暂时关闭连续对焦，结束后恢复
                previewAfEnabled = cameraView.getPreviewAfMode().isAfEnabled();
                if (previewAfEnabled) {
                    cameraViewModel.focusModel.selectAutoModeWithReal(AutoMode.AUTO_MODE, PreviewAfMode.AfMode.AF_OFF);
                }
                // Sends the LUT-aware analysis request to the camera before the overlay switches
                // back to record time.
                setupObserversForCapture();
                // Forces the status switch back to record time for the capture that is starting.
                showPreviewOverlay();
                break;
            case STOP_CAPTURE:
            case CAPTURING_ERROR:
                // Restores continuous video AF only if it was on when capture was prepared.
                // Otherwise the user's manual focus stays untouched.
                if (previewAfEnabled) {
                    cameraViewModel.focusModel.selectAutoModeWithReal(AutoMode.AUTO_MODE, PreviewAfMode.AfMode.AF_CONTINUE_VIDEO);
                }
                break;
            // A bitrate failure shows a confirm-only dialog whose button applies the recording
            // resolution again.
            case CAPTURING_BITRATE_ERROR: {
                SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
                builder.title = getStringFromRes(R.string.toast_exception_tip);
                builder.content = getStringFromRes(R.string.camera_video_bitrate_error);
                builder.setPositiveButton(getStringFromRes(R.string.query), true, this::onBitrateErrorConfirm)
                        .build().show(getChildFragmentManager());
            }
            break;
            default:
                break;
        }
        // Runs for every state, including those the switch ignores, so the record button's
        // drawable and animation always follow the latest state.
        updateCaptureIndicator(captureState);
    }

    private void onBitrateErrorConfirm(DialogFragment dialog) {
        // Applies the current resolution from the record settings again.
        cameraViewModel.recordSettingsModel.applyResolution();
    }

    private void onTrackingChanged(Integer trackingStatus) {
        Logger2.debug("跟踪: %s", trackingStatus);
        // Status 1 turns mask tracking off and statuses 2 and 3 turn it on. Other codes change
        // nothing.
        switch (trackingStatus) {
            case 1:
                cameraView.getMaskAeAf().setTracking(false);
                break;
            case 2:
            case 3:
                cameraView.getMaskAeAf().setTracking(true);
                break;
            default:
        }
    }

    private void onFpsDialogShownChanged(Boolean shown) {
        // Closing the FPS dialog in time-lapse mode clears the switch-mode flag and shows the
        // tripod toast. Other modes and opening the dialog do neither.
        if (!shown && cameraViewModel.deviceModel.captureModeLive().getValue() == CameraConfig.CaptureMode.TIME_LAPSE) {
            LiveDataUpdater.update(cameraViewModel.switchModeDialogShown, Boolean.FALSE);
            showToast(R.string.toast_recommended_shoot_with_a_tripod);
        }
        // In landscape the Bluetooth button is hidden while the FPS dialog is open. In portrait
        // its visibility is left alone.
        if (cameraViewModel.isLandscape()) {
            binding.bluetoothButton.setVisibility(BooleanParser.unboxOrDefault(shown, false) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void onZoomBoxVisible(Boolean show) {
        float x;
        if (cameraViewModel.isLandscape()) {
            // In landscape the offset is half the margin between the root's right edge and the
            // preview width, plus 48 dp. With a right edge of 2400 px, a preview width of 1800 px
            // and 3 px per dp, this gives 300 + 144 = 444 px.
            x = (getRightEdge() - binding.previewView.getWidth()) / 2f + DensityUtil.dp2px(48.0F);
        } else {
            x = DensityUtil.dp2px(48.0F);
        }
        // Showing slides zoomText to x. Hiding slides it back to translation 0.
        animateViewTranslation(show, binding.zoomText, x);
        if (cameraViewModel.isLandscape()) {
            binding.bluetoothButton.setVisibility(BooleanParser.unboxOrDefault(show, false) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void onFocusBoxVisible(Boolean show) {
        float x;
        if (cameraViewModel.isLandscape()) {
            x = (getRightEdge() - binding.previewView.getWidth()) / 2f + DensityUtil.dp2px(48.0F);
        } else {
            x = DensityUtil.dp2px(48.0F);
        }
        // The focus label slides by -x, the mirror of the zoom label's slide.
        animateViewTranslation(show, binding.modeText, -x);
        if (cameraViewModel.isLandscape()) {
            // The panel's visible state is read as a Boolean. Null counts as false.
            Boolean cleanScreenOff = (Boolean) appStateViewModel.panel.getVisibleState().getValue();
            // The placeholder appears only when the focus box is closed and the panel is visible.
            // In every other landscape case it is removed from the layout.
            if (!BooleanParser.unboxOrDefault(show, false) && BooleanParser.unboxOrDefault(cleanScreenOff, false)) {
                binding.hintLayoutPlaceholder.setVisibility(View.VISIBLE);
            } else {
                binding.hintLayoutPlaceholder.setVisibility(View.GONE);
            }
        }
    }

    private void onVersionInfoChanged(VersionInfo versionInfo) {
        // Both branches build the same silent notification-permission request. Forced updates
        // always reach it. Non-forced updates reach it only when UpdateChecker.isYybChannel() is
        // false, so there a non-forced version produces nothing.
        if (versionInfo.isForceUpdate()) {
            EasyPermissionHelp.Builder builder = new EasyPermissionHelp.Builder(Permission.NOTIFICATION, null);
            // All three helper dialogs are off, so the update dialog comes from
            // UpdatePermissionCallback whether or not the permission is granted.
            builder.deniedDialogEnabled = false;
            builder.permanentDeniedDialogEnabled = false;
            builder.tipDialogEnabled = false;
            builder.callback = new UpdatePermissionCallback(this, versionInfo);
            builder.show(getChildFragmentManager());
        } else if (!UpdateChecker.isYybChannel()) {
            EasyPermissionHelp.Builder builder = new EasyPermissionHelp.Builder(Permission.NOTIFICATION, null);
            builder.deniedDialogEnabled = false;
            builder.permanentDeniedDialogEnabled = false;
            builder.tipDialogEnabled = false;
            builder.callback = new UpdatePermissionCallback(this, versionInfo);
            builder.show(getChildFragmentManager());
        }
    }

    private void onLutStateChanged(Boolean enabled) {
        // While the switch-mode dialog is open, LUT state changes are ignored, so no toast lands
        // on top of it.
        if (BooleanParser.unboxOrDefault(cameraViewModel.switchModeDialogShown.getValue(), false)) {
            return;
        }
        if (enabled) {
            LutSelection lut = cameraViewModel.lutModel.getLutConfig();
            if (lut != null && lut.isOpen()) {
                // true selects the resolution toast and false the fps toast. null means the limit
                // is unknown, and no toast is shown.
                Boolean max60Fps = cameraViewModel.frameEffectModel.isBeautyLutLimitReached();
                if (max60Fps != null) {
                    showToast(max60Fps ? R.string.toast_lut_tip_not_support_resolution : R.string.toast_lut_tip_not_support_fps);
                }
            }
        }
    }

    private void onLeftLevelChanged(Integer value) {
        // Each channel level goes straight to its volume meter view on the oscilloscope panel.
        binding.ossLayout.vvLeft.setValue(value);
    }

    private void onRightLevelChanged(Integer value) {
        binding.ossLayout.vvRight.setValue(value);
    }

    private void onPopupAdVisible(Boolean visible) {
        // Null or false means there is nothing to show.
        if (!BooleanParser.unboxOrDefault(visible, false)) {
            return;
        }
        // The ad waits while recording is running, while the screen is not visible or not resumed,
        // while any dialog is open, or while the guide is unfinished. In those cases it is
        // rescheduled 5000 ms later and checked again.
        if (cameraViewModel.recordModel.isCapturingValue() || !isVisible() || !isResumed() || hasVisibleDialog() || advertViewModel.cameraRepository.currentGuide() != Guide.FINISH) {
            popupAdViewModel.scheduleVisible(5000L);
            return;
        }
        AdEntry advert = popupAdViewModel.getFirstAd();
        // No queued ad means the signal is dropped without rescheduling.
        if (advert == null) {
            return;
        }
        CameraPopupAdvertisementFragment fragment = CameraPopupAdvertisementFragment.newInstance(
                advert.getImageLocalPath(), advert.getClickUrl(), String.valueOf(advert.getId()), advert.getTitle()
        );
        // Dismissing the popup calls closeAd and showing it calls removeAd. Both receive the ad's
        // id.
        fragment.doOnDismiss(() -> onAdConfirmed(advert));
        fragment.doOnShow(() -> onAdDismissed(advert));
        fragment.show(getChildFragmentManager());
    }

    private void onAdConfirmed(AdEntry advert) {
        popupAdViewModel.closeAd(advert.getId());
    }

    private void onAdDismissed(AdEntry advert) {
        popupAdViewModel.removeAd(advert.getId());
    }

    /**
     * A close is forced only when previewing turns false and a controller exists.
     */
    private void onPreviewingChanged(Boolean previewing) {
        // A null previewing value would fail to unbox here, so the source is expected to emit
        // non-null values.
        if (!previewing && portController != null) {
            portController.close(true, true);
        }
    }

    private void onKeyListUpdate(List<KeyCommandData> keys) {
        // The dispatcher passes each queued command to onKeyCommand and receives whether it was
        // handled.
        KeyCommandDispatcher.dispatch(keys, this::onKeyCommand);
    }

    private Boolean onKeyCommand(KeyCommandData keyData) {
        // Returns handleKeyCommand's result, which is true for commands that were acted on.
        return handleKeyCommand(keyData);
    }

    private void onCaptureModeUpdated(CameraConfig.CaptureMode mode) {
        // Frame 0 of the new mode's record-button drawable is shown before zoom and focus are
        // reset for the mode.
        ViewAnimUtil.setLottieDrawable(binding.actionAnimation, mode.drawableRes, 0);
        // A mode change clears zoom and puts focus back on AUTO_MODE, so settings from the
        // previous mode are not carried over.
        cameraViewModel.zoomModel.onReset();
        cameraViewModel.focusModel.selectAutoMode(AutoMode.AUTO_MODE);
    }

    private void onLensUpdated(CameraConfig.Lens lens) {
        // A new lens starts from its own zoom, so the zoom state is reset.
        cameraViewModel.zoomModel.onReset();
    }

    /** A countdown the remote control started shows like the recorder's own. */
    public void onCountdownChanged(Integer countdown) {
        showCountdown(countdown);
    }

    /** Plays the record button's animation, to point at it. */
    public void playActionAnimation(LottieAnimationView view) {
        ViewAnimUtil.toggleLottie(view, true);
    }

    public void showCountdown(Integer countdown) {
        // Null means no countdown is running, so the text is removed from the layout.
        if (countdown == null) {
            binding.countdownText.setVisibility(View.GONE);
            return;
        }
        showNumberCountdown(String.valueOf(countdown));
    }

    public final void showNumberCountdown(String text) {
        // Each call restarts from alpha 0 and scale 2, so every new number pops in again even if
        // the previous animation has not finished.
        TextView tvCountdown = binding.countdownText;
        tvCountdown.setVisibility(View.VISIBLE);
        tvCountdown.setText(text);

        tvCountdown.setAlpha(0f);
        tvCountdown.setScaleX(2f); // 初始放大效果
        tvCountdown.setScaleY(2f);

        // 缩放从2到1，alpha 从0到1，结束后隐藏
        tvCountdown.animate()
                .alpha(1.0f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(999L) //一秒
                .withLayer()
                .setInterpolator(time -> fastFadeIn(time))
                .withEndAction(() -> {
                    hideView(tvCountdown);
                });
    }

    /**
     * Progress runs four times as fast as time and is capped at 1. Time 0.125 gives 0.5, and any
     * time from 0.25 on gives 1.
     */
    public static float fastFadeIn(float time) {
        return Math.min(time * 4.0F, 1.0F);
    }

    public static void hideView(TextView view) {
        // Removes the view from the layout as well as hiding it.
        view.setVisibility(View.GONE);
    }

    public static float thresholdStep(float time) {
        // A step function: 0 for the first half of each cycle and 1 for the second. Used as
        // captureAnimator's interpolator, it makes the alpha pulse blink instead of fade.
        return time > 0.5F ? 1.0F : 0.0F;
    }

    public static boolean isDialog(Fragment f) {
        return f instanceof DialogFragment;
    }

    public final void dismissVisibleDialogs() {
        // Scans only the parent manager's fragments, which is where showCameraDialog adds camera
        // dialogs. Dialogs in this fragment's own child manager are left open.
        StreamUtils.toStream(getParentFragmentManager().getFragments())
                .filter(CameraFragment::isDialog)
                .map(CameraFragment::castToDialog)
                .filter(this::isDialogVisible)
                .forEach(DialogFragment::dismissAllowingStateLoss);
    }

    public static DialogFragment castToDialog(Fragment f) {
        return (DialogFragment) f;
    }

    public final void showCameraDialog(BaseCameraDialog dialog, final MutableLiveData<Boolean> flag) {
        // With a flag, the dialog receives the flag and the flag follows its lifecycle: true on
        // show, false on dismiss. Observers of zoomDialogShown and the others rely on this.
        if (flag != null) {
            dialog.setShowDialogLiveData(flag);
            dialog.doOnShow(() -> setLiveDataTrue(flag));
            dialog.doOnDismiss(() -> setLiveDataFalse(flag));
        }
        // Shown in the parent manager, so it sits beside this fragment. dismissVisibleDialogs and
        // hasVisibleDialog look there.
        dialog.show(getParentFragmentManager());
    }

    public static void setLiveDataTrue(MutableLiveData<Boolean> b) {
        LiveDataUpdater.update(b, Boolean.TRUE);
    }

    public static void setLiveDataFalse(MutableLiveData<Boolean> b) {
        LiveDataUpdater.update(b, Boolean.FALSE);
    }

    public final boolean hasVisibleDialog() {
        // Unlike dismissVisibleDialogs, this checks both managers, so popups shown on the child
        // manager also count.
        return Stream.concat(
                        StreamUtils.toStream(getParentFragmentManager().getFragments()),
                        StreamUtils.toStream(getChildFragmentManager().getFragments())
                )
                .filter(CameraFragment::isDialogFragment)
                .map(CameraFragment::castToDialogFragment)
                .anyMatch(this::isDialogVisible);
    }

    public static boolean isDialogFragment(Fragment f) {
        return f instanceof DialogFragment;
    }

    public boolean isDialogVisible(DialogFragment f) {
        // A dialog fragment counts as visible when it is not hidden and its Dialog is either
        // absent or showing. A fragment whose Dialog has not been created yet therefore counts as
        // visible.
        return !f.isHidden() && (f.getDialog() == null || f.getDialog().isShowing());
    }

    public static DialogFragment castToDialogFragment(Fragment f) {
        return (DialogFragment) f;
    }

    private void onBleDialogOpen() {
        // The connect dialog's lifecycle drives bleDialogShown through showCameraDialog.
        showCameraDialog(new BleDeviceConnectDialog(), cameraViewModel.bleDialogShown);
    }

    private void onBluetoothEnabled(ActivityResult result) {
        // Only RESULT_OK opens the connect dialog. Declining the enable prompt ends the flow
        // quietly.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // If another dialog is already up, the connect dialog is not stacked on it.
            if (hasVisibleDialog()) return;
            onBleDialogOpen();
        }
    }

    public final void setupObserversForCapture() {
        // Built fresh each time. recordModel adds the LUT settings to the request, and the request
        // goes to the camera view. It is called when capture is prepared and when the effect
        // settings are reset.
        AfModeRequest.AnalysisBuilder builder = new AfModeRequest.AnalysisBuilder();
        cameraViewModel.recordModel.applyLut(builder);
        builder.send(cameraView);
    }

    public final void bindStatusView() {
        // Paints the current value without animation before the observers start, so the switch
        // does not show stale text until the first emission.
        refreshStatusDisplay(false);
        // Not wrapped, so every time value is delivered. The two handlers use previewMode to
        // decide which one writes to the switch.
        cameraViewModel.recordModel.getRecordTimeData().observe(getViewLifecycleOwner(), this::onRecordingTimeChanged);
        cameraViewModel.recordModel.getEstimatedMinutesData().observe(getViewLifecycleOwner(), this::onMemoryChanged);
        binding.capturingTimeSwitch.setOnClickListener(this::onToggleClicked);
        binding.capturingTimeGuideButton.setOnClickListener(this::onHideBarClicked);
    }
    /*---------------------------- Observer Functions End ----------------------------*/

    /*---------------------------- DataBinding Functions Begin ----------------------------*/
    public class MenuClickHandler {
        //region 类别切换
        public void onLensClicked(View view) {
            showCameraDialog(new LensDialog(), cameraViewModel.lensDialogShown);
        }

        public void onSettingsClicked(View view) {
            // The camera fragment is hidden rather than replaced, which triggers
            // onHiddenChanged(true) and pauses the camera. Popping the back stack shows it again
            // and resumes.
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .hide(CameraFragment.this)
                    .add(R.id.container, SettingFragment.newInstance())
                    .addToBackStack("SettingFragment")
                    .commit();
        }

        public void onShowFrameClicked(View view) {
            // Each click toggles peaking.
            cameraViewModel.frameEffectModel.effectController.togglePeakFocus();
        }

        public void onLineClicked(View view) {
            LineDialog dialog = new LineDialog();
            final boolean isHorizontal = CameraFragment.this.cameraViewModel.isLandscape();
            int[] loc = getWindowLocation(binding.auxiliaryLineButton);
            int menuY = getMenuBottom();
            // In landscape the dialog is anchored to the bottom-right corner at fixed dp offsets.
            // In portrait it is anchored bottom-left, with x taken from the button's window x plus
            // 12 dp. y is 4 dp plus the distance from the button's top to the root's bottom: a
            // root bottom of 2000 and a button top of 1800 give 4 dp + 200 px.
            dialog.xPositionOffset = isHorizontal ? DensityUtil.dp2px(34.0F) : loc[0] + DensityUtil.dp2px(12.0F);
            dialog.yPositionOffset = isHorizontal ? DensityUtil.dp2px(54.0F) : DensityUtil.dp2px(4.0F) + (menuY - loc[1]);
            dialog.windowGravity = isHorizontal ? Gravity.RIGHT | Gravity.BOTTOM : Gravity.LEFT | Gravity.BOTTOM;

            ConstraintBiasHelper offset = dialog.triangleParams;
            // The triangle uses direction 1 in landscape and 0 in portrait. Its bias offset is 136
            // dp or 6 dp to point back at the line button.
            offset.direction = isHorizontal ? 1 : 0;
            offset.bias = 0f;
            offset.biasOffset = DensityUtil.dp2px(isHorizontal ? 136.0F : 6.0F);
            showCameraDialog(dialog, cameraViewModel.lineDialogShown);
        }

        public void onLutClicked(View view) {
            // While LUT is paused, the click explains the performance limit instead of opening the
            // LUT picker.
            if (BooleanParser.unboxOrDefault(cameraViewModel.lutPausedLive.getValue(), false)) {
                Integer fps = (Integer) cameraViewModel.frameEffectModel.getBeautyLutLimitData().getValue();
                Boolean only60fps = cameraViewModel.frameEffectModel.isBeautyLutLimitReached();
                // If either limit value is still unknown, the click does nothing.
                if (fps == null || only60fps == null) return;
                SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
                builder.title = getStringFromRes(R.string.toast_performance_limitations);
                // true gives the flat not-supported message. false formats the fps into the text:
                // an fps of 30 gives the only-30-fps message.
                builder.content = only60fps ? getStringFromRes(R.string.toast_lut_not_support) : getContext().getString(R.string.toast_lut_only_support_x_fps, String.valueOf(fps));
                builder.setPositiveButton(getStringFromRes(R.string.query), true, null).build().show(getChildFragmentManager());
            } else {
                showCameraDialog(new LutDialog(), cameraViewModel.lutDialogShown);
            }
        }

        public void onBeautyClicked(View view) {
            // The button's activated state marks beauty as unavailable at the current frame rate.
            // In that case the click explains why instead of opening the dialog.
            if (view.isActivated()) {
                SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
                builder.tvGravity = Gravity.LEFT;
                builder.title = getStringFor(CameraFragment.this, R.string.toast_about_beauty);
                builder.content = getStringFromRes(R.string.toast_beauty_not_support_because_fps);
                builder.setPositiveButton(getStringFromRes(R.string.query), true, null).build().show(getChildFragmentManager());
            } else {
                showCameraDialog(new BeautyDialog(), cameraViewModel.beautyDialogShown);
            }
        }

        public void onFrameEffectClicked(View view) {
            // Not paused, or an unknown pause state, opens the frame-effect dialog directly.
            // Otherwise the explanation below follows the same pattern as the LUT button.
            if (!BooleanParser.unboxOrDefault(cameraViewModel.analysisPausedLive.getValue(), false)) {
                showCameraDialog(new FrameEffectDialog(), cameraViewModel.frameDialogShown);
                return;
            }
            Integer fps = (Integer) cameraViewModel.frameEffectModel.getBeautyLutLimitData().getValue();
            Boolean only60fps = cameraViewModel.frameEffectModel.isBeautyLutLimitReached();
            if (fps == null || only60fps == null) return;
            SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
            builder.title = getStringFromRes(R.string.toast_performance_limitations);
            builder.content = only60fps ? getStringFromRes(R.string.toast_frame_not_support) : getContext().getString(R.string.toast_frame_only_support_x_fps, String.valueOf(fps));
            builder.setPositiveButton(getStringFromRes(R.string.query), true, null)
                    .build().show(getChildFragmentManager());
        }

        public void onMfClicked(View view) {
            MFDialog dialog = new MFDialog();
            int right = getRightEdge();
            // In landscape, x is the right edge minus half the side margin minus 56 dp. With a
            // right edge of 2400 and a preview width of 1800, this is 2400 - 300 - 56 dp. In
            // portrait it is the right edge minus 56 dp.
            int x = CameraFragment.this.cameraViewModel.isLandscape() ?
                    right - (right - binding.previewView.getWidth()) / 2 - DensityUtil.dp2px(56.0F) :
                    right - DensityUtil.dp2px(56.0F);
            dialog.xPositionOffset = x;
            showCameraDialog(dialog, cameraViewModel.focusDialogShown);
        }

        public void onWtClicked(View view) {
            WTDialog dialog = new WTDialog();
            // 16 dp in from the preview's left edge. In landscape this adds half the side margin
            // so the dialog lines up with the centred preview.
            int x = CameraFragment.this.cameraViewModel.isLandscape() ?
                    (getRightEdge() - binding.previewView.getWidth()) / 2 + DensityUtil.dp2px(16.0F) :
                    DensityUtil.dp2px(16.0F);
            dialog.xPositionOffset = x;
            showCameraDialog(dialog, cameraViewModel.zoomDialogShown);
        }
        //endregion

        public void onFpsClicked(View view) {
            // If LiveDataUpdater.update returns true when setting paramsDialogShown to false, the
            // click stops there. A click while the parameter dialog is open then only closes it.
            if (LiveDataUpdater.update(cameraViewModel.paramsDialogShown, Boolean.FALSE)) return;
            FpsDialog dialog = new FpsDialog();
            int[] loc = getWindowLocation(binding.paramsLayout.lSec.getRoot());
            int menuY = getMenuBottom();
            dialog.xPositionOffset = CameraFragment.this.cameraViewModel.isLandscape() ? DensityUtil.dp2px(36.0F) : 0;
            // The vertical offset is 4 dp plus the gap between the shutter item's window y and the
            // root's bottom, so the dialog sits just above the parameter bar.
            dialog.yPositionOffset = DensityUtil.dp2px(4.0F) + (menuY - loc[1]);
            dialog.windowGravity = CameraFragment.this.cameraViewModel.isLandscape() ? Gravity.LEFT | Gravity.BOTTOM : Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            ConstraintBiasHelper offset = dialog.triangleParams;
            offset.bias = 0f;
            int btnLeft = binding.paramsLayout.lFps.getRoot().getLeft() + DensityUtil.dp2px(36.0F);
            // The triangle points at the FPS item. In landscape this is the item's left plus 36
            // dp; in portrait it is a fixed 204 dp.
            offset.biasOffset = CameraFragment.this.cameraViewModel.isLandscape() ? btnLeft : DensityUtil.dp2px(204.0F);
            showCameraDialog(dialog, cameraViewModel.fpsDialogShown);
        }

        public void onIsoClicked(View view) {
            Logger2.debug("showIsoParamDialog");
            CameraParamsDialog dialog = createParamsDialog(CameraParamType.TYPE_ISO);
            // ISO, shutter and white balance share one dialog class and the paramsDialogShown
            // flag. createParamsDialog publishes the type that the dialog shows.
            showCameraDialog(dialog, cameraViewModel.paramsDialogShown);
        }

        public void onSecClicked(View view) {
            Logger2.debug("showSecParamDialog");
            CameraParamsDialog dialog = createParamsDialog(CameraParamType.TYPE_SEC);
            showCameraDialog(dialog, cameraViewModel.paramsDialogShown);
        }

        public void onWbClicked(View view) {
            Logger2.debug("showWbParamDialog");
            CameraParamsDialog dialog = createParamsDialog(CameraParamType.TYPE_WB);
            showCameraDialog(dialog, cameraViewModel.paramsDialogShown);
        }

        public void openAlbum() {
            // Uses the same hide-and-add transaction as settings, so the camera pauses while the
            // album is on top.
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .hide(CameraFragment.this)
                    .add(R.id.container, AlbumListFragment.newInstance())
                    .addToBackStack("AlbumListFragment")
                    .commit();
        }

        public void onBackClicked(View view) {
            // Runs the same storage check and capture action as a volume key press.
            checkStorageThenStart();
        }

        @NonNull
        public final CameraParamsDialog createParamsDialog(CameraParamType type) {
            CameraParamsDialog dialog = new CameraParamsDialog();
            // Not cancelable, so it closes through paramsDialogShown rather than a back press or
            // an outside tap.
            dialog.setCancelable(false);
            int[] loc = getWindowLocation(binding.paramsLayout.lSec.getRoot());
            int menuY = getMenuBottom();
            // In landscape the dialog's x follows the shutter item's window x. In portrait the
            // window gravity centres it horizontally.
            dialog.xPositionOffset = cameraViewModel.isLandscape() ? loc[0] : 0;
            dialog.yPositionOffset = DensityUtil.dp2px(12.0F) + (menuY - loc[1]);
            dialog.windowGravity = cameraViewModel.isLandscape() ? Gravity.LEFT | Gravity.BOTTOM : Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

            // paramTypeLive is set before the dialog is shown, so the new dialog starts on the
            // chosen parameter.
            LiveDataUpdater.update(cameraViewModel.paramTypeLive, type);
            return dialog;
        }
        //endregion

        //region 权限
        public void requestBluetoothPermission() {
            EasyPermissionHelp.Builder builder = new EasyPermissionHelp.Builder(Permission.BLUETOOTH_GROUP, null);
            // Both denial dialogs from the helper are off, because onDenied shows this fragment's
            // own rationale with a settings button.
            builder.deniedDialogEnabled = false;
            builder.permanentDeniedDialogEnabled = false;
            String desc = getString(R.string.request_permission_nearby_device_desc);
            builder.customMessageEnabled = true;
            builder.customMessage = desc;
            builder.callback = new PermissionListener() {
                @Override
                public void onGranted() {
                    // Nothing to show; onFinish opens the connect dialog.
                }

                @Override
                public void onDenied() {
                    showRationale();
                }

                // Runs when the request ends. If Bluetooth is on, it opens the connect dialog
                // unless another dialog is showing. If Bluetooth is off, it first asks the system
                // to enable it, and onBluetoothEnabled continues from there.
                @Override
                public void onFinish() {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (bluetoothAdapter.isEnabled()) {
                        if (hasVisibleDialog()) {
                            return;
                        }
                        showCameraDialog(BleDeviceConnectDialog.newInstance(), cameraViewModel.bleDialogShown);
                    } else {
                        bluetoothEnableLauncher.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                    }
                }

                public final void showRationale() {
                    // Opened through showPermissionDialog, so it replaces any earlier permission
                    // dialog and closes visible camera dialogs.
                    showPermissionDialog(getStringFor(CameraFragment.this, R.string.bluetooth_scan_permission_not_granted),
                            getStringFromRes(R.string.bluetooth_scan_permission_rational_stacam),
                            getStringFromRes(R.string.settings), this::openSettings,
                            getStringFromRes(R.string.cancel), this::dismissDialog);
                }

                private void openSettings(DialogFragment dialog) {
                    // The dialog is closing, so the field is cleared before the app settings page
                    // is opened.
                    permissionDialog = null;
                    SettingsLauncher.open(requireActivity());
                }

                private void dismissDialog(DialogFragment dialog) {
                    permissionDialog = null;
                }
            };
            builder.show(getChildFragmentManager());
        }
        //endregion

        public void onBleReconnectClicked(View view) {
            // Resets the frame-effect model's image reader type.
            cameraViewModel.frameEffectModel.resetImageReaderType();
        }

        public void onShutterClicked(View view) {
            // Each click toggles clean screen mode.
            cameraViewModel.cleanScreenModel.toggleCleanScreen();
        }

        public void hideVideoAnimation() {
            // Stores the fact that the tracking guide was seen before the guide views are removed
            // and the frame animation is stopped.
            AppSettings.setCameraTrackingGuideShown(true);
            binding.trackingGuideGroup.setVisibility(View.GONE);
            ((AnimationDrawable) binding.trackingGuideAnimator.getBackground()).stop();
        }
    }

    public final void runGuideThenHide() {
        // If a guide is already running, nothing happens, so a second tap does not restart the
        // text or post a second hide.
        if (!guideFunction.isGuideActive()) {
            guideFunction.resetGuideUseCase(); // 启动引导文字
            setControlsVisible(true);
            // Uses the shared runnable so hideControlsNow can cancel this pending hide.
            binding.capturingTimeGuideText.postDelayed(hideControlsRunnable, 5000L); // 5秒后隐藏
        }
    }

    public final void hideControlsNow() {
        setControlsVisible(false);
        // Cancels a pending hide so it cannot fire later against views that are already hidden.
        binding.capturingTimeGuideText.removeCallbacks(hideControlsRunnable);// 移除任何之前未执行的隐藏任务
    }

    public void initCameraAndPermission() {
        // The request is started before the camera view is tied to the lifecycle. onSuccess
        // resumes the camera if it failed to open because permission was missing.
        requestPermissions();
        cameraView.bindLifecycle(getLifecycle());
    }

    private boolean onTouchRecord(View v, MotionEvent event) {
        // Only ACTION_DOWN is acted on. The touch is consumed only when closing the parameter
        // dialog reports true, so other gestures reach the views beneath.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return LiveDataUpdater.update(cameraViewModel.paramsDialogShown, Boolean.FALSE);
        }
        return false;
    }

    //endregion

    public final void animateViewTranslation(final Boolean visible, final View view, final float x) {
        // Each animation starts from the view's current translation, so a reversal part-way
        // through continues smoothly from where the view is.
        int duration = getResources().getInteger(R.integer.anim_duration);
        if (visible) {
            Animator anim = ViewAnimUtil.createTranslation(view, duration, view.getTranslationX(), x);
            anim.start();
        } else {
            Animator anim = ViewAnimUtil.createTranslation(view, duration, view.getTranslationX(), 0.0F);
            anim.start();
        }
    }

    public final void checkStorageThenStart() {
        // Below 500, no capture is attempted and a toast asks the user to retry.
        if (ClockUtils.getAvailableStorage() < 500L) {
            showToast(R.string.toast_phone_storage_not_enough_please_retry);
        } else {
            boolean lutEnable = CameraSettings.SingletonHolder.getInstance().isShootLut();
            // The LUT effect is applied from the shoot-LUT setting before capture starts, so the
            // recording uses the current choice.
            cameraViewModel.frameEffectModel.applyLutEffect(lutEnable);
            cameraViewModel.recordModel.handleCaptureAction();
        }
        // Runs whether or not capture started, so the status guide appears after each press.
        runGuideThenHide();
    }

    public final void showConnectFailDialog() {
        SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
        builder.title = getStringFromRes(R.string.device_connected_fail);
        builder.content = getStringFromRes(R.string.device_auto_connected_fail_describe);
        // Close only dismisses. Reconnect asks for the Bluetooth permission group again and then
        // opens the connect dialog.
        builder.setNegativeButton(getStringFromRes(R.string.close), true, null)
                .setPositiveButton(getStringFromRes(R.string.device_reconnect), this::onRequestBluetoothConfirm)
                .build().show(getChildFragmentManager());
    }


    private void onRequestBluetoothConfirm(DialogFragment f) {
        // onBleDialogOpen runs once the permission helper is done, opening the connect dialog
        // through showCameraDialog.
        BluetoothPermissionHelper.requestBluetoothGroup(getChildFragmentManager(), null, null, this::onBleDialogOpen);
    }

    private void onConnectionStateUpdate(Boolean connected) {
        // Observed for every value. When a connect attempt is running and the device is not
        // connected, the state is set to NONE, which closes the waiting dialog through
        // onConnectStateChanged. A false value then also shows the failure dialog. For example, a
        // failed attempt sends false while CONNECTING: the state becomes NONE, the failure dialog
        // opens, active disconnect is set, clean screen turns off and pending commands are
        // cleared.
        if (bleViewModel.getConnectState() == CameraBleViewModel.ConnectStata.CONNECT_STATA_CONNECTING) {
            if (!bleViewModel.isDeviceConnected()) {
                bleViewModel.connectState.setValue(CameraBleViewModel.ConnectStata.CONNECT_STATA_NONE);
                if (!BooleanParser.unboxOrDefault(connected, false)) {
                    showConnectFailDialog();
                }
            }
            if (!BooleanParser.unboxOrDefault(connected, false)) {
                bleViewModel.setActiveDisconnect(true);
            }
        }

        // Applies in every connect state: losing the link turns off clean screen and drops queued
        // commands.
        if (!BooleanParser.unboxOrDefault(connected, false)) {
            cameraViewModel.cleanScreenModel.disableCleanScreen();
            bleViewModel.clearCommands();
        }
    }

    private void onFpsDialogConfirm(DialogFragment f) {
        // Moves the device model to video at 30 fps after the high-fps failure.
        // onCameraStateChanged has already written the same values to CameraSettings.
        cameraViewModel.deviceModel.selectCaptureMode(CameraConfig.CaptureMode.VIDEO);
        cameraViewModel.deviceModel.selectFps(CameraConfig.Fps.FPS_30);
    }


    private void onCameraErrorConfirm(DialogFragment f) {
        // Falls back to the wide-angle lens, 1080P, video and 30 fps.
        cameraViewModel.deviceModel.selectLens(CameraConfig.Lens.WIDE_ANGLE);
        cameraViewModel.deviceModel.cameraState.setResolution(CameraConfig.Resolution.Resolution_1080P, true, true);
        cameraViewModel.deviceModel.selectResolution(CameraConfig.Resolution.Resolution_1080P);
        cameraViewModel.deviceModel.selectCaptureMode(CameraConfig.CaptureMode.VIDEO);
        cameraViewModel.deviceModel.selectFps(CameraConfig.Fps.FPS_30);
        // Pausing and then resuming reopens the camera with the fallback settings just selected.
        cameraView.pause();
        cameraView.resume();
    }

    private void onCameraStateChanged(CameraState status) {
        switch (status) {
            case DEVICE_OPEN_FAILED_HIGH_FPS: {
                // The settings are written before the dialog appears, so the next camera open uses
                // video at 30 fps even if the dialog is never confirmed.
                CameraSettings.SingletonHolder.getInstance().setCaptureMode(CameraConfig.CaptureMode.VIDEO);
                CameraSettings.SingletonHolder.getInstance().setFps(CameraConfig.Fps.FPS_30);


                SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
                builder.title = getStringFromRes(R.string.toast_exception_tip);
                builder.content = getStringFromRes(R.string.toast_about_fps_error_tip);
                builder.setPositiveButton(getStringFromRes(R.string.query), true, this::onFpsDialogConfirm)
                        .build().show(getChildFragmentManager());
            }
            break;
            case DEVICE_OPEN_FAILED_INNER_ERROR: {
                // All camera settings are reset before the error dialog appears. Confirming then
                // applies the explicit fallback in onCameraErrorConfirm.
                CameraSettings.SingletonHolder.getInstance().reset();

                SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
                builder.title = getStringFromRes(R.string.toast_exception_tip);
                builder.content = getStringFromRes(R.string.toast_camera_exception);
                builder.setPositiveButton(getStringFromRes(R.string.query), true, this::onCameraErrorConfirm)
                        .build().show(getChildFragmentManager());
            }
            break;
            default:
        }
    }

    private void onConnectFailure(Pair<CameraConfig.Exception, Boolean> pair) {
        // A missing pair, a missing exception or an exception without a hint is ignored.
        if (pair == null || pair.first == null || ((CameraConfig.Exception) pair.first).getHint() == null)
            return;
        // A pinned hint stays until closed; otherwise it is a message that disappears by itself.
        HintLayout.Hint hint = new HintLayout.Hint(((CameraConfig.Exception) pair.first).name());
        hint.titleRes = ((CameraConfig.Exception) pair.first).getHint().getText();
        hint.delayDisappear = !BooleanParser.unboxOrDefault(pair.second, false);
        // The 3000 ms delay applies only when the hint is set to disappear by itself.
        hint.delayMillis = 3000L;
        binding.exceptionHintLayout.addHint(hint);
    }

    public final void requestPermissions() {
        Logger2.debug("requestPermission");
        requestingPermission = true;
        // Camera, storage and microphone are requested together. The helper's rationale and tip
        // dialogs are off, because onFailed hands over to recheckPermissions.
        PermissionRequest requestPermissionHelp = new PermissionRequest(Permission.CAMERA, Permission.VIDEO_AND_IMAGES_STORAGE, Permission.RECORD);
        requestPermissionHelp.showRationale = false;
        requestPermissionHelp.showTip = false;
        requestPermissionHelp.descriptionProvider = new PermissionRequest.DescriptionProvider() {
            @Override
            public String getDescription(Permission permission) {
                switch (permission) {
                    case CAMERA:
                        return getStringFor(CameraFragment.this, R.string.request_permission_camera_desc);
                    case VIDEO_AND_IMAGES_STORAGE:
                        return getStringFor(CameraFragment.this, R.string.request_permission_storage_desc);
                    case RECORD:
                        return getStringFor(CameraFragment.this, R.string.request_permission_mic_desc);
                }
                // A permission outside the three requested ones gets no description.
                return null;
            }
        };
        requestPermissionHelp.request(getChildFragmentManager(), new PermissionRequest.Callback() {
            @Override
            public void onResult(ArrayList<Permission> grantedList, ArrayList<Permission> deniedList) {
                // Only logs. requestingPermission stays true here, and only onFailed and onSuccess
                // set it back.
                Logger2.debug("request permission complete");
            }

            @Override
            public void onFailed() {
                Logger2.warn("request permission failed");
                requestingPermission = false;
                // Shows the settings dialog for the first permission that is still missing.
                recheckPermissions();
            }

            @Override
            public void onSuccess() {
                Logger2.debug("request permission success");
                requestingPermission = false;
                if (permissionDialog != null) {
                    permissionDialog.dismissDialog();
                    permissionDialog = null;
                }
                // The camera is resumed only if it failed to open for lack of permission.
                // Otherwise it is already running or failed for another reason.
                if (cameraView.getDeviceStatus().get() == DeviceStatus.StatusType.DEVICE_OPEN_FAILED_PERMISSION) {
                    cameraView.resume();
                }
                // The version check waits until permissions are granted.
                versionViewModel.checkVersion(true);
            }
        });
    }

    public final void recheckPermissions() {
        Logger2.debug("requestSecondPermission");
        Context context = requireContext();
        boolean cameraPermission = context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        CameraLogger.setCameraPermission(cameraPermission);
        boolean audioPermission = context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        // On SDK 29 and later, write access counts as granted without being checked.
        boolean storageWriteEnable = Build.VERSION.SDK_INT >= 29
                || context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean storageReadEnable = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // On SDK 33 and later, read access needs both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO,
        // replacing the legacy read check. On SDK 34 with images granted but video denied, the
        // storage dialog appears.
        if (Build.VERSION.SDK_INT >= 33) {
            storageReadEnable = context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
        }
        // The checks run in order: camera, then storage, then microphone. Only the first missing
        // permission gets a dialog, and its only button opens the app settings.
        if (!cameraPermission) {
            showPermissionDialog(
                    getStringFromRes(R.string.camera_permission_not_granted),
                    getStringFromRes(R.string.camera_permission_rationale_stacam),
                    getStringFromRes(R.string.settings), this::onPermissionSettingsReturn, null, null
            );
        } else if (!(storageWriteEnable && storageReadEnable)) {
            showPermissionDialog(
                    getStringFromRes(R.string.storage_permission_not_granted),
                    getStringFromRes(R.string.storage_permission_rational_stacam),
                    getStringFromRes(R.string.settings), this::onPermissionSettingsReturn, null, null
            );
        } else if (!audioPermission) {
            showPermissionDialog(
                    getStringFromRes(R.string.mic_permission_not_granted),
                    getStringFromRes(R.string.mic_permission_rationale_stacam),
                    getStringFromRes(R.string.settings), this::onPermissionSettingsReturn, null, null
            );
        } else {
            // Everything is granted, so a permission dialog left from an earlier check is closed.
            if (permissionDialog != null) {
                permissionDialog.dismissDialog();
                permissionDialog = null;
            }
        }
    }
    //region  相机操作区

    @Nullable
    public final CameraParamType getNextParamType(boolean forward) {
        // A null flag counts as closed.
        boolean fpsOpen = BooleanParser.unboxOrDefault(cameraViewModel.fpsDialogShown.getValue(), false);
        boolean isoOpen = BooleanParser.unboxOrDefault(cameraViewModel.paramsDialogShown.getValue(), false);
        List<CameraParamType> availableParams = cameraViewModel.getSupportedParams();

        // With neither dialog open, the first step always targets shutter. The result is null when
        // shutter is not in the supported list, and showParamDialog then does nothing.
        if (!fpsOpen && !isoOpen) {
            CameraParamType type = CameraParamType.TYPE_SEC;
            return EnumValueUtils.indexOf(type, availableParams) == null ? null : type;
        }

        CameraParamType paramType;
        // An open FPS dialog takes precedence as the starting point over the parameter dialog's
        // current type.
        if (fpsOpen) {
            paramType = CameraParamType.TYPE_FPS;
        } else {
            paramType = cameraViewModel.paramTypeLive.getValue();
        }

        // Steps through the supported list. With the FPS dialog open and forward true,
        // EnumValueUtils.next picks the entry after TYPE_FPS in availableParams.
        return forward
                ? EnumValueUtils.next(paramType, availableParams)
                : EnumValueUtils.previous(paramType, availableParams);
    }

    public final void showParamDialog(CameraParamType paramType) {
        if (paramType == null) return;

        if (paramType == CameraParamType.TYPE_FPS) {
            // paramsDialogShown is cleared before the click. Otherwise onFpsClicked would see it
            // change from true and end after closing the parameter dialog.
            LiveDataUpdater.update(cameraViewModel.paramsDialogShown, Boolean.FALSE);
            LiveDataUpdater.update(cameraViewModel.fpsDialogShown, Boolean.TRUE);
            performClickIfEnabled(binding.paramsLayout.lFps.getRoot());
            return;
        }

        LiveDataUpdater.update(cameraViewModel.fpsDialogShown, Boolean.FALSE);
        // If the parameter dialog is already open, only its type changes. The open dialog follows
        // paramTypeLive instead of being reopened.
        if (BooleanParser.unboxOrDefault(cameraViewModel.paramsDialogShown.getValue(), false)) {
            LiveDataUpdater.update(cameraViewModel.paramTypeLive, paramType);
        } else {
            // The flag is set before the simulated click opens the dialog. showCameraDialog then
            // ties the flag to the new dialog's lifecycle.
            LiveDataUpdater.update(cameraViewModel.paramsDialogShown, Boolean.TRUE);
            switch (paramType) {
                case TYPE_ISO:
                    performClickIfEnabled(binding.paramsLayout.lIso.getRoot());
                    break;
                case TYPE_SEC:
                    performClickIfEnabled(binding.paramsLayout.lSec.getRoot());
                    break;
                case TYPE_WB:
                    performClickIfEnabled(binding.paramsLayout.lWb.getRoot());
                    break;
            }
        }
    }

    public final void applyAutoMode(AutoModeParam<?, ?, ?> paramUseCase, AutoMode mode) {
        // Targets one fixed mode with both step flags off.
        applyUseCaseAuto(paramUseCase, mode, false, false);
    }

    public final void applyUseCaseAuto(AutoModeParam<?, ?, ?> paramUseCase,
                                       AutoMode lockedMode,
                                       boolean forwardToggle,
                                       boolean backwardToggle) {

        // Every switch path calls ThrottleUtil.check before acting.
        ThrottleUtil.check();

        // The pause state is the inverse of the use case's supported flag, and null counts as
        // unsupported. The candidate filter's predicate always returns TRUE, so every AutoMode
        // value is offered, and selectAutoMode applies the choice.
        cameraViewModel.switchOption(
                !BooleanParser.unboxOrDefault(paramUseCase.supportedLiveData.getValue(), false),        // PauseState
                lockedMode,                                                 // preferredValue
                EnumValueUtils.filter(AutoMode.values(), null, m -> Boolean.TRUE), // candidateList
                paramUseCase::selectAutoMode,                                  // applier
                forwardToggle,
                backwardToggle
        );
    }

    public final void applyUseCaseWithCurrentMode(AutoModeParam<?, ?, ?> paramUseCase,
                                                  boolean forward,
                                                  boolean backward) {

        // Starts from the use case's current mode, so the step flags move on from it.
        AutoMode preferred = (AutoMode) paramUseCase.autoModeLiveData.getValue();
        applyUseCaseAuto(paramUseCase, preferred, forward, backward);
    }


    public CameraConfig.Lens switchLens(CameraConfig.Lens preferredLens, boolean forward, boolean backward) {
        ThrottleUtil.check();
        // The pause flag comes from lensSwitchPaused and the candidates from the supported-lens
        // list. The lens that switchOption returns is passed back to the caller.
        return cameraViewModel.switchOption(
                cameraViewModel.lensSwitchPaused.getValue(),           // 当前暂停状态
                preferredLens,                                         // 目标镜头
                cameraViewModel.deviceModel.lensSupportsLive().getValue(),       // 可用镜头列表
                this::onLensSelected,                                  // 应用镜头
                forward,
                backward
        );
    }


    public final void switchCaptureMode(CameraConfig.CaptureMode preferredMode, boolean forward, boolean backward) {
        ThrottleUtil.check();

        // The candidates come from captureModeSupportsLive, whose observer in observeViewModels
        // keeps it observed.
        cameraViewModel.switchOption(
                cameraViewModel.captureModeSwitchPaused.getValue(),        // 当前暂停状态
                preferredMode,                                            // 用户目标模式
                cameraViewModel.deviceModel.captureModeSupportsLive().getValue(),    // 可用模式列表
                this::onCaptureModeSelected,                              // 应用能力函数
                forward,
                backward
        );
    }

    public final void switchCleanScreen(CleanScreenMode preferredMode, boolean forward, boolean backward) {
        ThrottleUtil.check();

        // The filter keeps every CleanScreenMode value, so all modes are candidates, subject only
        // to cleanScreenSwitchPaused.
        cameraViewModel.switchOption(
                cameraViewModel.cleanScreenSwitchPaused.getValue(),  // 当前暂停状态
                preferredMode,                                       // 用户目标清屏模式
                EnumValueUtils.filter(CleanScreenMode.values(), null, mode -> Boolean.TRUE), // 所有合法选项
                this::onCleanScreenSelected,                         // 应用函数
                forward,
                backward
        );
    }


    private void onCaptureModeSelected(CameraConfig.CaptureMode captureMode) {
        cameraViewModel.deviceModel.selectCaptureMode(captureMode);
    }

    private void onLensSelected(CameraConfig.Lens lens) {
        cameraViewModel.deviceModel.selectLens(lens);
    }

    private void onCleanScreenSelected(CleanScreenMode cleanScreenMode) {
        cameraViewModel.cleanScreenModel.setCleanScreenMode(cleanScreenMode);
    }

    public final boolean handleKeyCommand(KeyCommandData keyData) {
        KeyCommand cmd = keyData.getCommand();
        // In clean screen mode 1, the listed commands break out of this switch and are then
        // handled normally by the switch below. BACK leaves mode 1, and the two wheels adjust zoom
        // or focus directly. Any other command, NEXT_MODE for example, returns false and is
        // ignored.
        if (BooleanParser.unboxOrDefault(cameraViewModel.cleanScreenModel.aboveMode1Live.getValue(), false)) {
            switch (cmd) {
                case CLEAR_NORMAL_MODE:
                case CLEAR_PREVIEW_MODE:
                case CLEAR_PREVIEW_GUIDELINES_MODE:
                case CLEAR_PREVIEW_ANALYSIS_MODE:
                case CLEAR_PREVIEW_GUIDELINES_ANALYSIS_MODE:
                case CLEAR_LAST_MODE:
                case CLEAR_NEXT_MODE:
                case SHOT_VIDEO:
                case BACK_LENS:
                case NEXT_LENS:
                case FRONT_LENS:
                case PREVIOUS_LENS:
                case ALBUM_OPEN:
                case ALBUM_SWITCH:
                case ALBUM_QUIT:
                case AUTO_FOCUS:
                    break;
                case BACK:
                    cameraViewModel.cleanScreenModel.exitMode1();
                    return true;
                case ZOOM_SCROLL_WHEEL:
                    // The wheel value is cast to Float, so these commands must carry a Float
                    // payload.
                    cameraViewModel.adjustZoom((Float) keyData.getValue());
                    return true;
                case FOCUS_SCROLL_WHEEL:
                    cameraViewModel.adjustIndex((Float) keyData.getValue());
                    return true;
                default:
                    return false;
            }
        }

        // Previous-style commands pass true as the first step flag and next-style commands pass it
        // as the second, with the current value as the starting point. Direct commands pass a
        // fixed target with both flags false.
        switch (cmd) {
            case CLEAR_NORMAL_MODE:
                switchCleanScreen(CleanScreenMode.NONE, false, false);
                break;
            case CLEAR_PREVIEW_MODE:
                switchCleanScreen(CleanScreenMode.MODE_4, false, false);
                break;
            case CLEAR_PREVIEW_GUIDELINES_MODE:
                switchCleanScreen(CleanScreenMode.MODE_3, false, false);
                break;
            case CLEAR_PREVIEW_ANALYSIS_MODE:
                switchCleanScreen(CleanScreenMode.MODE_2, false, false);
                break;
            case CLEAR_PREVIEW_GUIDELINES_ANALYSIS_MODE:
                switchCleanScreen(CleanScreenMode.MODE_1, false, false);
                break;
            case CLEAR_LAST_MODE:
                CleanScreenMode cleanScreenMode = (CleanScreenMode) cameraViewModel.cleanScreenModel.getCleanScreenMode().getValue();
                switchCleanScreen(cleanScreenMode, true, false);
                break;
            case CLEAR_NEXT_MODE:
                cleanScreenMode = (CleanScreenMode) cameraViewModel.cleanScreenModel.getCleanScreenMode().getValue();
                switchCleanScreen(cleanScreenMode, false, true);
                break;
            case SHOT_VIDEO:
                // Goes through the record button's click so its enabled state and click handling
                // apply.
                performClickIfEnabled(binding.actionAnimation);
                break;
            case BACK_LENS:
                switchLens(CameraConfig.Lens.WIDE_ANGLE, false, false);
                break;
            case NEXT_LENS:
                CameraConfig.Lens lens = (CameraConfig.Lens) cameraViewModel.deviceModel.lensLive().getValue();
                switchLens(lens, false, true);
                break;
            case FRONT_LENS:
                switchLens(CameraConfig.Lens.FRONT, false, false);
                break;
            case PREVIOUS_LENS:
                lens = (CameraConfig.Lens) cameraViewModel.deviceModel.lensLive().getValue();
                switchLens(lens, true, false);
                break;
            case ALBUM_OPEN:
            case ALBUM_SWITCH:
                performClickIfEnabled(binding.albumButton);
                break;
            case AUTO_FOCUS:
                applyAutoMode(cameraViewModel.focusModel, AutoMode.AUTO_MODE);
                break;
            case FOCUS_SCROLL_WHEEL:
                // Outside clean screen, a wheel opens the matching dialog through its label's
                // click instead of adjusting the value.
                performClickIfEnabled(binding.modeText);
                break;
            case ZOOM_SCROLL_WHEEL:
                performClickIfEnabled(binding.zoomText);
                break;
            case PREVIOUS_MODE:
                CameraConfig.CaptureMode captureMode = cameraViewModel.deviceModel.captureModeLive().getValue();
                switchCaptureMode(captureMode, true, false);
                break;
            case NEXT_MODE:
                captureMode = cameraViewModel.deviceModel.captureModeLive().getValue();
                switchCaptureMode(captureMode, false, true);
                break;
            case VIDEO_MODE:
                switchCaptureMode(CameraConfig.CaptureMode.VIDEO, false, false);
                break;
            case TIMELAPSE_MODE:
                switchCaptureMode(CameraConfig.CaptureMode.TIME_LAPSE, false, false);
                break;
            case SLOW_MOTION_MODE:
                switchCaptureMode(CameraConfig.CaptureMode.SLOW_MOTION, false, false);
                break;
            case ANALYSIS_OPEN:
            case ANALYSIS_SWITCH:
                performClickIfEnabled(binding.lightButton);
                break;
            case PREVIOUS_PARAMS:
                CameraParamType paramType = getNextParamType(false);
                showParamDialog(paramType);
                break;
            case NEXT_PARAMS:
                paramType = getNextParamType(true);
                showParamDialog(paramType);
                break;
            case SHUTTER_PARAMS:
                showParamDialog(CameraParamType.TYPE_SEC);
                break;
            case ISO_PARAMS:
                showParamDialog(CameraParamType.TYPE_ISO);
                break;
            case WB_PARAMS:
                showParamDialog(CameraParamType.TYPE_WB);
                break;
            case VIDEO_PARAMS:
                performClickIfEnabled(binding.paramsLayout.lFps.getRoot());
                break;
            // Accepted without any action, so these two still return true.
            case CUSTOM_MENU_OPEN:
            case CUSTOM_MENU_SWITCH:
                break;
            case PARAMS_ISO_AUTO:
                applyAutoMode(cameraViewModel.isoModel, AutoMode.AUTO_MODE);
                break;
            case PARAMS_ISO_MANUAL:
                applyAutoMode(cameraViewModel.isoModel, AutoMode.OFF);
                break;
            case PARAMS_ISO_SWITCH:
                applyUseCaseWithCurrentMode(cameraViewModel.isoModel, false, true);
                break;
            case PARAMS_WB_AUTO:
                applyAutoMode(cameraViewModel.whiteBalanceModel, AutoMode.AUTO_MODE);
                break;
            case PARAMS_WB_MANUAL:
                applyAutoMode(cameraViewModel.whiteBalanceModel, AutoMode.OFF);
                break;
            case PARAMS_WB_SWITCH:
                applyUseCaseWithCurrentMode(cameraViewModel.whiteBalanceModel, false, true);
                break;
            case PARAMS_ALL_AUTO:
                applyAutoMode(cameraViewModel.isoModel, AutoMode.AUTO_MODE);
                applyAutoMode(cameraViewModel.whiteBalanceModel, AutoMode.AUTO_MODE);
                break;
            case PARAMS_ALL_MANUAL:
                applyAutoMode(cameraViewModel.isoModel, AutoMode.OFF);
                applyAutoMode(cameraViewModel.whiteBalanceModel, AutoMode.OFF);
                break;
            case PARAMS_ALL_SWITCH:
                // If both ISO and white balance are on auto, both switch to manual. Any other mix
                // sets both to auto. ISO auto with white balance manual becomes both auto.
                if (cameraViewModel.isoModel.autoModeLiveData.getValue() == AutoMode.AUTO_MODE
                        && cameraViewModel.whiteBalanceModel.autoModeLiveData.getValue() == AutoMode.AUTO_MODE) {
                    applyAutoMode(cameraViewModel.isoModel, AutoMode.OFF);
                    applyAutoMode(cameraViewModel.whiteBalanceModel, AutoMode.OFF);
                } else {
                    applyAutoMode(cameraViewModel.isoModel, AutoMode.AUTO_MODE);
                    applyAutoMode(cameraViewModel.whiteBalanceModel, AutoMode.AUTO_MODE);
                }
                break;
            default:
                return false;
        }
        // Every case that reaches here counts as handled. Only the default returns false.
        return true;
    }
    //endregion

    //region  生命周期方法区
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the register made in initViewModels.
        cameraStateViewModel.unregister(requireActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.debug(StringFormatter.concat("onHiddenChanged: hidden = ", hidden));
        // Showing the fragment again refreshes the user and reloads ads. The panel becomes active
        // only when the remote-control setting is on and the user is logged in.
        if (!hidden) {
            userViewModel.setUser(AccountRepository.getInstance().getCurrentUser());
            final boolean isLogin = BooleanParser.unboxOrDefault((Boolean) userViewModel.getLoginState().getValue(), false);
            final boolean otgOn = CameraSettings.SingletonHolder.getInstance().isEnableRemoteControlStatus();
            if (otgOn && isLogin) {
                appStateViewModel.panel.setActive(true);
            }
            popupAdViewModel.reloadAds();
            // Undoes the pause applied when the fragment was hidden.
            cameraView.resume();
            // Posted so the buttons are adjusted after layout, when child widths are known.
            binding.getRoot().post(this::adjustButtonLayout);
        } else {
            // Hiding deactivates the panel and pauses the camera, so no preview runs behind
            // settings or the album.
            appStateViewModel.panel.setActive(false);
            cameraView.pause();
        }
    }

    @Override
    public void onPause() {
        Logger2.debug("onPause");
        super.onPause();
        // Leaving the screen ends any recording in progress and turns the light setting off.
        cameraViewModel.recordModel.tryStopRecording();
        CameraSettings.SingletonHolder.getInstance().setLight(CameraConfig.Light.OFF);
        hideControlsNow();
    }

    @Override
    public void onResume() {
        Logger2.debug("onResume");
        super.onResume();
        userViewModel.setUser(AccountRepository.getInstance().getCurrentUser());
        // LUT types are loaded again on each resume.
        cameraViewModel.lutModel.loadLutTypes();
        // Posted for the same reason as in onHiddenChanged: adjustButtonLayout needs measured
        // widths.
        binding.getRoot().post(this::adjustButtonLayout);
    }

    @Override
    public void onStart() {
        Logger2.debug("onStart");
        super.onStart();
        popupAdViewModel.reloadAds();
        // Permissions are rechecked on each start, which catches changes made in the system
        // settings, unless the first request is still running.
        if (!requestingPermission) {
            recheckPermissions();
        }
    }

    @Override
    public void onStop() {
        Logger2.debug("onStop");
        super.onStop();
    }

    private void onPermissionSettingsReturn(DialogFragment dialog) {
        // The field is cleared before the app settings page opens. The positive-button wrapper
        // also clears it.
        permissionDialog = null;
        SettingsLauncher.open(requireActivity());
    }

    //endregion

    //region 工具方法区
    public final void setCapturingAnimation(boolean capturing) {
        if (capturing) {
            // Built on the first use only. The alpha pulse runs 0 → 1 over 1000 ms, and
            // thresholdStep turns it into a hard blink.
            if (captureAnimator == null) {
                captureAnimator = new AnimatorSet();
                captureAnimator.play(ViewAnimUtil.createPulse(binding.capturingImage, 1000L, 0.0F, 1.0F));
                captureAnimator.setInterpolator(f -> thresholdStep(f));
            }
            // isStarted stops a second start while the blink is running.
            if (!captureAnimator.isStarted()) {
                captureAnimator.start();
            }
        } else {
            if (captureAnimator != null && captureAnimator.isStarted()) {
                captureAnimator.end();
            }
            // Alpha is set to 0 after end() in both cases, so the indicator is hidden wherever the
            // animation stopped.
            binding.capturingImage.setAlpha(0f);
        }
    }

    public final void updateCaptureIndicator(CaptureState captureState) {
        LottieAnimationView recordButton = binding.actionAnimation;
        CameraConfig.CaptureMode mode = (CameraConfig.CaptureMode) cameraViewModel.deviceModel.captureModeLive().getValue();
        Logger2.debug("state = " + captureState);
        // Without a known capture mode, the drawable is not changed, but the playback step below
        // still runs.
        if (mode != null) {
            switch (captureState) {
                case TIME_COUNT_DOWN:
                    ViewAnimUtil.setLottieDrawable(recordButton, mode.countDownDrawableRes, 0);
                    break;
                case PREPARE_STOP_CAPTURE:
                case CAPTURING:
                    break;
                default:
                    ViewAnimUtil.setLottieDrawable(recordButton, mode.drawableRes, 0);
                    break;
            }
        }
        // 按 CaptureState 的序号切换录制按钮动画
        switch (captureState.ordinal()) {
            case 1:
                ViewAnimUtil.playLottie(recordButton, true, cameraViewModel.recordModel.getCountDownValue() * 1000L);
                break;
            case 2:
                ViewAnimUtil.toggleLottie(recordButton, true);
                break;
            case 0:
            case 5:
            case 6:
            case 7:
                ViewAnimUtil.toggleLottie(recordButton, false);
                break;
            default:
                break;
        }
    }

    public final void resetIfIdle() {
        // The value read is the login state. Until it is known, nothing is reset.
        Boolean landscapeLocked = (Boolean) userViewModel.getLoginState().getValue();
        if (landscapeLocked == null) {
            return;
        }
        boolean resetScreen = BooleanParser.unboxOrDefault(cameraViewModel.settingsKept.getValue(), false);
        // Settings are reset only when the user is logged out and settingsKept is false.
        if (!landscapeLocked && !resetScreen) {
            resetRecordingState();
        }
    }

    public final void resetRecordingState() {
        // Clears guide boxes, LUT, beauty and frame effect in the models and the settings
        // singleton. It then sends a fresh analysis request so the camera drops them too.
        cameraViewModel.guideBoxModel.resetBoxes();
        cameraViewModel.frameEffectModel.setLutEffectEnabled(false);
        CameraSettings.SingletonHolder.getInstance().setBeautySwitch(false);
        cameraViewModel.frameEffectModel.clearFrameEffect();
        CameraSettings.SingletonHolder.getInstance().setFrameEffect(null);
        setupObserversForCapture();
        LutSelection selected = cameraViewModel.frameEffectModel.effectController.getLutViewParams();
        // A selected LUT that is open and marked prime is also disabled in the LUT model.
        if (selected.isOpen()) {
            if (selected.getLutParam().isPrime()) {
                cameraViewModel.lutModel.setLutEnabled(false);
            }
        }
    }

    public final void showPreviewOverlay() {
        previewMode = true;
        refreshStatusDisplay(false);
    }

    public final void adjustButtonLayout() {
        // Portrait is left unchanged.
        if (!cameraViewModel.isLandscape()) {
            return;
        }
        // The available width is half the root's longer side minus 125 dp, compared with a bar
        // width of 224 dp. If the bar fits, or there is no room at all, nothing changes.
        int shorter = Math.max(binding.getRoot().getWidth(), binding.getRoot().getHeight()) / 2 - DensityUtil.dp2px(125.0F);
        int current = DensityUtil.dp2px(224.0F);
        if (shorter <= 0) {
            return;
        }
        if (current <= shorter) {
            return;
        }
        int diff = current - shorter;
        // Each child loses a quarter of the overflow. At 3 px per dp with a 1280-px long side, the
        // available width is 640 - 375 = 265, the overflow is 672 - 265 = 407, and each child
        // shrinks by 101 px.
        int index = diff / 4;
        ViewGroup container = binding.paramsLayout.clParams;
        // This runs once per container instance, so a repeated resume or show does not shrink the
        // children again.
        if (container == adjustedParamsLayout) {
            return;
        }
        adjustedParamsLayout = container;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            lp.width = child.getWidth() - index;
            child.setLayoutParams(lp);
        }
    }


    private void onToggleClicked(View v) {
        // Flips between the record-time and storage views of the status switch.
        previewMode = !previewMode;

        // 更新内存警告状态
        Integer memory = cameraViewModel.recordModel.getProgressData().getValue();
        if (memory != null) {
            // Storage progress above 95 marks the memory as low. A null progress leaves the mark
            // unchanged.
            binding.capturingTimeSwitch.setMemoryStatus(memory > 95);
        }

        binding.capturingTimeSwitch.beginSwitch();
        // The animated content is written 200 ms after the switch animation begins.
        binding.capturingTimeSwitch.postDelayed(() -> refreshStatusDisplay(true), 200L);
    }

    private void onHideBarClicked(View v) {
        binding.capturingTimeGuideText.setVisibility(View.GONE);
        binding.capturingTimeGuideLayout.setVisibility(View.GONE);
    }



    public final void setControlsVisible(boolean visible) {
        binding.capturingTimeGuideText.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.capturingTimeGuideLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setRecordingIcon(LottieAnimationView icon, boolean active) {
        // Only a real change toggles the selected state and animation, so repeated calls do not
        // restart the animation.
        if (icon.isSelected() != active) {
            icon.setSelected(active);
            ViewAnimUtil.toggleLottie(icon, active);
        }
    }

    public final void refreshStatusDisplay(boolean animate) {
        // In preview mode, the record time is shown with the capturing flag.
        if (previewMode) {
            final Boolean state = cameraViewModel.capturingDistinctLive.getValue();
            final Long time = (Long) cameraViewModel.recordModel.getRecordTimeData().getValue();
            binding.capturingTimeSwitch.setContent(CameraDisplayUtil.formatRecordTime(state, time), animate);
        } else {
            final Integer minutes = (Integer) cameraViewModel.recordModel.getEstimatedMinutesData().getValue();
            // Unknown minutes leave the old text in place.
            if (minutes != null) {
                binding.capturingTimeSwitch.setContent(CameraDisplayUtil.formatMinutes(minutes), animate);
            }
        }
    }

    public final ConnectionWaitingDialog getOrCreateConnectingDialog(String msg) {
        // The message is used only when the dialog is created. An existing dialog keeps its text
        // until setMessage changes it.
        if (connectingDialog == null) {
            connectingDialog = ConnectionWaitingDialog.newInstance(msg);
            connectingDialog.setOnClickListener(this::onConnectingCancel);
        }
        return connectingDialog;
    }

    private void onConnectingCancel(View v) {
        if (connectingDialog != null) {
            connectingDialog.dismissAllowingStateLoss();
            connectingDialog = null;
        }
        // The BLE connect is cancelled even if no waiting dialog was showing.
        bleViewModel.cancelConnect();
    }
    //endregion

    //region 方法区
    public final void showToast(int stringId) {
        showToastText(ResourceUtil.getString(getResources(), stringId));
    }

    public final void showToastText(String str) {
        ToastUtil.show(str);
    }

    public final void showPermissionDialog(@NonNull String tips, @NonNull String content, @NonNull String right, @Nullable DialogClickListener rightListener, @Nullable String left, @Nullable DialogClickListener leftListener) {
        Logger2.debug("showPermissionDialog");
        // An earlier permission dialog is removed at once with commitNow, so it is gone before the
        // new one is added and two permission dialogs never stack.
        if (permissionDialog != null) {
            Logger2.warn("permissionDialog is not null");
            getChildFragmentManager().beginTransaction()
                    .remove(permissionDialog).commitNowAllowingStateLoss();
            permissionDialog = null;
        }
        // Visible camera dialogs in the parent manager are closed so the permission prompt is not
        // hidden behind them.
        dismissVisibleDialogs();
        SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
        builder.title = tips;
        builder.content = content;
        SimpleCommonDialog.Builder builder1 = builder.setPositiveButton(right, true, dialog -> {
            onPositiveClicked(rightListener, dialog);
        });
        // Without a left label, the dialog has only the positive button.
        if (null != left) {
            builder1.setNegativeButton(left, dialog -> {
                onNegativeClicked(leftListener, dialog);
            });
        }
        permissionDialog = builder1.build();
        permissionDialog.show(getChildFragmentManager());
    }

    private void onPositiveClicked(DialogClickListener rightListener, DialogFragment dialog) {
        if (rightListener != null) {
            rightListener.onClick(dialog);
        }
        // The field is cleared after the listener runs, so a listener that reads permissionDialog
        // still sees the closing dialog.
        permissionDialog = null;
    }

    private void onNegativeClicked(DialogClickListener leftListener, DialogFragment dialog) {
        if (leftListener != null) {
            leftListener.onClick(dialog);
        }
        permissionDialog = null;
    }

    public void performClickIfEnabled(View v) {
        // Simulated clicks from key commands respect the view's enabled and clickable state, the
        // same as a touch would.
        if (v.isEnabled() && v.isClickable()) {
            v.performClick();
        }
    }

    public int getMenuBottom() {
        // The root layout's bottom, in its parent's coordinates.
        return binding.rootLayout.getBottom();
    }

    public int getRightEdge() {
        return binding.rootLayout.getRight();
    }

    public int getTopLeftOffset() {
        int[] loc = new int[2];
        binding.rootLayout.getLocationOnScreen(loc);
        // The larger of the root's screen x and y.
        return Math.max(loc[0], loc[1]);
    }

    public int[] getWindowLocation(View view) {
        int[] loc = new int[2];
        // Position in the window, not on the screen, which is the space the dialog offsets are
        // computed in.
        view.getLocationInWindow(loc);
        return loc;
    }

    public Rect getViewRect(View view) {
        // Combines the view's window position with its current size.
        int[] loc = getWindowLocation(view);
        Rect rect = new Rect();
        rect.left = loc[0];
        rect.top = loc[1];
        rect.right = loc[0] + view.getWidth();
        rect.bottom = loc[1] + view.getHeight();
        return rect;
    }

    @NonNull
    public final String getStringFromRes(@StringRes int resId) {
        return getContext().getString(resId);
    }

    /**
     * Static form of getStringFromRes for code that holds the fragment as a parameter.
     */
    public static String getStringFor(CameraFragment fragment, int resId) {
        return fragment.getStringFromRes(resId);
    }

    @NonNull
    public final SwitchModeDialog createSwitchModeDialog() {
        SwitchModeDialog switchModeDialog = new SwitchModeDialog();
        // Not cancelable, so it closes only through the dialog's own controls.
        switchModeDialog.setCancelable(false);
        return switchModeDialog;
    }

    //endregion

    public final void updateHistogramView(ImageReaderType imageReaderType) {
        ZYPerformanceView rgbPerformanceView = binding.ossLayout.oscilloscope;
        // Each type sets how the oscilloscope view draws: a gray or RGB histogram, a gray or RGB
        // waveform, or the vectorscope. Other types leave the current drawing.
        switch (imageReaderType) {
            case HISTOGRAM:
                rgbPerformanceView.showHistogram(WaveType.Gray, 1276976678, CameraDisplayUtil.GRAY_WAVE_COLORS, CameraDisplayUtil.GRAY_WAVE_COLORS, true);
                break;
            case RGB_HISTOGRAM:
                rgbPerformanceView.showHistogram(WaveType.RGBPacked, 1276976678, CameraDisplayUtil.RGB_WAVE_COLORS, CameraDisplayUtil.RGB_WAVE_COLORS, true);
                break;
            case OSCILLOSCOPE:
                rgbPerformanceView.showWaveform(WaveType.Gray, 1276976678, CameraDisplayUtil.GRAY_WAVE_COLORS);
                break;
            case RGB_OSCILLOSCOPE:
                rgbPerformanceView.showWaveform(WaveType.RGBPacked, 1276976678, CameraDisplayUtil.RGB_WAVE_COLORS);
                break;
            case VECTER_OSCILLOSCOPE:
                rgbPerformanceView.showVectorscope(1276976678, 1711341312);
                break;
            default:
        }
        // The tab is picked by the type's index in the supported list, which matches the order
        // setupTabs used to inflate the buttons.
        int index = EnumValueUtils.indexOf(imageReaderType, FrameEffectPresenter.listSupportedImageReaderTypes());
        View child = binding.histogramRadioGroup.getChildAt(index);
        // A child that is not a RadioButton, or a missing child, leaves the selection unchanged.
        if (child instanceof RadioButton) {
            ((RadioButton) child).setChecked(true);
        }
    }

    public final void refreshAuxiliaryLines() {
        AuxiliaryLineView view = binding.auxiliaryLayout.auxiliaryLineView;
        // All four guide values are read at once, so a change in any one redraws every overlay
        // from the current state.
        List<Pair<CameraConfig.LineBox, Boolean>> lineData = cameraViewModel.guideBoxModel.getLineBoxes().getValue();
        CameraConfig.ScaleBox scaleBox = cameraViewModel.guideBoxModel.getSelectedScaleBox().getValue();
        CameraConfig.LineBox rawLineBox = cameraViewModel.guideBoxModel.getSelectedLineBox().getValue();
        CameraConfig.SafeBox safeBox = cameraViewModel.guideBoxModel.getSelectedSafeBox().getValue();
        // NONE hides each overlay. Otherwise its value, or the grid's raw and column counts, sets
        // its shape.
        view.setScaleVisible(scaleBox != CameraConfig.ScaleBox.NONE, scaleBox.value);
        boolean drawLine = rawLineBox != CameraConfig.LineBox.NONE;
        view.setGridVisible(drawLine, rawLineBox.raw, rawLineBox.column);
        view.setSafeScaleVisible(safeBox != CameraConfig.SafeBox.NONE, safeBox.value);

        // Each line-box pair then turns its line type on or off.
        StreamUtils.toStream(lineData).forEach(pair ->
                applyLineBox(view, pair));
    }

    public static void applyLineBox(AuxiliaryLineView view, Pair<CameraConfig.LineBox, Boolean> lineData) {
        // second is the on/off flag and first supplies the line type.
        view.setLineEnabled(lineData.second, lineData.first.auxiliaryLineType);
    }
}
