/*
 * Shows the update dialog for one VersionInfo once CameraFragment's notification-permission
 * request finishes, whatever the result, if a CameraFragment is the top fragment in its parent
 * manager. Denial does nothing.
 */
package com.dorratec.camplus.ui.camera.main;

import androidx.fragment.app.Fragment;

import com.dorratec.camplus.data.api.entity.VersionInfo;
import com.dorratec.camplus.ui.setup.update.UpdateDialog;

import java.util.List;

import permission.PermissionListener;

public class UpdatePermissionCallback implements PermissionListener {
    public final CameraFragment fragment;
    public final VersionInfo versionInfo;

    public UpdatePermissionCallback(CameraFragment fragment, VersionInfo versionInfo) {
        this.fragment = fragment;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onDenied() {
    }

    @Override
    public void onFinish() {
        List<Fragment> fragments = this.fragment.getParentFragmentManager().getFragments();
        if (!fragments.isEmpty() && fragments.get(fragments.size() - 1) instanceof CameraFragment) {
            UpdateDialog.newInstance(this.versionInfo).show(this.fragment.getChildFragmentManager());
        }
    }
}
