/*
 * Runs the password login screen: the user enters an account, either a phone number with a country
 * code or an email address, plus a password. The agreement checkbox must be ticked before a login
 * request is sent. The view models are fetched from the grandparent fragment in onAttach, and
 * initView then binds, seeds the phone mode, sets up the views, adds listeners and observes, in
 * that order. Login outcomes return through LiveData. Success dismisses the enclosing dialog, an
 * unregistered account offers registration, a retry message offers a confirm that resends the
 * current fields, and errors appear as alerts.
 */
package com.dorratec.camplus.ui.account;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import account.viewmodel.AccountViewModel;

import app.databinding.AccountLoginBinding;

import com.dorratec.accountcore.data.MessageInfo;
import com.dorratec.camplus.R;
import com.dorratec.common.util.LocaleUtil;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.ui.WaitingDialog;

import dialog.DialogBuilder;

import message.MessageFormatter;

import navigation.NavigationUtils;

import login.LoginViewModel;

import agreement.AgreementText;

public class AccountLoginFragment extends BaseBindingFragment {

    public AccountViewModel viewModel;
    public LoginViewModel sharedViewModel;
    public AccountLoginBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_login;
    }

    @Override
    public void initView(ViewDataBinding dataBinding) {
        binding = (AccountLoginBinding) dataBinding;
        binding.setClickProxy(new LoginActions());
        // The binding's viewModel is the shared LoginViewModel, which carries the agreement state;
        // the AccountViewModel is bound separately as userInfo in initViewModelState.
        binding.setViewModel(sharedViewModel);
        initViewModelState();
        initViews();
        bindListeners();
        observeState();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parent = requireParentFragment().requireParentFragment();
        ViewModelProvider vmp = new ViewModelProvider(parent);
        viewModel = vmp.get(AccountViewModel.class);
        sharedViewModel = vmp.get(LoginViewModel.class);
    }

    public final void initViewModelState() {
        if (viewModel.loginPhoneMode.getValue() == null) {
            // Same locale rule as the forgot-password screen: phone mode starts on only when the
            // locale is exactly "zh_cn", and only if no mode was set before.
            viewModel.setLoginPhoneMode("zh_CN".toLowerCase().equals(LocaleUtil.getLocale()));
        }

        binding.setUserInfo(viewModel);
    }

    public final void initViews() {
        // LinkMovementMethod makes the links in the agreement text clickable; the text itself is
        // set in onResume.
        binding.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        updateSubmitEnabled(null, null);
        if (viewModel.loginPhoneMode.getValue() != null) {
            setAgreed(viewModel.loginPhoneMode.getValue());
        }
    }

    /**
     * Unlike the forgot-password version, this does not refresh the view model.
     */
    public final void setAgreed(boolean toggle) {
        binding.phoneSwitch.setChecked(toggle);
        binding.accountInput.setShowCode(toggle);
    }

    public final void bindListeners() {
        // These listeners are bound after initViews, so the setChecked call in setAgreed does not
        // trigger onShowCodeToggled and clear the fields.
        binding.phoneSwitch.setOnCheckedChangeListener(this::onShowCodeToggled);
        binding.accountInput.setOnTextChangedListener(this::onPhoneChanged);
        binding.passwordInput.setOnTextChangedListener(this::onPassChanged);
        binding.accountInput.setOnCountryChooseListener(this::onCountryChoose);
        // The click flips the shared agreement flag, but onLoginClick checks the checkbox view's
        // own checked state.
        binding.agreeCheck.setOnClickListener(this::onAgreeToggle);
    }

    public final void observeState() {
        viewModel.countryCode.observe(getViewLifecycleOwner(), this::updateCountryCode);
        viewModel.loading.observe(getViewLifecycleOwner(), this::showWaiting);
        viewModel.toastMessage.observe(getViewLifecycleOwner(), this::showMessage);
        viewModel.loginSuccess.observe(getViewLifecycleOwner(), this::dismissOnLogin);
        viewModel.unregisteredMessage.observe(getViewLifecycleOwner(), this::showRegisterPrompt);
        viewModel.retryMessage.observe(getViewLifecycleOwner(), this::showRetryPrompt);
        viewModel.errorMessage.observe(getViewLifecycleOwner(), this::showErrorInfo);
    }

    private void onShowCodeToggled(CompoundButton buttonView, boolean isChecked) {
        viewModel.setLoginPhoneMode(isChecked);
        binding.accountInput.setShowCode(isChecked);
        binding.accountInput.setName("");
        // Changing mode clears the password as well as the account.
        binding.passwordInput.setPass("");
    }

    private void onPhoneChanged(String s) {
        updateSubmitEnabled(binding.accountInput.getName(), binding.passwordInput.getPass());
    }

    private void onPassChanged(String s) {
        updateSubmitEnabled(binding.accountInput.getName(), binding.passwordInput.getPass());
    }

    private void onCountryChoose(View view) {
        sharedViewModel.setChoosingCountry(true);
    }

    private void onAgreeToggle(View view) {
        LoginViewModel sharedViewModel = this.sharedViewModel;
        sharedViewModel.setAgreementChecked(!sharedViewModel.isAgreementChecked());
    }

    private void updateCountryCode(String code) {
        binding.accountInput.setCountryCode(code);
    }

    private void showWaiting(Boolean waiting) {
        if (waiting) {
            WaitingDialog.showLoading(getActivity());
        } else {
            WaitingDialog.hideLoading();
        }
    }

    private void showMessage(MessageInfo info) {
        ToastUtil.show(MessageFormatter.format(getContext(), info));
    }

    private void dismissOnLogin(Boolean loggedIn) {
        // The dialog is dismissed only for a true value while the fragment is still attached to an
        // activity.
        if (loggedIn && getActivity() != null) {
            dismissDialog();
        }
    }

    private void showRegisterPrompt(MessageInfo info) {
        DialogBuilder.createAlert(getContext(), true)
                .setContent(MessageFormatter.format(getContext(), info))
                .setPositiveButton(R.string.me_register_now, this::onRegisterClick)
                .setOnCancelListener(AccountLoginFragment::onDialogDismiss)
                .show(getChildFragmentManager());
    }

    private void onRegisterClick(DialogFragment fragment) {
        openRegister(binding.contentLayout);
    }

    private void showRetryPrompt(MessageInfo info) {
        DialogBuilder.createConfirm(getContext())
                .setContent(MessageFormatter.format(getContext(), info))
                .setOnConfirmListener(this::onRetry)
                .setOnCancelListener(AccountLoginFragment::onDialogCancel)
                .show(getChildFragmentManager());
    }

    private void onRetry(DialogFragment fragment) {
        // A retry calls retryLogin with the current fields and does not re-check the agreement
        // checkbox.
        submitLogin();
    }

    public final void updateSubmitEnabled(String phone, String code) {
        // Enabled only when both the account and the password are non-empty.
        viewModel.loginSubmitEnabled.setValue(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code));
    }

    public final void openRegister(View view) {
        NavigationUtils.navigateTo(view, new LoginFragmentDirections.ActionLoginToRegister());
    }

    public static void navigateToRegister(AccountLoginFragment fragment, View view) {
        fragment.openRegister(view);
    }

    public final void showErrorInfo(MessageInfo message) {
        DialogBuilder.createAlert(getContext(), true)
                .setContent(MessageFormatter.format(getContext(), message))
                .show(getChildFragmentManager());
    }

    public static void onDialogDismiss(DialogFragment fragment) {

    }

    public static void onDialogCancel(DialogFragment fragment) {

    }

    public final void submitLogin() {
        viewModel.retryLogin(binding.accountInput.getCountryCode(), binding.accountInput.getName(), binding.passwordInput.getPass());
    }

    public final void dismissDialog() {
        try {
            // Expects this fragment to be hosted in a NavHostFragment whose parent is a
            // DialogFragment. If either cast fails or a parent is missing, the exception is
            // printed and nothing is dismissed.
            Fragment parent = ((NavHostFragment) requireParentFragment()).requireParentFragment();
            ((DialogFragment) parent).dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class LoginActions {
        public void onLoginClick(View view) {
            AccountLoginBinding binding = getBinding(AccountLoginFragment.this);
            // Without a ticked checkbox, an error is posted to errorMessage, which showErrorInfo
            // displays as an alert, and no login request is sent.
            if (!binding.agreeCheck.isChecked()) {
                MessageInfo.setMessage(getViewModel(AccountLoginFragment.this).errorMessage, R.string.me_agress_dorratec_please);
            } else {
                viewModel.login(binding.accountInput.getCountryCode(),
                        binding.accountInput.getName(),
                        binding.passwordInput.getPass());
            }
        }

        public void onBackClick(View view) {
            NavigationUtils.navigateUp2(view);
        }

        public void onForgetPasswordClick(View view) {
            NavigationUtils.navigateTo(view, LoginFragmentDirections.toForgetPasswordAction());
        }

        public void onRegisterClick(View view) {
            navigateToRegister(AccountLoginFragment.this, view);
        }
    }

    public static AccountLoginBinding getBinding(AccountLoginFragment fragment) {
        return fragment.binding;
    }

    public static AccountViewModel getViewModel(AccountLoginFragment fragment) {
        return fragment.viewModel;
    }

    @Override
    public void onResume() {
        // The agreement text is rebuilt on every resume, before super.onResume runs.
        binding.agreementText.setText(AgreementText.build(requireActivity()));
        super.onResume();
    }
}
