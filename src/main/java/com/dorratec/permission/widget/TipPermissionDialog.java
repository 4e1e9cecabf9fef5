/*
 * Shows a cancelable hint dialog near the top of the screen that explains why a Permission is
 * needed, with a title line and a description line. The Permission is kept in the arguments Bundle
 * by its enum name under KEY_PERMISSION, so both newInstance and setPermission store it there and
 * bindViews restores it through Permission.nameOf. On each onResume, updateTexts looks up strings
 * for the permission group. It falls back to the first not-yet-granted Android permission in the
 * group's PERMISSIONS array and optionally replaces the description with a custom one, and then
 * applyWindowLayout sizes the window. showFragment and removeFragment find the dialog by a tag
 * equal to the runtime class's simple name.
 */
package com.dorratec.permission.widget;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorratec.common.util.Windows;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.common.util.ResourceUtil;
import com.dorratec.permission.Permission;
import com.dorratec.permission.R;

import pub.devrel.easypermissions.EasyPermissions;

public class TipPermissionDialog extends DialogFragment {
    /**
     * Bundle key whose value is Permission.name(); a value that Permission.nameOf does not accept
     * leaves the field as it was.
     */
    public static final String KEY_PERMISSION = "key_permission";
    public Permission permission;
    /**
     * Cached texts written by updateTexts and read by bindViews. A title set through setTitleText
     * is overwritten at the next onResume whenever a permission and a context are present.
     */
    public String titleText = "";
    public String descriptionText = "";
    public TextView infoView;
    public TextView descriptionView;

