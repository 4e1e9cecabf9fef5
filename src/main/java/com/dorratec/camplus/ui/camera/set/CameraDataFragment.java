/*
 * Recording-settings page of the camera settings. initBinding looks up three view models with the
 * activity as owner and gives the layout a tip handler and live state. onViewCreated then sets
 * padding and row visibility, loads every picker and switch from its stored index or flag, and
 * only afterwards attaches change listeners, so loading values never reaches the save handlers.
 * The mic picker is also refilled whenever the mic live data emits, and TipDialogHandler opens
 * explanatory dialogs when the layout calls it.
 */
package com.dorratec.camplus.ui.camera.set;

import app.account.nav.ViewModelUtils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.camera.binding.CameraViewModel;
import app.camera.binding.MicViewModel;
import app.databinding.CameraDataFragmentBinding;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.dialog.SimpleCommonDialog;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.component.fragment.BaseBindingFragment;

import prime.PrimeViewModel;

import java.util.List;

/**
 * Recording settings page. Each picker or switch writes its position or state straight into
 * cameraViewModel.recordSettingsModel, except the mic picker, which goes through deviceViewModel.
 */
public class CameraDataFragment extends BaseBindingFragment {


    /**
     * Looked up with the activity as owner, so settings saved here land in the same instance
     * CameraSettingFragment looks up the same way.
     */
    public CameraViewModel cameraViewModel;
    public PrimeViewModel sharedViewModel;
    /**
     * Source of the mic list and selection; the mic picker reads and writes this instead of
     * recordSettingsModel.
     */
    public MicViewModel deviceViewModel;

