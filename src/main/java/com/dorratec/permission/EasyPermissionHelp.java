/*
 * A headless Fragment that runs one runtime-permission request through EasyPermissions and reports
 * the outcome to a PermissionListener. Builder.show either reconfigures the fragment already under
 * FRAGMENT_TAG and runs getPermissions at once, or adds a new one whose onCreate runs it.
 * getPermissions calls onFinish when every permission is held, reports onDenied and may show a
 * settings dialog when some were denied before, and otherwise requests them while a tip dialog
 * explains why. The system answer comes back through onRequestPermissionsResult into
 * EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied; the lookup methods
 * supply the titles and messages for the dialogs.
 */
package com.dorratec.permission;

import android.Manifest;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pub.devrel.easypermissions.AfterPermissionGranted;
import com.dorratec.common.util.ResourceUtil;
import com.dorratec.permission.widget.DeniedPermissionDialog;
import com.dorratec.permission.widget.TipPermissionDialog;

import java.util.List;

import permission.PermissionListener;
import logging.Logger2;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Implements both EasyPermissions callback interfaces so EasyPermissions can hand results back to
 * this fragment. It must be attached before it asks, since it uses its own context, resources and
 * child FragmentManager.
 */
public class EasyPermissionHelp extends Fragment implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Manifest names for permissions added in later API levels. The switch statements below
     * compare incoming strings against these constants.
     */
    @RequiresApi(api = 33)
    public static final String READ_MEDIA_VIDEO_PERMISSION = Manifest.permission.READ_MEDIA_VIDEO;
    @RequiresApi(api = 33)
    public static final String READ_MEDIA_AUDIO_PERMISSION = Manifest.permission.READ_MEDIA_AUDIO;
    @RequiresApi(api = 33)
    public static final String POST_NOTIFICATIONS_PERMISSION = Manifest.permission.POST_NOTIFICATIONS;
    @RequiresApi(api = 31)
    public static final String BLUETOOTH_SCAN_PERMISSION = Manifest.permission.BLUETOOTH_SCAN;
    @RequiresApi(api = 31)
    public static final String BLUETOOTH_CONNECT_PERMISSION = Manifest.permission.BLUETOOTH_CONNECT;

    /**
     * Shared tag that lets show find and reuse one helper per FragmentManager instead of stacking
     * several.
     */
    public static final String FRAGMENT_TAG = "permission_helper";
    /**
     * Request code handed to EasyPermissions when asking; it is echoed back through
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE = 0x7a;

    public static final String CAMERA_PERMISSION = android.Manifest.permission.CAMERA;
    public static final String READ_EXTERNAL_STORAGE_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_EXTERNAL_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String READ_PHONE_STATE_PERMISSION = Manifest.permission.READ_PHONE_STATE;
    public static final String ACCESS_FINE_LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String ACCESS_COARSE_LOCATION_PERMISSION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String RECORD_AUDIO_PERMISSION = Manifest.permission.RECORD_AUDIO;
    @RequiresApi(api = 33)
    public static final String NEARBY_WIFI_DEVICES_PERMISSION = Manifest.permission.NEARBY_WIFI_DEVICES;

    //Android 13
    @RequiresApi(api = 33)
    public static final String READ_MEDIA_IMAGES_PERMISSION = Manifest.permission.READ_MEDIA_IMAGES;

    /**
     * Set by Builder.show before getPermissions runs. While it is null, getPermissions and
     * onPermissionsGranted return early and nothing is requested.
     */
    public Permission permission;
    /**
     * Text for the denied dialog. Null means getPermissions fills in the default for permission,
     * and later steps may replace it with a per-permission or custom message.
     */
    public String dialogMessage;

    /**
     * request_permission acts as a marker for "no title chosen": getPermissions swaps in the
     * permission's own title only while the value still equals it, so a title set through
     * Builder.setTitleResId survives that step.
     */
    public int titleResId = R.string.request_permission;
    public PermissionListener callback;
    /**
     * Created lazily by showTipDialog and kept for reuse. dismissTipDialog removes it from the
     * child FragmentManager but keeps the instance.
     */
    public TipPermissionDialog tipDialog;

    /**
     * 拒绝后，会显示弹窗来告知用户需要去系统设置里开启权限
     * true：会显示拒绝后的弹窗
     */
    public boolean deniedDialogEnabled = true;

    /**
     * 申请权限前已被拒绝时，会显示弹窗来告知用户需要去系统设置里开启权限
     * true：会显示该弹窗
     */
    public boolean permanentDeniedDialogEnabled = true;

    /**
     * 申请权限时，是不是提前显示一个提示窗
     */
    public boolean tipDialogEnabled = true;

    /**
     * 申请权限时，提前显示的提示窗需要显示的文字信息
     */
    public boolean tipOptionEnabled = false;
    /**
     * Handed to the tip dialog together with tipOptionEnabled.
     */
    public String tipText = "";

    /**
     * 自定义权限申请描述
     */
    public boolean customMessageEnabled = false;
    /**
     * Replaces every computed denial message when customMessageEnabled is true and this text is
     * not empty.
     */
    public String customMessage = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A helper newly added by Builder.show starts its request here. A helper created without
        // Builder fields has permission null and does nothing.
        getPermissions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener means results arriving after destruction reach no caller.
        callback = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Hands the raw result to EasyPermissions, which splits it into granted and denied lists
        // and calls onPermissionsGranted and onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The tip dialog shown while asking is closed first, whatever the listener or the flags do
        // next.
        dismissTipDialog();
        if (callback != null) {
            callback.onDenied();
        }
        if (!deniedDialogEnabled) {
            return;
        }
        // Takes the title and message of the first permission still not held. For example, if
        // CAMERA was granted and RECORD_AUDIO refused, the mic title and description are used. If
        // getContext() is null the loop changes nothing, and the message set in getPermissions
        // stays.
        for (String permission : perms) {
            if (getContext() != null && !EasyPermissions.hasPermissions(getContext(), permission)) {
                titleResId = getTitleResId(permission);
                dialogMessage = getDeniedDescription(permission);
                break;
            }
        }

        if (customMessageEnabled && !TextUtils.isEmpty(customMessage)) {
            dialogMessage = customMessage;
        }

        // An empty message, which the lookup methods return for permissions they do not map, means
        // no dialog is shown. Otherwise the dialog offers cancel and settings buttons.
        if (dialogMessage != null && !dialogMessage.isEmpty()) {
            // 继续分配到下层dialog
            DeniedPermissionDialog dialog = new DeniedPermissionDialog();
            dialog.titleRes = titleResId;
            dialog.message = dialogMessage;
            dialog.negativeRes = R.string.cancel;
            dialog.positiveRes = R.string.settings;
            dialog.showFragment(getChildFragmentManager());
        }
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        // Rationale callbacks are only logged and change no state.
        Logger2.debug("---onRationaleDenied---");
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        Logger2.debug("---onRationaleAccepted---");
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // 申请权限结果回调
        if (permission == null) {
            return;
        }
        // perms holds only the granted part of the request, so the full list is fetched for
        // comparison.
        String[] permissions = getPermissionStrings(permission);
        if (permissions == null) {
            return;
        }
        // onFinish fires only when every requested permission was granted. For example, two asked
        // and one granted gives 1 against 2, so nothing happens here and the refused one goes
        // through onPermissionsDenied.
        if (permissions.length == perms.size()) {
            dismissTipDialog();
            if (callback != null) {
                callback.onFinish();
            }
        }
    }

    @AfterPermissionGranted(1)
    private void getPermissions() {
        if (permission == null) {
            return;
        }
        String[] permissions = getPermissionStrings(permission);
        // hasPermissions is true only when every string is granted. Otherwise the denial texts are
        // prepared before deciding whether to ask.
        if (permissions != null && !EasyPermissions.hasPermissions(requireContext(), permissions)) {
            // Defaults apply only where the Builder left no value: a null message, or a title
            // still equal to the request_permission marker.
            dialogMessage = (dialogMessage == null) ? getPermissionDeniedDescription(permission) : dialogMessage;
            titleResId = (titleResId == R.string.request_permission) ? getPermissionTitleResId(permission) : titleResId;
            // A permission that EasyPermissions reports as denied earlier overrides those defaults
            // with its own title and message; the first such permission in the list wins.
            for (String permission : permissions) {
                if (EasyPermissions.somePermissionDenied(this, permission)) {
                    dialogMessage = getDeniedDescription(permission);
                    titleResId = getTitleResId(permission);
                    break;
                }
            }
            if (customMessageEnabled && !TextUtils.isEmpty(customMessage)) {
                dialogMessage = customMessage;
            }
            // If any permission was denied earlier, the system prompt is not shown again. The
            // listener gets onDenied, and unless permanentDeniedDialogEnabled is false, a dialog
            // with a settings button is shown instead.
            if (EasyPermissions.somePermissionDenied(this, permissions)) {
                dismissTipDialog();
                if (callback != null) {
                    callback.onDenied();
                }
                if (!permanentDeniedDialogEnabled) {
                    return;
                }
                if (dialogMessage != null && !dialogMessage.isEmpty()) {
                    DeniedPermissionDialog dialog = new DeniedPermissionDialog();
                    dialog.titleRes = titleResId;
                    dialog.message = dialogMessage;
                    dialog.negativeRes = R.string.cancel;
                    dialog.positiveRes = R.string.settings;
                    dialog.showFragment(getChildFragmentManager());
                }
            } else {
                // The system prompt is requested with REQUEST_CODE before the tip dialog is shown,
                // and the answer returns through onRequestPermissionsResult.
                EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, REQUEST_CODE, permissions).build());
                //弹窗，显示一个权限说明
                showTipDialog();
            }
        } else {
            if (callback != null) {
                // 已有权限, 直接回调结束
                callback.onFinish();
            }
        }
    }

    /**
     * Maps a Permission group to its denial text. Values not listed, and the nearby-device and
     * Bluetooth values below API 31, yield the empty string, which stops the dialog from showing.
     */
    public final String getPermissionDeniedDescription(Permission permission) {
        String message = "";
        Resources resources = getResources();
        switch (permission) {
            case CAMERA:
            case SMALL_CAMERA:
                message = ResourceUtil.getString(resources, R.string.permission_camera_denied_description);
                break;
            case MIC:
                message = ResourceUtil.getString(resources, R.string.permission_mic_denied_description);
                break;
            case STORAGE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    message = ResourceUtil.getString(resources, R.string.permission_storage_denied_description);
                } else {
                    message = ResourceUtil.getString(resources, R.string.permission_storage_denied_description);
                }
                break;
            case STORAGE_READ:
            case STORAGE_WRITE:
                message = ResourceUtil.getString(resources, R.string.permission_storage_denied_description);
                break;
            case STORAGE_IMAGE:
                message = ResourceUtil.getString(resources, R.string.permission_storage_denied_description);
                break;
            case PERMISSION_PHONE:
                message = ResourceUtil.getString(resources, R.string.permission_phone_rationale);
                break;
            case LOCATION:
            case LOCATION_FINE:
            case LOCATION_COARSE:
                message = ResourceUtil.getString(resources, R.string.permission_location_denied_description);
                break;
            default:
                if (Build.VERSION.SDK_INT >= 31) {
                    switch (permission) {
                        case NEARBY_DEVICE:
                        case BLUETOOTH_CONNECT:
                        case BLUETOOTH_SCAN:
                            message = ResourceUtil.getString(resources, R.string.permission_near_device_denied_description);
                            break;
                    }
                }
        }
        return message;
    }

    /**
     * Same mapping keyed by a single manifest string, used once the particular refused permission
     * is known. Unmatched strings return the empty string.
     */
    public final String getDeniedDescription(String permission) {
        String message = "";
        Resources resources = getResources();
        switch (permission) {
            case CAMERA_PERMISSION:
                message = ResourceUtil.getString(resources, R.string.permission_camera_denied_description);
                break;
            case RECORD_AUDIO_PERMISSION:
                message = ResourceUtil.getString(resources, R.string.permission_mic_denied_description);
                break;
            case READ_MEDIA_IMAGES_PERMISSION:
                message = ResourceUtil.getString(resources, R.string.permission_storage_denied_description);
                break;
            case READ_MEDIA_AUDIO_PERMISSION:
                message = ResourceUtil.getString(resources, R.string.permission_storage_denied_description);
                break;
            case READ_MEDIA_VIDEO_PERMISSION:
                message = ResourceUtil.getString(resources, R.string.permission_storage_denied_description);
                break;
            case READ_EXTERNAL_STORAGE_PERMISSION:
            case WRITE_EXTERNAL_STORAGE_PERMISSION:
                message = ResourceUtil.getString(resources, R.string.permission_storage_denied_description);
                break;
            case READ_PHONE_STATE_PERMISSION:
                message = ResourceUtil.getString(resources, R.string.permission_phone_rationale);
                break;
            case ACCESS_FINE_LOCATION_PERMISSION:
            case ACCESS_COARSE_LOCATION_PERMISSION:
                message = ResourceUtil.getString(resources, R.string.permission_location_denied_description);
                break;
            default:
                // The Bluetooth strings are compared outside the switch, and only from API 31 on.
                if (Build.VERSION.SDK_INT >= 31 && (permission.equals(BLUETOOTH_CONNECT_PERMISSION) || permission.equals(BLUETOOTH_SCAN_PERMISSION))) {
                    message = ResourceUtil.getString(resources, R.string.permission_near_device_denied_description);
                }
        }
        return message;
    }

    /**
     * Null-safe access to the group's manifest strings. Callers treat null as nothing to request.
     */
    public final String[] getPermissionStrings(Permission permission) {
        return permission == null ? null : permission.PERMISSIONS;
    }

    /**
     * Title counterpart of getPermissionDeniedDescription; an unmapped value keeps
     * request_permission.
     */
    public final int getPermissionTitleResId(Permission permission) {
        Resources resources = getResources();
        int titleResId = R.string.request_permission;
        switch (permission) {
            case CAMERA:
            case SMALL_CAMERA:
                titleResId = R.string.permission_camera_denied;
                break;
            case MIC:
                titleResId = R.string.permission_mic_denied;
                break;
            case STORAGE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    titleResId = R.string.permission_storage_denied;
                } else {
                    titleResId = R.string.permission_storage_denied;
                }
                break;
            case STORAGE_READ:
            case STORAGE_WRITE:
                titleResId = R.string.permission_storage_denied;
                break;
            case STORAGE_IMAGE:
                titleResId = R.string.permission_storage_denied;
                break;
            case PERMISSION_PHONE:
                titleResId = R.string.permission_phone_rationale;
                break;
            case LOCATION:
            case LOCATION_FINE:
            case LOCATION_COARSE:
                titleResId = R.string.permission_location_denied;
                break;
            default:
                if (Build.VERSION.SDK_INT >= 31) {
                    switch (permission) {
                        case NEARBY_DEVICE:
                        case BLUETOOTH_CONNECT:
                        case BLUETOOTH_SCAN:
                            titleResId = R.string.permission_near_device_denied;
                            break;
                    }
                }
        }
        return titleResId;
    }

    /**
     * Title counterpart of getDeniedDescription for one manifest string; unmatched strings keep
     * request_permission.
     */
    public final int getTitleResId(String permission) {
        Resources resources = getResources();
        int titleResId = R.string.request_permission;
        switch (permission) {
            case CAMERA_PERMISSION:
                titleResId = R.string.permission_camera_denied;
                break;
            case RECORD_AUDIO_PERMISSION:
                titleResId = R.string.permission_mic_denied;
                break;
            case READ_MEDIA_IMAGES_PERMISSION:
                titleResId = R.string.permission_storage_denied;
                break;
            case READ_MEDIA_AUDIO_PERMISSION:
                titleResId = R.string.permission_storage_denied;
                break;
            case READ_MEDIA_VIDEO_PERMISSION:
                titleResId = R.string.permission_storage_denied;
                break;
            case READ_EXTERNAL_STORAGE_PERMISSION:
            case WRITE_EXTERNAL_STORAGE_PERMISSION:
                titleResId = R.string.permission_storage_denied;
                break;
            case ACCESS_FINE_LOCATION_PERMISSION:
            case ACCESS_COARSE_LOCATION_PERMISSION:
                titleResId = R.string.permission_location_denied;
                break;
            default:
                if (Build.VERSION.SDK_INT >= 31 && (permission.equals(BLUETOOTH_CONNECT_PERMISSION) || permission.equals(BLUETOOTH_SCAN_PERMISSION))) {
                    titleResId = R.string.permission_near_device_denied;
                }
        }
        return titleResId;
    }

    /**
     * Clears the custom text and removes the dialog. It does nothing when no tip dialog has been
     * created yet.
     */
    public void dismissTipDialog() {
        if (tipDialog != null) {
            tipDialog.setCustomDescription(false, "");
            tipDialog.removeFragment(getChildFragmentManager());
        }
    }

    public void showTipDialog() {
        // By the time this runs the system request has already been made, so disabling the tip
        // only skips the explanation.
        if (!tipDialogEnabled) {
            return;
        }
        // One instance per helper, reused across requests and reconfigured each time below.
        if (tipDialog == null) {
            tipDialog = new TipPermissionDialog();
        }
        tipDialog.setCustomDescription(tipOptionEnabled, tipText);
        tipDialog.setPermission(permission);
        tipDialog.showFragment(getChildFragmentManager());
    }

    /**
     * Collects the options for one request. show copies every field onto the helper fragment, so
     * changes made after show have no effect.
     */
    public static class Builder {
        public PermissionListener callback;
        public final Permission permission;
        public final String dialogMessage;
        public int titleResId = R.string.request_permission;
        public boolean deniedDialogEnabled = true;
        public boolean permanentDeniedDialogEnabled = true;
        public boolean tipDialogEnabled = true;
        public boolean tipOptionEnabled = false;
        public String tipText = "";
        public boolean customMessageEnabled = false;
        public String customMessage = "";


        /**
         * Without a message, the helper derives one from the permission when it asks.
         */
        public Builder(Permission permission) {
            this(permission, null);
        }

        public Builder(Permission permission, String dialogMessage) {
            this.dialogMessage = dialogMessage;
            this.permission = permission;
        }

        public Builder setCallback(PermissionListener callback) {
            this.callback = callback;
            return this;
        }

        public Builder setCustomMessage(boolean enabled, String message) {
            this.customMessageEnabled = enabled;
            this.customMessage = message;
            return this;
        }

        public Builder setDeniedDialogEnabled(boolean enabled) {
            this.deniedDialogEnabled = enabled;
            return this;
        }

        public Builder setTipDialogEnabled(boolean enabled) {
            this.tipDialogEnabled = enabled;
            return this;
        }

        public Builder setPermanentDeniedDialogEnabled(boolean enabled) {
            this.permanentDeniedDialogEnabled = enabled;
            return this;
        }

        public Builder setTip(boolean enabled, String message) {
            this.tipOptionEnabled = enabled;
            this.tipText = message;
            return this;
        }

        public Builder setTitleResId(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        @MainThread
        public void show(FragmentManager fragmentManager) {
            // A destroyed FragmentManager cannot take the fragment, so the request is dropped
            // without any callback.
            if (fragmentManager.isDestroyed()) {
                return;
            }
            // An existing helper under FRAGMENT_TAG is already added, so getPermissions is called
            // here instead of waiting for onCreate. Its previous listener is overwritten and no
            // longer receives results.
            Fragment oldFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if (oldFragment != null) {
                EasyPermissionHelp easyPermissionHelp = (EasyPermissionHelp) oldFragment;
                easyPermissionHelp.dialogMessage = this.dialogMessage;
                easyPermissionHelp.titleResId = this.titleResId;
                easyPermissionHelp.permission = this.permission;
                easyPermissionHelp.callback = this.callback;
                easyPermissionHelp.deniedDialogEnabled = this.deniedDialogEnabled;
                easyPermissionHelp.permanentDeniedDialogEnabled = this.permanentDeniedDialogEnabled;
                easyPermissionHelp.tipDialogEnabled = this.tipDialogEnabled;
                easyPermissionHelp.tipOptionEnabled = this.tipOptionEnabled;
                easyPermissionHelp.tipText = this.tipText;
                easyPermissionHelp.customMessageEnabled = this.customMessageEnabled;
                easyPermissionHelp.customMessage = this.customMessage;
                easyPermissionHelp.getPermissions();
            } else {
                EasyPermissionHelp easyPermissionHelp = new EasyPermissionHelp();
                easyPermissionHelp.dialogMessage = this.dialogMessage;
                easyPermissionHelp.titleResId = this.titleResId;
                easyPermissionHelp.permission = this.permission;
                easyPermissionHelp.callback = this.callback;
                easyPermissionHelp.deniedDialogEnabled = this.deniedDialogEnabled;
                easyPermissionHelp.permanentDeniedDialogEnabled = this.permanentDeniedDialogEnabled;
                easyPermissionHelp.tipDialogEnabled = this.tipDialogEnabled;
                easyPermissionHelp.tipOptionEnabled = this.tipOptionEnabled;
                easyPermissionHelp.tipText = this.tipText;
                easyPermissionHelp.customMessageEnabled = this.customMessageEnabled;
                easyPermissionHelp.customMessage = this.customMessage;
                // commitAllowingStateLoss lets the add go through even after the host saved its
                // state. getPermissions then runs from onCreate once the transaction executes.
                fragmentManager.beginTransaction()
                        .add(easyPermissionHelp, FRAGMENT_TAG)
                        .commitAllowingStateLoss();
            }
        }
    }
}
