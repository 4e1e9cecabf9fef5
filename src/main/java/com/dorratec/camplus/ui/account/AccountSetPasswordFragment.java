/*
 * Set-password screen. When the agreement checkbox is visible it must be ticked; the password must
 * pass AccountKeys and match its confirmation before submitPassword is called with the checkbox
 * state. Unlike the sibling screens, it resolves its shared account and login view models inside
 * bindViews rather than in onAttach. The account view model's events drive the waiting dialog,
 * toasts, an account-exists prompt, error dialogs, a self-login dialog and navigation to login. A
 * finish event closes the dialog that hosts the navigation host.
 */
package com.dorratec.camplus.ui.account;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import account.viewmodel.AccountViewModel;

import com.dorratec.accountcore.data.MessageInfo;
import com.dorratec.camplus.R;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.ui.WaitingDialog;

import app.databinding.AccountSetPasswordFragmentBinding;

import dialog.DialogBuilder;

import login.LoginViewModel;

import message.MessageFormatter;

import navigation.NavigationUtils;

import validator.AccountKeys;

public class AccountSetPasswordFragment extends BaseBindingFragment {

    public AccountSetPasswordFragmentBinding binding;
    public SelfLoginDarkDialog selfLoginDarkDialog;

    public AccountViewModel accountViewModel;
    public LoginViewModel agreementViewModel;

    public class SetPasswordClickHandler {
        public void onSubmitClick(View v) {
            // The agreement is enforced only while the checkbox is visible. When it is hidden, the
            // check is skipped and its checked state is still passed to submitPassword.
            if (binding.agreeCheckBox.getVisibility() == View.VISIBLE && !binding.agreeCheckBox.isChecked()) {
                MessageInfo.setMessage(accountViewModel.errorMessage, R.string.me_agress_dorratec_please);
                return;
            }

            // Validity is checked before equality, so an invalid first password reports
            // me_pass_error even if the two fields differ.
            String pwd = binding.firstPassView.getPass();
            if (!AccountKeys.isValidPassword(pwd)) {
                MessageInfo.setMessage(accountViewModel.errorMessage, R.string.me_pass_error);
                return;
            } else if (!pwd.equals(binding.secondPassView.getPass())) {
                MessageInfo.setMessage(accountViewModel.errorMessage, R.string.me_pass_not_equal);
                return;
            }

            accountViewModel.submitPassword(binding.agreeCheckBox.isChecked(), pwd);
        }

        public void onBackClick(View v) {
            NavigationUtils.navigateUp2(v);
        }

        public void onAgreementClick(View v) {
            forwardClick(AccountSetPasswordFragment.this, v);
        }
    }

    private void onPasswordChanged(String v) {
        updateSubmitEnabled(binding.firstPassView.getPass(), binding.secondPassView.getPass());
    }

    private void onConfirmChanged(String v) {
        updateSubmitEnabled(binding.firstPassView.getPass(), binding.secondPassView.getPass());
    }

    /**
     * Flips the shared agreed flag from its own stored value, not from the checkbox's checked
     * state.
     */
    private void onAgreementToggle(View v) {
        agreementViewModel.setAgreed(!agreementViewModel.isAgreed());
    }

    /**
     * Only true navigates; binding.registerText serves as the anchor, as it does for "login now".
     */
    private void onCaptchaRequested(Boolean requested) {
        if (requested) {
            showVerifyDialog(binding.registerText);
        }
    }

    private void toggleWaiting(Boolean show) {
        if (show) {
            WaitingDialog.showWaiting(getActivity());
        } else {
            WaitingDialog.hideWaiting();
        }
    }

    private void showMessage(MessageInfo toast) {
        ToastUtil.show(MessageFormatter.format(getContext(), toast));
    }

    private void onLoginNowClicked(DialogFragment fragment) {
        showVerifyDialog(binding.registerText);
    }

    /**
     * "Login now" follows the same set-password-to-login action as a captcha request.
     */
    private void showAccountExistsDialog(MessageInfo msg) {
        DialogBuilder.create(getContext(), true)
                .message(MessageFormatter.format(getContext(), msg))
                .positiveButton(R.string.me_login_now, this::onLoginNowClicked)
                .show(getChildFragmentManager());
    }