    /**
     * Assigned in initBinding; every later method assumes it is set.
     */
    public CameraDataFragmentBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera_data;
    }

    @Override
    public void initBinding(ViewDataBinding dataBinding) {
        cameraViewModel = ViewModelUtils.getViewModel(requireActivity(), CameraViewModel.class);
        sharedViewModel = ViewModelUtils.getViewModel(requireActivity(), PrimeViewModel.class);
        deviceViewModel = ViewModelUtils.getViewModel(requireActivity(), MicViewModel.class);
        binding = (CameraDataFragmentBinding) dataBinding;
        // The layout reaches the tip dialogs through this handler, so they are opened from layout
        // expressions, not from code here.
        binding.setCameraData(new TipDialogHandler());
        binding.setRecordingState(new MutableLiveData<>(false));
        binding.setFlashState(sharedViewModel.isPrimeLive());
        // Uses the view lifecycle so LiveData-bound expressions such as flashState update while
        // the view exists and stop when it is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
    }


    @Override
    public void onAttach(@androidx.annotation.NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: values are loaded before setupListeners, so setting positions cannot fire
        // the save callbacks.
        applyLayoutPadding();
        bindCameraValues();
        setupListeners();
    }

    public final void bindCameraValues() {
        // Each picker gets its label list and the stored index into it; the picker's position is
        // what the save methods later receive.
        binding.davBitRate.setDataAndPosition(cameraViewModel.recordSettingsModel.getBitRateLabels(), cameraViewModel.recordSettingsModel.getBitRateIndex());
        refreshAntiShakeOptions();
        binding.davEcode.setDataAndPosition(cameraViewModel.recordSettingsModel.getECodeLabels(), cameraViewModel.recordSettingsModel.getECodeIndex());
        // The mic picker is filled from deviceViewModel, not recordSettingsModel, and
        // onDeviceStateChanged refills it the same way.
        binding.davMic.setData(deviceViewModel.getMicItems(getResources()), deviceViewModel.getInitialMicPosition());
        binding.davVolume.setDataAndPosition(cameraViewModel.recordSettingsModel.getVolumeLabels(), cameraViewModel.recordSettingsModel.getVolumeIndex());
        binding.davAudioFormat.setDataAndPosition(cameraViewModel.recordSettingsModel.getMicLabels(), cameraViewModel.recordSettingsModel.getSavedFlagIndex());
        binding.davSample.setDataAndPosition(cameraViewModel.recordSettingsModel.getSampleLabels(), cameraViewModel.recordSettingsModel.getSampleIndex());
        // Switch-to-flag pairs: cbLut reads flag six and saves through saveLut, cbGain reads flag
        // five and saves through saveGain, and the selfie mirror reads flag three.
        binding.cbLut.setChecked(cameraViewModel.recordSettingsModel.isSavedFlagSix());
        binding.cbGain.setChecked(cameraViewModel.recordSettingsModel.isSavedFlagFive());
        binding.davBitRate.setFragmentManager(getChildFragmentManager());
        binding.davBitRate.setTitle(getContext().getString(R.string.camera_setting_bit_rate));
        binding.davAntiShake.setFragmentManager(getChildFragmentManager());
        binding.davAntiShake.setTitle(getContext().getString(R.string.camera_setting_anti_shake));
        binding.davEcode.setFragmentManager(getChildFragmentManager());
        binding.davEcode.setTitle(getContext().getString(R.string.camera_setting_ecode));

        binding.davSelfieMirror.setChecked(cameraViewModel.recordSettingsModel.isSavedFlagThree());
        List<String> colorSpaceItems = cameraViewModel.recordSettingsModel.getColorSpaceLabels();
        // The color-space row needs at least two choices: with a null or one-item list the picker
        // is left unfilled and clColorSpace is hidden, so two labels show the row while one label
        // hides it.
        if (colorSpaceItems != null && colorSpaceItems.size() >= 2) {
            binding.davColorSpace.setDataAndPosition(colorSpaceItems, cameraViewModel.recordSettingsModel.getColorSpaceIndex());
            binding.davColorSpace.setFragmentManager(getChildFragmentManager());
            binding.davColorSpace.setTitle(getContext().getString(R.string.camera_setting_color_space));
        }
        binding.clColorSpace.setVisibility(colorSpaceItems != null && colorSpaceItems.size() >= 2 ? View.VISIBLE : View.GONE);

        binding.davMic.setFragmentManager(getChildFragmentManager());
        binding.davMic.setTitle(getContext().getString(R.string.camera_setting_mic));
        binding.davVolume.setFragmentManager(getChildFragmentManager());
        binding.davVolume.setTitle(getContext().getString(R.string.camera_setting_volume));
        binding.davAudioFormat.setFragmentManager(getChildFragmentManager());
        binding.davAudioFormat.setTitle(getContext().getString(R.string.camera_setting_audio_format));

        binding.davSample.setFragmentManager(getChildFragmentManager());
        binding.davSample.setTitle(getContext().getString(R.string.camera_setting_sample));

    }

    public final void setupListeners() {
        binding.davBitRate.setOnValueChangedListener(this::onBitRateChanged);
        // Without stabilization the anti-shake picker gets no listener and just shows the close
        // label, so nothing it does is saved.
        if (cameraViewModel.recordSettingsModel.isStabilizeAvailable()) {
            binding.davAntiShake.setOnValueChangedListener(this::onAntiShakeChanged);
        } else {
            binding.davAntiShake.setValue(getContext().getString(R.string.camera_setting_count_down_close));
        }
        binding.davEcode.setOnValueChangedListener(this::onEcodeChanged);
        binding.davMic.setOnValueChangedListener(this::onMicChanged);
        binding.davVolume.setOnValueChangedListener(this::onVolumeChanged);
        binding.davAudioFormat.setOnValueChangedListener(this::onAudioFormatChanged);
        binding.davSample.setOnValueChangedListener(this::onSampleRateChanged);
        //设置音频采样率
        cameraViewModel.recordSettingsModel.saveSample(binding.davSample.getCurrentPosition());
        binding.cbLut.setOnCheckedChangeListener(this::onFirstSwitchChanged);
        binding.davSelfieMirror.setOnCheckedChangeListener(this::onSecondSwitchChanged);
        binding.davColorSpace.setOnValueChangedListener(this::onColorSpaceChanged);
        binding.cbGain.setOnCheckedChangeListener(this::onAutoSwitchChanged);

        // Bound to the view lifecycle; each emission refills the mic picker, whatever the Boolean
        // value.
        deviceViewModel.getMicLiveData().observe(getViewLifecycleOwner(), this::onDeviceStateChanged);
    }

    /**
     * Loads anti-shake labels and the stored index; an index above the label count is clamped to
     * the last label and written back, e.g. three labels and a stored 5 become 2, and 2 is saved.
     */
    public final void refreshAntiShakeOptions() {
        List<String> antiShakeModes = cameraViewModel.recordSettingsModel.getAntiShakeLabels(getResources());
        int antiShakeIndex = cameraViewModel.recordSettingsModel.getStabilizeIndex();
        if (antiShakeIndex > antiShakeModes.size()) {
            antiShakeIndex = antiShakeModes.size() - 1;
            cameraViewModel.recordSettingsModel.saveStabilize(antiShakeIndex);
        }
        binding.davAntiShake.setDataAndPosition(antiShakeModes, antiShakeIndex);
    }

    private void onBitRateChanged(int position, String value) {
        cameraViewModel.recordSettingsModel.saveBitRate(position);
        // Recomputes the estimated recording minutes right after saving, so the estimate uses the
        // new bit-rate index.
        cameraViewModel.recordModel.refreshEstimatedMinutes();
    }

    private void onAntiShakeChanged(int position, String value) {
        cameraViewModel.recordSettingsModel.saveStabilize(position);
    }

    private void onEcodeChanged(int position, String value) {
        cameraViewModel.recordSettingsModel.saveECode(position);
    }

    private void onMicChanged(int position, String value) {
        deviceViewModel.selectMic(position);
    }

    private void onDeviceStateChanged(Boolean isConnected) {
        binding.davMic.setData(deviceViewModel.getMicItems(getResources()),deviceViewModel.getInitialMicPosition());
    }

    private void onVolumeChanged(int position, String value) {
       cameraViewModel.recordSettingsModel.saveVolume(position);
    }

    private void onAudioFormatChanged(int position, String value) {
        cameraViewModel.recordSettingsModel.saveAudioFormat(position);
    }

    private void onSampleRateChanged(int position, String value) {
        cameraViewModel.recordSettingsModel.saveSample(position);
    }

    private void onFirstSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        cameraViewModel.recordSettingsModel.saveLut(isChecked);
    }

    private void onSecondSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        cameraViewModel.recordSettingsModel.saveSelfieMirror(isChecked);
    }

    private void onColorSpaceChanged(int position, String value) {
        cameraViewModel.recordSettingsModel.saveColorSpace(position);
    }

    private void onAutoSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        cameraViewModel.recordSettingsModel.saveGain(isChecked);
    }

    public final void applyLayoutPadding() {
        // Only landscape gets extra padding of 12, 52, 12 and 32 dp (left, top, right, bottom);
        // other orientations keep the layout's own padding.
        if (requireActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            binding.clContent.setPadding(
                    DensityUtil.dp2px(12.0F),
                    DensityUtil.dp2px(52.0F),
                    DensityUtil.dp2px(12.0F),
                    DensityUtil.dp2px(32.0F));
        }
        // The selfie-mirror row is shown or hidden by the model in every orientation.
        binding.clSelfieMirror.setVisibility(cameraViewModel.recordSettingsModel.isExtraSettingVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * Inner class so its methods can use the fragment's context and child fragment manager; each
     * builds a one-button dialog whose button has a null click callback.
     */
    public class TipDialogHandler {
        public void showBitRateTip() {
            SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
            builder.title = getContext().getString(R.string.camera_about_bit_rate);
            builder.content = getContext().getString(R.string.camera_bit_rate_tip);
            builder.setPositiveButton(getContext().getString(R.string.query),true,null)
                    .build()
                    .show(getChildFragmentManager());
        }

        public void showAntiShakeTip() {
            SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
            builder.title = getContext().getString(R.string.camera_setting_anti_shake);
            builder.tvGravity = 1;
            builder.content = getContext().getString(R.string.camera_anti_shake_tip);
            builder.setPositiveButton(getContext().getString(R.string.query),true,null)
                    .build()
                    .show(getChildFragmentManager());
        }
    }
}
