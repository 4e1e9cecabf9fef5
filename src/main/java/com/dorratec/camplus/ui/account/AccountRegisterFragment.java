/*
 * Registration screen: the user enters a phone number or an email, passes a captcha to get a code,
 * and submits. The view model's LiveData drives the countdown, the waiting dialog, toasts, error
 * dialogs and navigation. onAttach takes the account and login view models from the fragment two
 * levels up, so they are shared with the other screens under that fragment. bindViews runs
 * setupDefaults, initViews, setupListeners and then observeViewModel; this order matters because
 * initViews sets the checkbox before its listener is attached. A captcha success goes through
 * submitCaptcha to sendCode. The handler's onGetCodeClick calls register.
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

import account.viewmodel.AccountViewModel;

import com.dorratec.accountcore.data.GetCodeStatus;
import com.dorratec.accountcore.data.MessageInfo;
import com.dorratec.accountcoreui.widget.GeetestVerifier;
import com.dorratec.camplus.R;
import com.dorratec.common.util.LocaleUtil;
import com.dorratec.common.util.PatternUtils;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.ui.WaitingDialog;

import app.databinding.AccountRegisterBinding;

import dialog.DialogBuilder;

import login.LoginViewModel;

import message.MessageFormatter;

import navigation.NavigationUtils;

import agreement.AgreementText;

import app.util.math.BooleanParser;

public class AccountRegisterFragment extends BaseBindingFragment {

    /**
     * REGISTER is the status passed to setCodeStatus, sendCode and register from this screen.
     */
    public static final GetCodeStatus codeStatus = GetCodeStatus.REGISTER;

    public AccountRegisterBinding binding;
    public AccountViewModel accountViewModel;
    public LoginViewModel agreementViewModel;

    /**
     * The checkbox switches between phone input (which shows the country code) and email input.
     * Name and code are cleared so a value typed under one mode is never validated under the
     * other.
     */
    private void onAgreementChecked(CompoundButton button, boolean checked) {
        accountViewModel.setPhoneMode(checked);
        binding.nameView.setShowCode(checked);
        binding.nameView.setName("");
        binding.getCodeView.setCode("");
    }

    /**
     * Get-code is clickable only while the name is non-empty. The submit state is recomputed from
     * the current view values, not from s.
     */
    private void onPhoneTextChanged(String s) {
        binding.getCodeView.setGetCodeClickable(!TextUtils.isEmpty(s));
        updateSubmitEnabled(binding.nameView.getName(), binding.getCodeView.getCode());
    }

    private void onCodeTextChanged(String v) {
        updateSubmitEnabled(binding.nameView.getName(), binding.getCodeView.getCode());
    }

    private void onCountryChooseClick(View v) {
        // Only raises the shared event; whoever observes countryChooseEvent opens the picker.
        agreementViewModel.setCountryChooseEvent(true);
    }

    private void onAgreementToggle(View v) {
        agreementViewModel.setAgreed(!agreementViewModel.isAgreed());
    }

    /**
     * binding.loginText only serves as the view handed to navigateForView.
     */
    private void onLoginNowClicked(DialogFragment fragment) {
        navigateForView(binding.loginText);
    }

    /**
     * Cancelling the dialog calls onDialogDismissed, which does nothing. "Login now" navigates to
     * the login screen.
     */
    private void showAccountExistsDialog(MessageInfo msg) {
        DialogBuilder.create(getContext(), true)
                .message(MessageFormatter.format(getContext(), msg))
                .onCancel(fragment -> onDialogDismissed(fragment))
                .positiveButton(R.string.me_login_now, this::onLoginNowClicked)
                .show(getChildFragmentManager());
    }

    /**
     * true starts the get-code countdown and false stops it.
     */
    private void updateCountDown(Boolean start) {
        if (start) {
            binding.getCodeView.startCountDown();
        } else {
            binding.getCodeView.stopCountDown();
        }
    }

    private void onCountryCodeChanged(String v) {
        binding.nameView.setCountryCode(v);
    }

    private void toggleWaiting(Boolean show) {
        if (show) {
            WaitingDialog.showWaiting(getActivity());
        } else {
            WaitingDialog.hideWaiting();
        }
    }

    private void showToast(MessageInfo toast) {
        ToastUtil.show(MessageFormatter.format(getContext(), toast));
    }

    /**
     * The emitted value is not read: each captchaRequested emission goes to the set-password
     * screen.
     */
    private void onRouteRequested(Boolean requested) {
        navigateForLinkView(binding.nextText);
    }

    public static void onDialogDismissed(DialogFragment fragment) {

    }

    /**
     * Set as the layout's click proxy in bindViews.
     */
    public class RegisterClickHandler {
        public void onBackClick(View v) {
            NavigationUtils.navigateUp2(v);
        }

        public void onNavigateClick(View v) {
            forwardClick(AccountRegisterFragment.this, v);
        }

        /**
         * validateInput shows its own error dialog on failure, so nothing is sent and no further
         * message is needed here.
         */
        public void onGetCodeClick(View v) {
            if (validateForm(AccountRegisterFragment.this)) {
                accountViewModel.register(
                        codeStatus,
                        binding.nameView.getCountryCode(),
                        binding.nameView.getName(),
                        binding.getCodeView.getCode()
                );
            }
        }

    }

    public static void forwardClick(AccountRegisterFragment fragment, View v) {
        fragment.navigateForView(v);
    }

    public static boolean validateForm(AccountRegisterFragment fragment) {
        return fragment.validateInput();
    }

    /**
     * During bindViews this runs from initViews, before setupListeners attaches
     * onAgreementChecked. The initial restore therefore does not clear the name or code fields.
     */
    public final void setAgreementChecked(boolean checked) {
        binding.changeCheckBox.setChecked(checked);
        binding.nameView.setShowCode(checked);
        accountViewModel.refreshAgreement();
    }

    public static GetCodeStatus getCodeStatus() {
        return codeStatus;
    }

    public static void sendVerification(AccountRegisterFragment fragment, String challenge, String validate, String seccode) {
        fragment.submitCaptcha(challenge, validate, seccode);
    }

    public static AccountViewModel getAccountViewModel(AccountRegisterFragment fragment) {
        return fragment.accountViewModel;
    }

    /**
     * Sends the three captcha values with the country code and name; the code field is not
     * included here.
     */
    public final void submitCaptcha(String challenge, String validate, String seccode) {
        String code = binding.nameView.getCountryCode();
        accountViewModel.sendCode(getCodeStatus(), code, binding.nameView.getName(), challenge, validate, seccode);
    }

    public final void setupDefaults() {
        // "zh_CN".toLowerCase() is "zh_cn", so phone mode defaults on only when getLanguageCode()
        // returns exactly that. The default applies only while the shared phoneMode has no value,
        // so a mode chosen earlier is kept.
        boolean isCN = "zh_CN".toLowerCase().equals(LocaleUtil.getLanguageCode());
        if (accountViewModel.phoneMode.getValue() == null) {
            accountViewModel.setPhoneMode(isCN);
        }
        accountViewModel.setCodeStatus(getCodeStatus());
        binding.setViewModel(accountViewModel);
    }

    public final void setupListeners() {
        binding.getCodeView.setOnClickGetCodeListener(new GeetestVerifier.VerifyCallback() {
            @Override
            public void onVerifyFailed(String error) {
                MessageInfo.setMessage(getAccountViewModel(AccountRegisterFragment.this).errorMessage, R.string.me_code_send_failed);
            }

            @Override
            public void onVerifySuccess(String challenge, String validate, String seccode) {
                sendVerification(AccountRegisterFragment.this, challenge, validate, seccode);
            }
        });
        binding.changeCheckBox.setOnCheckedChangeListener(this::onAgreementChecked);
        binding.nameView.setOnTextChangedListener(this::onPhoneTextChanged);
        binding.getCodeView.setOnTextChangedListener(this::onCodeTextChanged);
        binding.nameView.setOnCountryChooseListener(this::onCountryChooseClick);
        binding.agreeCheckBox.setOnClickListener(this::onAgreementToggle);
        // Gives the get-code view validateInput as its verification check.
        binding.getCodeView.setVerificationListener(this::validateInput);
    }

    public final void observeViewModel() {
        accountViewModel.countryCode.observe(getViewLifecycleOwner(), this::onCountryCodeChanged);
        accountViewModel.waiting.observe(getViewLifecycleOwner(), this::toggleWaiting);
        accountViewModel.toastMessage.observe(getViewLifecycleOwner(), this::showToast);
        accountViewModel.captchaRequested.observe(getViewLifecycleOwner(), this::onRouteRequested);
        accountViewModel.accountExists.observe(getViewLifecycleOwner(), this::showAccountExistsDialog);
        accountViewModel.errorMessage.observe(getViewLifecycleOwner(), this::showErrorMessage);
        accountViewModel.countDown.observe(getViewLifecycleOwner(), this::updateCountDown);
    }

    public final void initViews() {
        binding.agreeText.setMovementMethod(LinkMovementMethod.getInstance());
        // Passing nulls disables submit at the start, because TextUtils.isEmpty treats null as
        // empty.
        updateSubmitEnabled(null, null);
        binding.getCodeView.setGetCodeClickable(!TextUtils.isEmpty(binding.nameView.getName()));

        // Restores the checkbox and the code field's visibility from the shared phone mode
        // whenever it already has a value.
        if (accountViewModel.phoneMode.getValue() != null) {
            setAgreementChecked(accountViewModel.phoneMode.getValue());
        }
    }

    /**
     * Phone mode with country code "86" requires exactly 11 characters starting with "1":
     * "13800000000" passes, "23800000000" fails. Other country codes go through
     * PatternUtils.isPhone. A null phoneMode counts as email mode. Every failure shows an error
     * dialog and returns false.
     */
    public final boolean validateInput() {
        String text = binding.nameView.getName();
        if (BooleanParser.unboxOrDefault(accountViewModel.phoneMode.getValue(), false)) {
            if (!binding.nameView.getCountryCode().equals("86")) {
                if (PatternUtils.isPhone(text)) return true;
            } else if (text.length() == 11 && text.startsWith("1")) {
                return true;
            }
            showErrorDialog(getContext().getString(R.string.me_phone_error));
            return false;
        }

        if (PatternUtils.isEmail(text)) return true;
        showErrorDialog(getContext().getString(R.string.me_email_error));
        return false;
    }

    public final void navigateForView(View view) {
        NavigationUtils.navigateTo(view, new RegisterFragmentDirections.ActionRegisterToLogin());
    }

    public final void navigateForLinkView(View view) {
        NavigationUtils.navigateTo(view, RegisterFragmentDirections.toSetPasswordAction());
    }

    /**
     * Submit is enabled only when both values are non-empty; null counts as empty.
     */
    public final void updateSubmitEnabled(String name, String pwd) {
        accountViewModel.registerSubmitEnabled.setValue(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd));
    }

    public final void showErrorMessage(MessageInfo msg) {
        showErrorDialog(MessageFormatter.format(getContext(), msg));
    }

    public final void showErrorDialog(String msg) {
        DialogBuilder.create(getContext(), true).message(msg).show(getChildFragmentManager());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_account_register;
    }

    @Override
    public void bindViews(ViewDataBinding binding) {
        // The click proxy and presenter must be set before the four setup steps, which read the
        // binding and view models.
        this.binding = ((AccountRegisterBinding) binding);
        this.binding.setClickProxy(new RegisterClickHandler());
        this.binding.setPresenter(agreementViewModel);
        setupDefaults();
        initViews();
        setupListeners();
        observeViewModel();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // requireParentFragment throws if a parent is missing, so this fragment must sit at least
        // two levels deep. The grandparent's ViewModelStore is what makes these instances shared.
        Fragment parentFragment = requireParentFragment().requireParentFragment();
        ViewModelProvider provider = new ViewModelProvider(parentFragment);
        accountViewModel = provider.get(AccountViewModel.class);
        agreementViewModel = provider.get(LoginViewModel.class);
    }

    @Override
    public void onResume() {
        // The agreement text is rebuilt on every resume, before super.onResume().
        binding.agreeText.setText(AgreementText.build(requireActivity()));
        super.onResume();
    }
}
