/*
 * Hosts the settings screen: a navigation host with a RadioGroup of four tabs that switches
 * between the user center, device, camera setting and camera data destinations. When the binding
 * is ready it gets an activity-shared CameraViewModel and a fragment-scoped KeyCommandViewModel,
 * sets binding variables, and restyles the tabs into a vertical side bar when the activity
 * requests landscape. Tab navigation is wired in onViewCreated, once the child nav host exists. On
 * destroy it may flip the shared landscape flag, depending on the camera's shoot direction.
 */
package com.dorratec.camplus.ui.camera.set;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.CameraSettings;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.component.fragment.BaseBindingFragment;

import java.util.Observable;

import keycommand.KeyCommandViewModel;

import app.camera.binding.CameraViewModel;

import command.KeyCommandData;

import app.observe.ObserverFilter;

import app.util.math.BooleanParser;

import app.databinding.SettingBinding;

public class SettingFragment extends BaseBindingFragment {
    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public void onBindingReady(ViewDataBinding binding) {
        // The binding field must be set before the three steps below, since each one writes to it.
        this.binding = ((SettingBinding) binding);
        initViewModels();
        bindViewModel();
        setupLandscapeTabs();
    }

    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    /**
     * Activity-scoped, so the landscape flag written in onDestroy is seen by other fragments of
     * the same activity.
     */
    public CameraViewModel settingViewModel;
    public KeyCommandViewModel stateViewModel;
    public SettingBinding binding;

