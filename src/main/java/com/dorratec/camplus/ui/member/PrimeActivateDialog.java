package com.dorratec.camplus.ui.member;

import app.account.nav.ViewModelUtils;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.camera.main.dialog.base.BaseCameraDialog;
import com.dorratec.camplus.ui.camera.model.KeyCommand;
import com.dorratec.common.util.ToastUtil;

import app.account.AccountRepository;

import app.camera.binding.CameraViewModel;

import app.databinding.DialogPrimeActivateBinding;

public class PrimeActivateDialog extends BaseCameraDialog {

    public static final String GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=com.dorratec.cama";
    public static final String TENCENT_APP_URL = "https://a.app.qq.com/o/simple.jsp?pkgname=com.dorratec.cama&fromcase=40002";
    public static final String PRIME_PLUS_DEEP_LINK = "camiapp://camiapp.vendor.example/primePlus?userId=";

    @Override
    public boolean wantsKeyCommand(KeyCommand command) {
        return true;
    }

    @Override
    public boolean canConsumeKeyCommand(KeyCommand command) {
        return true;
    }

    /**
     * Both checks above accept every command, but only BACK and DPAD_OK do anything here. Any
     * other command is accepted and then dropped.
     */
    @Override
    public void handleKeyCommand(KeyCommand command) {
        if (command == KeyCommand.BACK) {
            dismissAllowingStateLoss();
        } else if (command == KeyCommand.DPAD_OK) {
            // Launch before dismissing, because launching calls requireActivity() and
            // getContext().
            launchPrimeActivation();
            dismissAllowingStateLoss();
        }
    }

    public static void handleActivate(PrimeActivateDialog dialog) {
        dialog.launchPrimeActivation();
    }

    // 先尝试打开 Cami，失败时打开应用商店，都不可用时提示
    public final void launchPrimeActivation() {
        if (tryOpenCamiApp()) {
            return;
        }
        if (openStoreLink()) {
            return;
        }
        // Reached only when neither the deep link nor the store link resolves to an installed
        // activity.
        String appName = getContext().getString(R.string.member_cami_uninstalled);
        ToastUtil.show(appName);
    }

    /**
     * Checking resolveActivity first means that when nothing handles the link, this returns false
     * instead of calling startActivity with an intent no app can open. The user id is appended
     * without encoding.
     */
    public final boolean tryOpenCamiApp() {
        String userId = String.valueOf(AccountRepository.getInstance().getUserId());
        Uri uri = Uri.parse(PRIME_PLUS_DEEP_LINK + userId);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName componentName = intent.resolveActivity(
                requireActivity().getPackageManager());
        if (componentName == null) {
            return false;
        }
        startActivity(intent);
        return true;
    }

    /**
     * Uses the same resolve-before-start rule as tryOpenCamiApp. CATEGORY_BROWSABLE limits matches
     * to activities that accept links from a browser.
     */
    public final boolean openStoreLink() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        if (TextUtils.equals("yyb", "yyb")) {
            intent.setData(Uri.parse(TENCENT_APP_URL));
        } else {
            intent.setData(Uri.parse(GOOGLE_PLAY_URL));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName componentName = intent.resolveActivity(
                requireActivity().getPackageManager());
        if (componentName == null) {
            return false;
        }
        startActivity(intent);
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_prime_activate;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onBindingCreated(ViewDataBinding binding) {
        super.onBindingCreated(binding);
        DialogPrimeActivateBinding b = (DialogPrimeActivateBinding) binding;
        b.setActivateDialog(new ActionHandler());
        b.setPrimeStatus(ViewModelUtils.getViewModel(requireActivity(), CameraViewModel.class).getShowFocusLive());
        b.functionsScroll.setFocusable(false);
        // Touching outside the dialog or pressing the system back button won't close it. Only the
        // two buttons and the key commands dismiss it.
        setCancelable(false);
    }

    public class ActionHandler {
        public void onConfirm() {
            handleActivate(PrimeActivateDialog.this);
            PrimeActivateDialog.this.dismiss();
        }

        public void onCancel() {
            PrimeActivateDialog.this.dismiss();
        }
    }
}
