/*
 * Account settings screen that opens third-party binding, password change and account
 * cancellation. The AccountViewModel here is scoped to this activity. Closing the account asks the
 * view model for cancellation. When it posts a token through cancellationToken, openCancellation
 * starts the cancellation activity for a result, and a successful result finishes this screen.
 * Loading, toast and error-resource LiveData are shown as a waiting dialog, a toast and a
 * single-button confirm dialog.
 */
package com.dorratec.camplus.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import account.viewmodel.AccountViewModel;

import app.databinding.ActivityAccountManagerBinding;

import com.dorratec.accountcore.data.MessageInfo;
import com.dorratec.accountui.set.AccountCancellationActivity;
import com.dorratec.accountui.set.ModifyPassActivity;
import com.dorratec.accountui.set.PrivateNoThirdBindActivity;
import com.dorratec.camplus.R;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.ui.ConfirmDialog;
import com.dorratec.ui.WaitingDialog;

import base.BaseBindingActivity;

import message.MessageFormatter;

import helper.ActivityStyler;

import java.security.AccessController;

/**
 * Features like change password, cancel, 三方解绑.
 */
public class AccountManagerActivity extends BaseBindingActivity {

    /**
     * Request code for the cancellation activity, matched again in onActivityResult.
     */
    public static final int REQUEST_CANCELLATION = 1;

    public AccountViewModel viewModel;

    public static void start(Activity act) {
        Intent intent = new Intent(act, AccountManagerActivity.class);
        act.startActivity(intent);
    }

    public class ManagerActions {
        public void bindAccount() {
            PrivateNoThirdBindActivity.start(AccountManagerActivity.this);
        }

        public void modifyPassword() {
            ModifyPassActivity.start(AccountManagerActivity.this);
        }

        public void closeAccount() {
            // Nothing opens here directly; the cancellation screen starts only when the view model
            // posts a token to cancellationToken.
            viewModel.requestCancellation();
        }

        public void back() {
            finishAfterTransition();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manager;
    }

    @Override
    public void initView(ViewDataBinding dataBinding, final Bundle savedInstanceState) {
        // This instance belongs to this activity and is separate from the one the account dialog
        // fragments share.
        viewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        initTitleBar();
        ActivityAccountManagerBinding binding = (ActivityAccountManagerBinding) dataBinding;
        binding.setClick(new ManagerActions());

        observeState();
    }

    /**
     * Observers are bound to this activity's lifecycle, so they stop receiving updates when it is
     * destroyed.
     */
    public final LifecycleOwner getLifecycleOwner() {
        return this;
    }

    public final void observeState() {
        viewModel.loading.observe(getLifecycleOwner(), this::showWaiting);
        viewModel.toastMessage.observe(getLifecycleOwner(), this::showMessage);
        viewModel.errorDialogRes.observe(getLifecycleOwner(), this::showErrorDialog);
        viewModel.cancellationToken.observe(getLifecycleOwner(), this::openCancellation);
    }

    private void showWaiting(Boolean waiting) {
        if (waiting) {
            WaitingDialog.showLoading(this);
        } else {
            WaitingDialog.hideLoading();
        }
    }

    private void showMessage(MessageInfo info) {
        ToastUtil.show(MessageFormatter.format(getBaseContext(), info));
    }

    private void showErrorDialog(Integer errorResId) {
        // Zero or negative resource ids mean no error, so nothing is shown; for example, a value
        // of 0 returns here.
        if (errorResId <= 0) {
            return;
        }

        new ConfirmDialog.ConfirmDialogBuilder(getBaseContext())
                .setSingleButton()
                .setTitleRes(errorResId)
                .setOnConfirmListener(DialogFragment::dismissAllowingStateLoss)
                .show(getSupportFragmentManager());
    }

    public final void initTitleBar() {
        ActivityStyler.applyTitleBar(this, findViewById(R.id.view_title));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The screen finishes only when the request code is REQUEST_CANCELLATION, the result is
        // RESULT_OK, data is present and the success extra is true. A missing extra reads as
        // false.
        if (requestCode == REQUEST_CANCELLATION) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    boolean success = data.getBooleanExtra("EXTRA_ACCOUNT_CANCELLATION_SUCCESS", false);
                    if (success) {
                        finish();
                    }
                }
            }
        }
    }

    private void openCancellation(String uuid) {
        if (null == AccessController.getContext()) {
            return;
        }
        // A null or empty token starts nothing.
        if (TextUtils.isEmpty(uuid)) {
            return;
        }

        // Started for a result so that the outcome comes back to onActivityResult under
        // REQUEST_CANCELLATION.
        AccountCancellationActivity.start(this, REQUEST_CANCELLATION, uuid);
    }
}
