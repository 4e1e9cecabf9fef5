/*
 * General camera-settings page. After initBinding looks up the camera and Prime view models,
 * onViewCreated loads the countdown picker and five switches from recordSettingsModel before
 * attaching listeners. The location switch starts a coarse-location request whose outcome
 * LocationPermissionCallback writes back, and the remote-control switch checks Prime access before
 * saving, then pushes the combined state to the remote core. handleDpadKey lets a caller step a
 * DimensionAdjustView with D-pad or rotary key commands.
 */
package com.dorratec.camplus.ui.camera.set;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.account.AccountRepository;
import app.account.nav.ViewModelUtils;
import app.camera.binding.CameraViewModel;
import app.databinding.CameraSettingBinding;
import app.remote.RemoteViewModel;
import app.util.math.BooleanParser;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.model.KeyCommand;
import com.dorratec.camplus.ui.camera.set.dialog.ScreenMonitoringDialog;
import com.dorratec.camplus.ui.widget.DimensionAdjustView;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.permission.EasyPermissionHelp;
import com.dorratec.permission.Permission;

import logging.Logger2;

import prime.PrimeChecker;
import prime.PrimeViewModel;

/**
 * General camera options. Each control writes straight into cameraViewModel.recordSettingsModel; location
 * and the Prime-gated remote control first pass their own checks.
 */
public class CameraSettingFragment extends BaseBindingFragment {

    public CameraViewModel cameraViewModel;
    public PrimeViewModel sharedViewModel;

    public CameraSettingBinding binding;

    public static CameraViewModel getCameraViewModel(CameraSettingFragment fragment) {
        return fragment.cameraViewModel;
    }

    /**
     * LocationPermissionCallback uses this to flip the location switch of the fragment that
     * created it.
     */
    public static CameraSettingBinding getBinding(CameraSettingFragment fragment) {
        return fragment.binding;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera_setting;
    }

    @Override
    public void initBinding(ViewDataBinding dataBinding) {
        cameraViewModel = ViewModelUtils.getViewModel(requireActivity(), CameraViewModel.class);
        sharedViewModel = ViewModelUtils.getViewModel(requireActivity(), PrimeViewModel.class);
        binding = (CameraSettingBinding) dataBinding;
        // The layout opens screen monitoring through this handler.
        binding.setHandler(new MonitoringHandler());
        binding.setVolumeRecordEnabled(new MutableLiveData<>(false));
        binding.setCountdownEnabled(sharedViewModel.isPrimeLive());
        binding.setLifecycleOwner(getViewLifecycleOwner());
    }

    public class MonitoringHandler {
        public void showScreenMonitoring() {
            // The monitoring dialog opens only when checkPrimeAccess returns true.
            if (PrimeChecker.checkPrimeAccess(getChildFragmentManager())) {
                ScreenMonitoringDialog.newInstance(false)
                        .show(getChildFragmentManager());
            }

        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyLayoutPadding();
        bindCameraValues();
        setupListeners();
    }


    public final void bindCameraValues() {
        binding.countdownAdjustView.setDataAndPosition(cameraViewModel.recordSettingsModel.getCountDownLabels(getResources()), cameraViewModel.recordSettingsModel.getCountDownIndex());
        binding.countdownAdjustView.setFragmentManager(getChildFragmentManager());
        binding.countdownAdjustView.setTitle(getContext().getString(R.string.camera_setting_cutdown));
        binding.portraitShootingCheckBox.setChecked(cameraViewModel.recordSettingsModel.isSavedFlagTwo());
        binding.volumeRecordCheckBox.setChecked(cameraViewModel.recordSettingsModel.isSavedFlagFour());
        // Checked only when flag seven equals 4; onDimensionModeChanged writes 4 when checked and
        // 5 when unchecked, keeping the two in step.
        binding.shootingVoiceCheckBox.setChecked(cameraViewModel.recordSettingsModel.getSavedFlagSeven() == 4);
        // Checked only when the stored value is 1; the location paths write 1 through saveUse on a
        // grant and 2 on denial or switch-off.
        binding.locationCheckBox.setChecked(cameraViewModel.recordSettingsModel.getSavedFpsIndex() == 1);
        // Shown checked only if the user is logged in, the Prime live data exists and holds true
        // (null counts as false), and flag one is saved, so a lapsed Prime shows it off without
        // clearing the stored flag.
        binding.portraitRemoteControlCheckBox.setChecked(AccountRepository.getInstance().isLoggedIn()
                && sharedViewModel != null && sharedViewModel.isPrimeLive() != null
                && BooleanParser.unboxOrDefault(sharedViewModel.isPrimeLive().getValue(), false)
                && cameraViewModel.recordSettingsModel.isSavedFlagOne());
    }