    private void showErrorDialog(MessageInfo msg) {
        DialogBuilder.create(getContext(), true)
                .message(MessageFormatter.format(getContext(), msg))
                .show(getChildFragmentManager());
    }

    /**
     * Dismissal is skipped when the fragment is no longer attached to an activity.
     */
    private void onFinishRequested(Boolean finished) {
        if (finished && getActivity() != null) {
            dismissParentDialog();
        }
    }

    /**
     * One SelfLoginDarkDialog is created lazily and reused; hiding does nothing if it was never
     * created.
     */
    private void toggleSelfLogin(Boolean show) {
        if (show) {
            if (selfLoginDarkDialog == null) {
                selfLoginDarkDialog = new SelfLoginDarkDialog();
            }
            selfLoginDarkDialog.showDialog(getChildFragmentManager());
        } else {
            if (selfLoginDarkDialog != null) {
                selfLoginDarkDialog.dismissAllowingStateLoss();
            }
        }
    }

    public static void forwardClick(AccountSetPasswordFragment fragment, View v) {
        fragment.showVerifyDialog(v);
    }

    public static AccountViewModel getAccountViewModel(AccountSetPasswordFragment fragment) {
        return fragment.accountViewModel;
    }

    public final void setupLinkMovement() {
        binding.agreeText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Runs inside bindViews, before bindViewModels, setupListeners and observeViewModel, all of
     * which dereference these fields.
     */
    public final void setupViewModels() {
        Fragment parentFragment = requireParentFragment().requireParentFragment();
        ViewModelProvider provider = new ViewModelProvider(parentFragment);
        accountViewModel = provider.get(AccountViewModel.class);
        agreementViewModel = provider.get(LoginViewModel.class);
    }

    public final void showVerifyDialog(View v) {
        NavigationUtils.navigateTo(v, new SetPasswordFragmentDirections.ActionSetPasswordToLogin());
    }

    /**
     * Enabled only when both password fields are non-empty.
     */
    public final void updateSubmitEnabled(String p1, String p2) {
        accountViewModel.passwordSubmitEnabled.setValue(!(TextUtils.isEmpty(p1) || TextUtils.isEmpty(p2)));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_account_set_password;
    }

    @Override
    public void bindViews(ViewDataBinding binding) {
        this.binding = ((AccountSetPasswordFragmentBinding) binding);
        this.binding.setPasswordFragment(new SetPasswordClickHandler());
        setupViewModels();
        bindViewModels();
        setupLinkMovement();
        setupListeners();
        observeViewModel();
    }

    /**
     * Any failure of the parent lookup or the casts is printed and swallowed, and the dialog stays
     * open.
     */
    public final void dismissParentDialog() {
        try {
            //当前fragment的父类是NavHostFragment，所以这里取NavHostFragment的父fragment作为dialog
            ((DialogFragment) ((NavHostFragment) requireParentFragment()).requireParentFragment()).dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindViewModels() {
        // Binds both view models into the layout, which reads them as accountModel and loginModel.
        binding.setAccountModel(accountViewModel);
        binding.setLoginModel(agreementViewModel);
    }

    public final void setupListeners() {
        binding.firstPassView.setOnTextChangedListener(this::onPasswordChanged);
        binding.secondPassView.setOnTextChangedListener(this::onConfirmChanged);
        binding.agreeCheckBox.setOnClickListener(this::onAgreementToggle);
    }

    /**
     * Observers are tied to the view lifecycle and stop when the view is destroyed.
     */
    public final void observeViewModel() {
        accountViewModel.waiting.observe(getViewLifecycleOwner(), this::toggleWaiting);
        accountViewModel.toastMessage.observe(getViewLifecycleOwner(), this::showMessage);
        accountViewModel.accountExists.observe(getViewLifecycleOwner(), this::showAccountExistsDialog);
        accountViewModel.errorMessage.observe(getViewLifecycleOwner(), this::showErrorDialog);
        accountViewModel.finishRequested.observe(getViewLifecycleOwner(), this::onFinishRequested);
        accountViewModel.selfLoginRequested.observe(getViewLifecycleOwner(), this::toggleSelfLogin);
        accountViewModel.captchaRequested.observe(getViewLifecycleOwner(), this::onCaptchaRequested);
    }
}
