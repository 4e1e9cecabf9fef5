/*
 * Screen for entering and confirming a new password. It uses the AccountViewModel owned by the
 * fragment two levels up. A confirm click checks the password locally and then calls
 * submitPassword. LiveData emissions from the view model drive the waiting dialog, toasts, error
 * dialogs, the self-login dialog and captcha navigation. A finish event dismisses the grandparent
 * dialog. bindViews sets the click handler and then binds the view model, views, text listeners
 * and observers in order.
 */
package com.dorratec.camplus.ui.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import account.viewmodel.AccountViewModel;

import com.dorratec.accountcore.data.MessageInfo;
import com.dorratec.accountui.dialog.SelfLoginDialog;
import com.dorratec.camplus.R;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.ui.WaitingDialog;

import app.databinding.ResetPasswordFragmentBinding;

import dialog.DialogBuilder;

import message.MessageFormatter;

import navigation.NavigationUtils;

import validator.AccountKeys;

public class AccountResetPasswordFragment extends BaseBindingFragment {

    public ResetPasswordFragmentBinding binding;
    public AccountViewModel accountViewModel;
    public SelfLoginDialog selfLoginDialog;

    private void showMessage(MessageInfo msg) {
        ToastUtil.show(MessageFormatter.format(getContext(), msg));
    }

    private void showErrorDialog(MessageInfo msg) {
        DialogBuilder.create(getContext(), true)
                .message(MessageFormatter.format(getContext(), msg))
                .show(getChildFragmentManager());
    }

    /**
     * The getActivity() check skips dismissal once the fragment is detached. The cast requires the
     * grandparent to be a DialogFragment.
     */
    private void onResetSuccess(Boolean event) {
        // The new password is set and signed in: the sign-in dialog (the NavHostFragment's
        // parent) closes.
        if (event && getActivity() != null) {
            ((DialogFragment) requireParentFragment().requireParentFragment()).dismissAllowingStateLoss();
        }
    }

    /**
     * One SelfLoginDialog is created lazily and reused. Hiding does nothing if it was never
     * created.
     */
    private void toggleSelfLogin(Boolean show) {
        if (show) {
            if (selfLoginDialog == null) {
                selfLoginDialog = new SelfLoginDialog();
            }
            selfLoginDialog.showDialog(getChildFragmentManager());
        } else {
            if (selfLoginDialog != null) {
                selfLoginDialog.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Only true navigates; binding.tvConfirm serves as the view passed to the navigation call.
     */
    private void onCaptchaRequested(Boolean requested) {
        if (requested) {
            showCaptchaDialog(binding.tvConfirm);
        }
    }

    /**
     * Follows the reset-password-to-login action from the given view.
     */
    public final void showCaptchaDialog(View v) {
        NavigationUtils.navigateTo(v, new ResetPasswordFragmentDirections.ActionResetPasswordToLogin());
    }

    /**
     * Enabled when both fields are non-empty; whether they match is checked only when confirm is
     * clicked.
     */
    public final void updateSubmitEnabled(String p1, String p2) {
        accountViewModel.passwordSubmitEnabled.setValue(!(TextUtils.isEmpty(p1) || TextUtils.isEmpty(p2)));
    }

    private void onWaitingChanged(Boolean show) {
        if (show) {
            WaitingDialog.showWaiting(getActivity());
        } else {
            WaitingDialog.hideWaiting();
        }
    }

    private void onPasswordChanged(String txt) {
        updateSubmitEnabled(binding.passFirst.getPass(), binding.passSecond.getPass());
    }

    private void onConfirmChanged(String txt) {
        updateSubmitEnabled(binding.passFirst.getPass(), binding.passSecond.getPass());
    }

    public static ResetPasswordFragmentBinding getBinding(AccountResetPasswordFragment fragment) {
        return fragment.binding;
    }

    public static AccountViewModel getAccountViewModel(AccountResetPasswordFragment fragment) {
        return fragment.accountViewModel;
    }

    public class ResetClickHandler {
        public void onBackClick(View v) {
            NavigationUtils.navigateUp2(v);
        }

        /**
         * The validity check runs before the equality check, so an invalid first password reports
         * me_pass_error even when the two fields differ. Errors go to errorMessage, which
         * observeViewModel shows as a dialog. submitPassword always receives true here.
         */
        public void onConfirmClick(View v) {
            String pwd = getBinding(AccountResetPasswordFragment.this).passFirst.getPass();
            if (!AccountKeys.isValidPassword(pwd)) {
                MessageInfo.setMessage(accountViewModel.errorMessage, R.string.me_pass_error);
                return;
            } else if (!pwd.equals(binding.passSecond.getPass())) {
                MessageInfo.setMessage(accountViewModel.errorMessage, R.string.me_pass_not_equal);
                return;
            }
            accountViewModel.submitPassword(true, pwd);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_account_reset_password;
    }

    @Override
    public void bindViews(ViewDataBinding binding) {
        this.binding = (ResetPasswordFragmentBinding) binding;
        this.binding.setHandler(new ResetClickHandler());
        setupBinding();
        setupViews();
        setupTextListeners();
        observeViewModel();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Same two-level lookup as the other account screens, so this fragment shares the
        // grandparent's AccountViewModel.
        Fragment parentFragment = requireParentFragment().requireParentFragment();
        accountViewModel = new ViewModelProvider(parentFragment).get(AccountViewModel.class);
    }

    public final void setupBinding() {
        binding.setViewModel(accountViewModel);
    }

    public final void setupTextListeners() {
        binding.passFirst.setOnTextChangedListener(this::onPasswordChanged);
        binding.passSecond.setOnTextChangedListener(this::onConfirmChanged);
    }

    /**
     * All observers are tied to the view lifecycle and stop when the view is destroyed.
     */
    public final void observeViewModel() {
        accountViewModel.waiting.observe(getViewLifecycleOwner(), this::onWaitingChanged);
        accountViewModel.toastMessage.observe(getViewLifecycleOwner(), this::showMessage);
        accountViewModel.errorMessage.observe(getViewLifecycleOwner(), this::showErrorDialog);
        accountViewModel.finishRequested.observe(getViewLifecycleOwner(), this::onResetSuccess);
        accountViewModel.selfLoginRequested.observe(getViewLifecycleOwner(), this::toggleSelfLogin);
        accountViewModel.captchaRequested.observe(getViewLifecycleOwner(), this::onCaptchaRequested);
    }

    public final void setupViews() {
    }
}