    public final void setupListeners() {
        binding.countdownAdjustView.setOnValueChangedListener(this::onCutdownChanged);
        binding.portraitShootingCheckBox.setOnCheckedChangeListener(this::onFirstOptionChanged);
        binding.volumeRecordCheckBox.setOnCheckedChangeListener(this::onSecondOptionChanged);
        binding.shootingVoiceCheckBox.setOnCheckedChangeListener(this::onDimensionModeChanged);
        binding.locationCheckBox.setOnCheckedChangeListener(this::onLocationSwitchChanged);
        //Prime控制
        binding.portraitRemoteControlCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning on needs Prime access; turning off always saves false.
                if (isChecked) {
                    if (PrimeChecker.checkPrimeAccess(getChildFragmentManager())) {
                        cameraViewModel.recordSettingsModel.saveFlagOne(true);
                    } else {
                        // Unchecking re-enters this listener with false, which saves false and
                        // disables remote; the outer call then repeats the remote update.
                        binding.portraitRemoteControlCheckBox.setChecked(false);
                        Logger2.warn("\u6ca1\u6709\u9a8c\u8bc1\u7684\u72b6\u6001\uff0c\u5982\u679c\u6709\u8f93\u51fa\uff0c\u9700\u8981\u68c0\u67e5PrimeManager.checkPrimeAvailable()\u65b9\u6cd5");
                    }
                } else {
                    cameraViewModel.recordSettingsModel.saveFlagOne(false);
                }
                // Remote is enabled only when flag one is saved and the Prime live value is true,
                // e.g. a saved flag with Prime null or false still gives disabled.
                ViewModelUtils.getViewModel(requireActivity(), RemoteViewModel.class).remoteCore.setRemoteEnabled(cameraViewModel.recordSettingsModel.isSavedFlagOne()
                        && BooleanParser.unboxOrDefault(sharedViewModel.isPrimeLive().getValue(), false));
            }
        });
    }


    private void onCutdownChanged(int position, String value) {
        cameraViewModel.recordSettingsModel.saveCountDown(position);
    }

    private void onFirstOptionChanged(CompoundButton buttonView, boolean isChecked) {
        cameraViewModel.recordSettingsModel.savePortrait(isChecked);
    }

    private void onSecondOptionChanged(CompoundButton buttonView, boolean isChecked) {
        cameraViewModel.recordSettingsModel.saveVolumeRecord(isChecked);
    }

    private void onDimensionModeChanged(CompoundButton buttonView, boolean isChecked) {
        // Stores 4 for on and 5 for off; bindCameraValues treats only 4 as on.
        cameraViewModel.recordSettingsModel.saveVoice(isChecked ? 4 : 5);
    }

    private void onLocationSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // When permission is denied the switch is unchecked at once, which re-enters this
            // listener with false and saves 2 again; the request below still runs in every case,
            // and LocationPermissionCallback sets the final switch state and value.
            if (ContextCompat.checkSelfPermission(requireActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                binding.locationCheckBox.setChecked(false);
                cameraViewModel.recordSettingsModel.saveUse(2);
            }
            EasyPermissionHelp.Builder builder = new EasyPermissionHelp.Builder(Permission.COARSE_LOCATION, null);
            // Both denial dialogs and a tip text explaining the location use are enabled for the
            // request.
            builder.deniedDialogEnabled = true;
            builder.permanentDeniedDialogEnabled = true;
            String tipOption = getString(R.string.request_permission_location_desc);
            builder.tipOptionEnabled = true;
            builder.tipText = tipOption;
            builder.callback = new LocationPermissionCallback(this);
            builder.show(getChildFragmentManager());
        } else {
            cameraViewModel.recordSettingsModel.saveUse(2);
        }
    }


    public final void applyLayoutPadding() {
        // Same landscape-only padding as the recording page.
        if (requireActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            binding.contentLayout.setPadding(
                    DensityUtil.dp2px(12.0F),
                    DensityUtil.dp2px(52.0F),
                    DensityUtil.dp2px(12.0F),
                    DensityUtil.dp2px(32.0F));
        }
    }

    public final void releaseResources() {
    }


    /**
     * Returns true only when the view has focus and can step in the key's direction: left or
     * anticlockwise goes back, right or clockwise goes forward. At the first item a left key
     * returns false, as does any other key, leaving it for the caller.
     */
    public boolean handleDpadKey(DimensionAdjustView dimensionAdjustView, KeyCommand keyCommand) {
        if (dimensionAdjustView.hasFocus()) {
            if ((keyCommand == KeyCommand.DPAD_LEFT || keyCommand == KeyCommand.DPAD_TURN_ANTICLOCKWISE)
                    && dimensionAdjustView.hasPrevious()) {
                dimensionAdjustView.previous();
                return true;
            } else if ((keyCommand == KeyCommand.DPAD_RIGHT || keyCommand == KeyCommand.DPAD_TURN_CLOCKWISE)
                    && dimensionAdjustView.hasNext()) {
                dimensionAdjustView.next();
                return true;
            }
        }
        return false;
    }

}