    /**
     * When this is true and customDescription is non-empty, customDescription replaces the
     * looked-up description; an empty custom string keeps the looked-up one.
     */
    public boolean useCustomDescription = false;
    public String customDescription = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tip_permission, container, false);
        bindViews(view);
        return view;
    }

    public final void bindViews(View v) {
        // Arguments survive fragment recreation, so this is where the permission is recovered
        // after the field was lost. A missing or unknown name keeps the current value.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String name = bundle.getString(KEY_PERMISSION);
            if (name != null) {
                Permission p = Permission.nameOf(name);
                if (p != null) {
                    this.permission = p;
                }
            }
        }
        infoView = v.findViewById(R.id.tv_info);
        descriptionView = v.findViewById(R.id.tv_description);
        // Unlike DeniedPermissionDialog, this hint can be dismissed by back press or an outside
        // touch.
        this.setCancelable(true);

        // The cached texts appear at once, and onResume then recomputes them from the permission.
        infoView.setText(titleText);
        descriptionView.setText(descriptionText);
    }

    /**
     * permission must be non-null because its name() is stored in the arguments.
     */
    public static TipPermissionDialog newInstance(Permission permission) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PERMISSION, permission.name());

        TipPermissionDialog dialog = new TipPermissionDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public TipPermissionDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /**
     * Writes the name into the existing arguments when there are any, so other keys are kept, or
     * into a new Bundle, so bindViews can restore it after recreation. A null permission throws at
     * name().
     */
    public void setPermission(Permission permission) {
        this.permission = permission;
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString(KEY_PERMISSION, permission.name());
        setArguments(bundle);
    }

    /**
     * Only stored here; the override applies at the next updateTexts and only runs inside its
     * non-null permission branch.
     */
    public void setCustomDescription(boolean use, String description) {
        this.useCustomDescription = use;
        this.customDescription = description;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTexts();
        applyWindowLayout();
    }

    public final void applyWindowLayout() {
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The width is the screen width from Windows.getScreenSize minus dpToPx(40): if dpToPx(40)
        // returns 120, a 1080 px screen gives a 960 px window. Gravity TOP with y = dpToPx(8)
        // places the dialog just below the top edge.
        params.width = Windows.getScreenSize(getContext()).getWidth() - DensityUtil.dpToPx(40.0F);
        params.height =  WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        params.y = DensityUtil.dpToPx(8.0F);
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.com_color_transparent);
    }

    public void showFragment(FragmentManager manager) {
        // This uses the same tag lookup as in DeniedPermissionDialog: an already added dialog of
        // this class is shown, and otherwise this instance is added synchronously.
        if (manager.isDestroyed()) {
            return;
        }
        try {
            String tag = getFragmentTag();
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment == null) {
                super.showNow(manager, getFragmentTag());
            } else {
                manager.beginTransaction().show(fragment).commitNow();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeFragment(FragmentManager manager) {
        // Removes the fragment found under the class tag and commits immediately; nothing happens
        // when none is found.
        if (manager.isDestroyed()) {
            return;
        }
        try {
            String tag = getFragmentTag();
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null) {
                manager.beginTransaction().remove(fragment).commitNow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String getFragmentTag() {
        // For example, this class yields "TipPermissionDialog", and each subclass gets its own
        // simple name as tag.
        Class<?> cls = TipPermissionDialog.this.getClass();
        return cls.getSimpleName();
    }

    public final void updateTexts() {
        // Without a permission or a context, the cached texts are only reapplied to the views.
        if (permission != null) {
            if (getContext() != null) {
                try {
                    titleText = getUseExplanation(permission);
                    // Fall back to the text of the first permission not yet granted
                    if (TextUtils.isEmpty(titleText) && permission.PERMISSIONS != null) {
                        // The title falls back to a single permission's text only when the group
                        // lookup returned empty. For example, with PERMISSIONS {CAMERA,
                        // RECORD_AUDIO} and CAMERA granted, the loop stops at RECORD_AUDIO and
                        // uses the microphone explanation. If every permission is granted, the
                        // title stays empty.
                        int i = 0;
                        int length = permission.PERMISSIONS.length;
                        while (i < length) {
                            String permissionName = permission.PERMISSIONS[i];
                            if (!EasyPermissions.hasPermissions(getContext(), permissionName)) {
                                titleText = getUseExplanationForPermission(permissionName);
                                break;
                            }
                            i++;
                        }
                    }
                    descriptionText = getUseDescription(permission);
                    // Same fallback for the description, checked separately, so title and
                    // description may come from different sources.
                    if (TextUtils.isEmpty(descriptionText) && permission.PERMISSIONS != null) {
                        int i = 0;
                        int length = permission.PERMISSIONS.length;
                        while (i < length) {
                            String permissionName = permission.PERMISSIONS[i];
                            if (!EasyPermissions.hasPermissions(getContext(), permissionName)) {
                                descriptionText = getUseDescriptionForPermission(permissionName);
                                break;
                            }
                            i++;
                        }
                    }

                    // The custom text is applied last, so it wins over both the group lookup and
                    // the per-permission fallback.
                    if (useCustomDescription && !TextUtils.isEmpty(customDescription)) {
                        descriptionText = customDescription;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (infoView != null) {
            infoView.setText(titleText);
        }

        if (descriptionView != null) {
            descriptionView.setText(descriptionText);
        }
    }

    /**
     * Maps a Permission group to its description string. It returns empty without a context and
     * for any group the switch does not list. All three media groups share the storage
     * description, and PHONE uses the phone rationale string.
     */
    public final String getUseDescription(Permission permission) {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        Resources resources = context.getResources();
        String description = "";
        switch (permission) {
            case STORAGE:
                description = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                        ResourceUtil.getString(resources, R.string.permission_storage_use_description) :
                        ResourceUtil.getString(resources, R.string.permission_storage_use_description);
                break;
            case CAMERA:
                description = ResourceUtil.getString(resources, R.string.permission_camera_use_description);
                break;
            case LOCATION:
            case LOCATION_FINE:
            case LOCATION_COARSE:
                description = ResourceUtil.getString(resources, R.string.permission_location_use_description);
                break;
            case MEDIA_AUDIO:
                description = ResourceUtil.getString(resources, R.string.permission_storage_use_description);
                break;
            case MEDIA_IMAGES:
            case MEDIA_VIDEO:
                description = ResourceUtil.getString(resources, R.string.permission_storage_use_description);
                break;
            case PHONE:
                description = ResourceUtil.getString(resources, R.string.permission_phone_rationale);
                break;
            case CAMERA_NORMAL:
                description = ResourceUtil.getString(resources, R.string.permission_camera_use_description);
                break;
            case MIC:
                description = ResourceUtil.getString(resources, R.string.permission_mic_use_description);
                break;
            default:
                // The Bluetooth-related groups get text only on Android 12 (API S) and later; on
                // older versions they keep the empty string, which sends updateTexts into its
                // fallback loop.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    switch (permission) {
                        case BLUETOOTH_SCAN:
                        case BLUETOOTH_CONNECT:
                        case BOND:
                            description = ResourceUtil.getString(resources, R.string.permission_near_device_description);
                            break;
                    }
                }
        }
        return description;
    }

    /**
     * Same mapping, keyed by Android permission string and used by the description fallback in
     * updateTexts. Any string not listed returns empty.
     */
    public final String getUseDescriptionForPermission(String permission) {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        Resources resources = context.getResources();
        String des = "";
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                des = ResourceUtil.getString(resources, R.string.permission_storage_use_description);
                break;
            case Manifest.permission.CAMERA:
                des = ResourceUtil.getString(resources, R.string.permission_camera_use_description);
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                des = ResourceUtil.getString(resources, R.string.permission_location_use_description);
                break;
            case Manifest.permission.READ_PHONE_STATE:
                des = ResourceUtil.getString(resources, R.string.permission_phone_rationale);
                break;
            case Manifest.permission.RECORD_AUDIO:
                des = ResourceUtil.getString(resources, R.string.permission_mic_use_description);
                break;
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_MEDIA_VIDEO:
                des = ResourceUtil.getString(resources, R.string.permission_storage_use_description);
                break;
            case Manifest.permission.READ_MEDIA_AUDIO:
                des = ResourceUtil.getString(resources, R.string.permission_storage_use_description);
                break;
            default:
                // Only the scan and connect permission strings map to the nearby-device text, and
                // only from API S on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    switch (permission) {
                        case Manifest.permission.BLUETOOTH_SCAN:
                        case Manifest.permission.BLUETOOTH_CONNECT:
                            des = ResourceUtil.getString(resources, R.string.permission_near_device_description);
                            break;
                    }
                }
        }
        return des;
    }

    /**
     * Title counterpart of getUseDescription. It selects the explanation strings with the same
     * grouping, so a permission's title and description stay in step. PHONE uses the rationale
     * string here as well, so both its lines show the same text.
     */
    public final String getUseExplanation(Permission permission) {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        Resources resources = context.getResources();
        String des = "";
        switch (permission) {
            case STORAGE:
                des = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                        ResourceUtil.getString(resources, R.string.permission_storage_use_explanation) :
                        ResourceUtil.getString(resources, R.string.permission_storage_use_explanation);
                break;
            case CAMERA:
                des = ResourceUtil.getString(resources, R.string.permission_camera_use_explanation);
                break;
            case LOCATION:
            case LOCATION_FINE:
            case LOCATION_COARSE:
                des = ResourceUtil.getString(resources, R.string.permission_location_use_explanation);
                break;
            case MEDIA_AUDIO:
                des = ResourceUtil.getString(resources, R.string.permission_storage_use_explanation);
                break;
            case MEDIA_IMAGES:
            case MEDIA_VIDEO:
                des = ResourceUtil.getString(resources, R.string.permission_storage_use_explanation);
                break;
            case PHONE:
                des = ResourceUtil.getString(resources, R.string.permission_phone_rationale);
                break;
            case CAMERA_NORMAL:
                des = ResourceUtil.getString(resources, R.string.permission_camera_use_explanation);
                break;
            case MIC:
                des = ResourceUtil.getString(resources, R.string.permission_mic_use_explanation);
                break;
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    switch (permission) {
                        case BLUETOOTH_SCAN:
                        case BLUETOOTH_CONNECT:
                        case BOND:
                            des = ResourceUtil.getString(resources, R.string.permission_near_device_explanation);
                            break;
                    }
                }
        }
        return des;
    }

    /**
     * Per-permission counterpart of getUseExplanation, used by the title fallback in updateTexts.
     * It returns empty without a context or for any permission string not listed.
     */
    public final String getUseExplanationForPermission(String permission) {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        Resources resources = context.getResources();
        String des = "";
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                des = ResourceUtil.getString(resources, R.string.permission_storage_use_explanation);
                break;
            case Manifest.permission.CAMERA:
                des = ResourceUtil.getString(resources, R.string.permission_camera_use_explanation);
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                des = ResourceUtil.getString(resources, R.string.permission_location_use_explanation);
                break;
            case Manifest.permission.READ_PHONE_STATE:
                des = ResourceUtil.getString(resources, R.string.permission_phone_rationale);
                break;
            case Manifest.permission.RECORD_AUDIO:
                des = ResourceUtil.getString(resources, R.string.permission_mic_use_explanation);
                break;
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_MEDIA_VIDEO:
                des = ResourceUtil.getString(resources, R.string.permission_storage_use_explanation);
                break;
            case Manifest.permission.READ_MEDIA_AUDIO:
                des = ResourceUtil.getString(resources, R.string.permission_storage_use_explanation);
                break;
            default:
                // As in the description mapping, the nearby-device explanation applies only to the
                // scan and connect permissions from API S on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    switch (permission) {
                        case Manifest.permission.BLUETOOTH_SCAN:
                        case Manifest.permission.BLUETOOTH_CONNECT:
                            des = ResourceUtil.getString(resources, R.string.permission_near_device_explanation);
                            break;
                    }
                }
        }
        return des;
    }
}