    // 横屏时设置页面底部导航栏样式
    public final void setupLandscapeTabs() {
        // Only an explicitly requested landscape orientation triggers the restyle; otherwise the
        // portrait layout stays as inflated.
        if (requireActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ConstraintSet set = new ConstraintSet();
            // Copies the constraints of the landscape layout onto the live root layout, keeping
            // the existing views and their bindings.
            set.clone(requireContext(), R.layout.fragment_setting_land);
            set.applyTo(binding.rootLayout);
            binding.navigationGroup.setOrientation(LinearLayout.VERTICAL);

            // Inflated without a parent only to borrow the layout params of its radio buttons;
            // this view is never attached.
            View layout = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_setting_land, null);
            RadioButton cameraSettingRb = layout.findViewById(R.id.rb_camera_setting);
            RadioButton cameraDataRb = layout.findViewById(R.id.rb_camera_data);
            RadioButton userCenterRb = layout.findViewById(R.id.rb_user_center);
            RadioButton deviceSettingRb = layout.findViewById(R.id.rb_device_setting);

            // Each of the four tabs gets the same restyle: a 24 dp icon on the left with 8 dp gap,
            // 20 dp left padding, 12 sp text, the borrowed layout params and its label.
            binding.cameraSettingRadio.setCompoundDrawablePadding(DensityUtil.dp2px(8));
            binding.cameraSettingRadio.setPadding(DensityUtil.dp2px(20), 0, 0, 0);
            binding.cameraSettingRadio.setTextSize(12);
            Drawable cameraSettingTop = ResourcesCompat.getDrawable(getResources(), R.drawable.selector_set_camera_setting, null);
            // setCompoundDrawables needs explicit bounds, unlike the WithIntrinsicBounds variant,
            // so the icon is sized to 24 dp here.
            cameraSettingTop.setBounds(0, 0, DensityUtil.dp2px(24), DensityUtil.dp2px(24));
            binding.cameraSettingRadio.setCompoundDrawables(cameraSettingTop, null, null, null);
            binding.cameraSettingRadio.setLayoutParams(cameraSettingRb.getLayoutParams());
            binding.cameraSettingRadio.setText(getContext().getString(R.string.set_camera_setting));

            binding.cameraDataRadio.setCompoundDrawablePadding(DensityUtil.dp2px(8));
            binding.cameraDataRadio.setPadding(DensityUtil.dp2px(20), 0, 0, 0);
            binding.cameraDataRadio.setTextSize(12);
            Drawable cameraDataTop = ResourcesCompat.getDrawable(getResources(), R.drawable.selector_set_camera_data, null);
            cameraDataTop.setBounds(0, 0, DensityUtil.dp2px(24), DensityUtil.dp2px(24));
            binding.cameraDataRadio.setCompoundDrawables(cameraDataTop, null, null, null);
            binding.cameraDataRadio.setLayoutParams(cameraDataRb.getLayoutParams());
            binding.cameraDataRadio.setText(getContext().getString(R.string.set_camera_data));

            binding.userCenterRadio.setCompoundDrawablePadding(DensityUtil.dp2px(8));
            binding.userCenterRadio.setPadding(DensityUtil.dp2px(20), 0, 0, 0);
            binding.userCenterRadio.setTextSize(12);
            Drawable userCenterTop = ResourcesCompat.getDrawable(getResources(), R.drawable.selector_set_user_center, null);
            userCenterTop.setBounds(0, 0, DensityUtil.dp2px(24), DensityUtil.dp2px(24));
            binding.userCenterRadio.setCompoundDrawables(userCenterTop, null, null, null);
            binding.userCenterRadio.setLayoutParams(userCenterRb.getLayoutParams());
            binding.userCenterRadio.setText(getContext().getString(R.string.set_user_center));

            binding.deviceSettingRadio.setCompoundDrawablePadding(DensityUtil.dp2px(8));
            binding.deviceSettingRadio.setPadding(DensityUtil.dp2px(20), 0, 0, 0);
            binding.deviceSettingRadio.setTextSize(12);
            Drawable deviceSettingTop = ResourcesCompat.getDrawable(getResources(), R.drawable.selector_set_device_setting, null);
            deviceSettingTop.setBounds(0, 0, DensityUtil.dp2px(24), DensityUtil.dp2px(24));
            binding.deviceSettingRadio.setCompoundDrawables(deviceSettingTop, null, null, null);
            binding.deviceSettingRadio.setLayoutParams(deviceSettingRb.getLayoutParams());
            binding.deviceSettingRadio.setText(getContext().getString(R.string.set_device_setting));
        }
    }

    public final void onViewReady() {
    }

    public final void bindViewModel() {
        binding.setSettingProxy(new BackActionHandler());
        // Loading starts false; the lifecycle owner lets LiveData-backed binding expressions
        // update while the view is alive.
        this.binding.setLoadingState(new MutableLiveData<>(false));
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
    }

    @SuppressLint("NonConstantResourceId")
    public final void setupNavigation() {
        // Needs the nav host child fragment from the inflated layout, which is why this runs from
        // onViewCreated rather than onBindingReady.
        NavHostFragment hostFragment = (NavHostFragment) getChildFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = hostFragment.getNavController();
        binding.navigationGroup.setOnCheckedChangeListener((group, checkedId) ->
                onTabChecked(navController, group, checkedId));
    }

    public static void onTabChecked(NavController navController, RadioGroup group, int checkedId) {
        // Each tab id navigates to its destination; any other id is ignored.
        switch (checkedId) {
            case R.id.rb_user_center:
                navController.navigate(R.id.meFragment);
                break;

            case R.id.rb_device_setting:
                navController.navigate(R.id.deviceSettingFragment);
                break;

            case R.id.rb_camera_setting:
                navController.navigate(R.id.cameraSettingFragment);
                break;
            case R.id.rb_camera_data:
                navController.navigate(R.id.cameraDataFragment);
                break;

            default:
                break;
        }
    }

    public final void initViewModels() {
        settingViewModel = new ViewModelProvider(requireActivity()).get(CameraViewModel.class);
        // Fragment-scoped, so its key-command stream lives only as long as this fragment.
        stateViewModel = new ViewModelProvider(this).get(KeyCommandViewModel.class);
        stateViewModel.keyCommands.setFilter(new ObserverFilter<KeyCommandData>() {
            @Override
            public boolean accept(Observable observable, KeyCommandData data) {
                // Acceptance depends on the fragment being resumed, so key commands arriving while
                // it is paused are not accepted.
                return isResumed();
            }

            @Override
            public boolean reject(Observable observable, KeyCommandData data) {
                // Returns true for every item, whatever the state.
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null landscape value counts as false.
        boolean landscape = BooleanParser.unboxOrDefault(settingViewModel.getLandscapeLive().getValue(), false);
        boolean shooting = CameraSettings.getInstance().isShootDirection();
        // When the flag equals the shoot direction it is set to the opposite: landscape true and
        // shooting true gives setLandscape(false); when they already differ nothing changes.
        if (landscape == shooting) {
            settingViewModel.setLandscape(!shooting);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupNavigation();
        onViewReady();
    }

    public class BackActionHandler {
        public void onBackClicked() {
            // Pops the activity's fragment back stack, not this fragment's child stack.
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
