/*
 * Device-settings page bound to the camera BLE view model: onAttach looks the model up with the
 * activity as owner, initBinding hands it to the layout, and onViewCreated adjusts the content's
 * constraints for non-landscape screens.
 */
package com.dorratec.camplus.ui.camera.set;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.FragmentDeviceSettingBinding;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.main.ble.CameraBleViewModel;
import com.dorratec.component.fragment.BaseBindingFragment;

public class DeviceSettingFragment extends BaseBindingFragment {


    public FragmentDeviceSettingBinding binding;
    public CameraBleViewModel bleViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_setting;
    }

    @Override
    public void initBinding(ViewDataBinding dataBinding) {
        binding = (FragmentDeviceSettingBinding) dataBinding;
        binding.setViewModel(bleViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
    }

    @Override
    public void onAttach(@androidx.annotation.NonNull Context context) {
        super.onAttach(context);
        // Activity-scoped, so this page shares BLE state with other users of the same activity.
        bleViewModel = new ViewModelProvider(requireActivity()).get(CameraBleViewModel.class);
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any orientation other than landscape, including unspecified, drops the content's
        // bottom-to-bottom constraint so it is no longer pinned to the bottom edge.
        if (requireActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.clContent.getLayoutParams();
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            // Setting the params back is what applies the changed constraint.
            binding.clContent.setLayoutParams(layoutParams);
        }
    }
}
