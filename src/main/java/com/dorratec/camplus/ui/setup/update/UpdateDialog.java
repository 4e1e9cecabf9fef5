/*
 * Shows an available app update and lets the user cancel it or start it. newInstance stores the
 * VersionInfo in the arguments, and onViewCreated reads it back, fills the binding and sizes the
 * window, so bindDataBinding must already have set binding. The dialog cannot be cancelled by
 * touching outside it. On a forced update, the update button leaves the dialog open and the back
 * key finishes the host activity. Depending on the channel, the update either opens an app store
 * or starts DownloadAPKService with the file URL.
 */
package com.dorratec.camplus.ui.setup.update;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.data.repository.ConfigManager;
import app.databinding.UpdateDialogBinding;
import app.update.UpdateChecker;

import com.dorratec.camplus.R;
import com.dorratec.camplus.data.api.entity.VersionInfo;
import com.dorratec.camplus.ui.dialog.BaseNavigationDialog;
import com.dorratec.common.util.AppStoreUtils;
import com.dorratec.common.util.DensityUtil;
import com.dorratec.common.util.ToastUtil;

import java.util.Objects;

public class UpdateDialog extends BaseNavigationDialog {

    public UpdateDialogBinding binding;
    public VersionInfo versionInfo;


    /**
     * Uses the arguments so the VersionInfo survives the fragment being recreated; the key must
     * match the one read in onViewCreated.
     */
    public static UpdateDialog newInstance(VersionInfo info) {
        UpdateDialog updateDialog = new UpdateDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("VersionInfo", info);
        updateDialog.setArguments(bundle);

        return updateDialog;
    }

    public final void setupWindowSize() {

        // Sets a fixed width of 300 dp and a height that wraps the content; color 0 is fully
        // transparent, so the window adds no background of its own.
        int dialogWidth = DensityUtil.dpToPx(300.0F);
        if (getDialog() != null &&  getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Throws when the dialog was created without arguments, for example when newInstance was
        // not used.
        Objects.requireNonNull(arguments);
        versionInfo = (VersionInfo) arguments.getParcelable("VersionInfo");
        bindVersionInfo();
        setupWindowSize();
    }



    @Override
    public int getLayoutId() {
        return R.layout.update_dialog;
    }

    @Override
    public void bindDataBinding(ViewDataBinding dataBinding) {
        binding = (UpdateDialogBinding) dataBinding;
        binding.setClickProxy(new UpdateDialogClickProxy());
    }

    /**
     * Checking the box passes false to setGetEnabled, and unchecking it passes true.
     */
    public static void onDevModeChanged(CompoundButton v, boolean checked) {
        ConfigManager.getInstance().setGetEnabled(!checked);
    }

    public class UpdateDialogClickProxy {
        public void onCancelClick(View v) {
            dismissAllowingStateLoss();
        }

        public void onUpdateClick(View v) {
            // Only an optional update closes the dialog; a forced update keeps it on screen.
            if (!versionInfo.isForceUpdate()) {
                dismissAllowingStateLoss();
            }
            if (UpdateChecker.isYybChannel()) {
                ToastUtil.show(getContext().getString(R.string.go_to_app_store));
                AppStoreUtils.openMarket(getActivity(), "com.dorratec.stacam");
            } else {
                // Disabling the button stops a dialog that stays open from starting a second
                // download.
                v.setEnabled(false);
                DownloadAPKService.start(getActivity(), versionInfo.getFileURL());
            }
        }
    }

    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // On a forced update the back key closes the activity instead of the dialog
        if (versionInfo.isForceUpdate() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            // Returning true consumes the key; any other key returns false and gets the default
            // handling.
            return true;
        } else {
            return false;
        }
    }

    public final void bindVersionInfo() {
        if (versionInfo == null) {
            return;
        }

        // Only a version type of exactly "dev" switches to the developer title and wires the
        // checkbox.
        boolean isDevVersion = !TextUtils.isEmpty(versionInfo.getVersionType())
                && "dev".equals(versionInfo.getVersionType());
        binding.setVersionInfo(versionInfo);
        binding.setNoMoreDevelop(isDevVersion);

        String title;
        if (isDevVersion) {
            binding.noMoreDevelopCheckBox.setOnCheckedChangeListener(UpdateDialog::onDevModeChanged);
            title = getContext().getString(R.string.update_title_develop) + " \n" + getContext().getString(R.string.version_v, versionInfo.getVersion());
        } else {
            title = getContext().getString(R.string.update_title) + " \n" + getContext().getString(R.string.version_v, versionInfo.getVersion());
        }
        binding.titleText.setText(title);

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Both calls make the dialog non-cancelable, which leaves the buttons and onDialogKey
            // as the only ways to close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnKeyListener(this::onDialogKey);
        }

    }

}
