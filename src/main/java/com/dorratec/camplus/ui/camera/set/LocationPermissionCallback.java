/*
 * Receives the location-permission outcome for CameraSettingFragment and keeps its location switch
 * and stored value in step: a grant checks the switch and saves 1, while rationale or denial
 * unchecks it, saves 2 and shows a dialog whose Settings button opens the app's system settings.
 */
package com.dorratec.camplus.ui.camera.set;

import androidx.fragment.app.DialogFragment;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.dialog.SimpleCommonDialog;

import logging.Logger2;

import permission.PermissionListener;

import helper.FragmentUtil;

public class LocationPermissionCallback implements PermissionListener {

    public final CameraSettingFragment settingFragment;

    public LocationPermissionCallback(CameraSettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }


    private void openAppSettings(DialogFragment fragment) {
        // The dialog argument is not used; settings are opened for the fragment's activity.
        FragmentUtil.openAppSettings(settingFragment.requireActivity());
    }

    public void onRationale() {
        Logger2.debug("onPermissionRationale");
        showPermissionDeniedDialog();
    }

    @Override
    public void onDenied() {
        Logger2.debug("onPermissionDenied");
        showPermissionDeniedDialog();
    }

    @Override
    public void onFinish() {
        // If the switch was unchecked, checking it fires the fragment's location listener, which
        // starts the permission flow again.
        CameraSettingFragment.getBinding(settingFragment).locationCheckBox.setChecked(true);
        settingFragment.cameraViewModel.recordSettingsModel.saveUse(1);
    }

    public final void showPermissionDeniedDialog() {
        // Unchecking fires the fragment's listener with false, which saves 2 as well.
        CameraSettingFragment.getBinding(settingFragment).locationCheckBox.setChecked(false);
        settingFragment.cameraViewModel.recordSettingsModel.saveUse(2);
        SimpleCommonDialog.Builder builder = new SimpleCommonDialog.Builder();
        builder.title = settingFragment.getString(R.string.location_permission_not_granted);
        builder.content = settingFragment.getString(R.string.location_permission_rational_stacam);
        builder.setPositiveButton(settingFragment.getString(R.string.settings),true,fragment -> openAppSettings(fragment))
                .setNegativeButton(settingFragment.getString(R.string.cancel),null)
                .build()
                .show(settingFragment.getChildFragmentManager());
    }
}
