/*
 * Runs the forgot-password screen: the user enters a phone number with a country code or an email
 * address, passes a captcha to request a verification code, then submits the code and moves to the
 * reset-password screen once it is verified. Its state lives in an AccountViewModel and a
 * LoginViewModel fetched in onAttach, so onAttach must run before initView. initView sets up the
 * binding, seeds the phone mode, sets the initial controls, binds listeners and then observes
 * LiveData, in that order. Input reaches the view model through listeners and updateSubmitEnabled.
 * Results come back through observers that show toasts, alerts, a waiting indicator, the code
 * countdown or navigation.
 */
package com.dorratec.camplus.ui.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import account.viewmodel.AccountViewModel;

import app.databinding.ForgetPasswordBinding;

import app.util.math.BooleanParser;

import com.dorratec.accountcore.data.GetCodeStatus;
import com.dorratec.accountcore.data.MessageInfo;
import com.dorratec.accountcoreui.widget.GeetestVerifier;
import com.dorratec.camplus.R;
import com.dorratec.common.util.LocaleUtil;
import com.dorratec.common.util.PatternUtils;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.ui.WaitingDialog;

import dialog.DialogBuilder;

import message.MessageFormatter;

import navigation.NavigationUtils;

import login.LoginViewModel;

public class AccountForgetPasswordFragment extends BaseBindingFragment {
    /**
     * The same status is set on the view model at start and passed to both the send-code and
     * verify-code requests.
     */
    public static final GetCodeStatus FORGET_CODE_STATUS = GetCodeStatus.FORGET_PASS;

    public AccountViewModel viewModel;
    public LoginViewModel sharedViewModel;
    public ForgetPasswordBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_forget_password;
    }

    @Override
    public void initView(ViewDataBinding dataBinding) {
        binding = (ForgetPasswordBinding) dataBinding;
        binding.setClickHandler(new ForgetPasswordActions());
        initViewModelState();
        initViews();
        // Listeners are bound after initViews, so the setChecked call in setAgreed does not fire
        // onShowCodeToggled, which would clear the typed account and code.
        bindListeners();
        observeState();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both view models are scoped to the grandparent fragment, the same scope
        // AccountLoginFragment uses, so the two screens share the same instances and LiveData.
        Fragment parent = requireParentFragment().requireParentFragment();
        ViewModelProvider vmp = new ViewModelProvider(parent);
        viewModel = vmp.get(AccountViewModel.class);
        sharedViewModel = vmp.get(LoginViewModel.class);
    }

    public final void initViewModelState() {
        if (viewModel.forgetPhoneMode.getValue() == null) {
            // The phone mode is chosen only when it is still unset, so a value set earlier is kept
            // when the screen is entered again. "zh_CN".toLowerCase() is "zh_cn", so phone mode
            // starts on only when LocaleUtil.getLocale() returns exactly "zh_cn".
            viewModel.setForgetPhoneMode("zh_CN".toLowerCase().equals(LocaleUtil.getLocale()));
        }
        viewModel.setCodeStatus(FORGET_CODE_STATUS);

        binding.setViewModel(viewModel);
    }

    public final void initViews() {
        // Passing nulls makes the submit flag false until both the account and the code have text.
        updateSubmitEnabled(null, null);
        // The get-code button starts clickable only if the account field already holds text, for
        // example one restored after returning to the screen.
        binding.codeInput.setGetCodeClickable(!TextUtils.isEmpty(binding.accountInput.getName()));
        if (viewModel.forgetPhoneMode.getValue() != null) {
            setAgreed(viewModel.forgetPhoneMode.getValue());
        }
    }

    /**
     * Syncs the phone switch and the account field's country-code display with the given phone
     * mode, then asks the view model to refresh.
     */
    public final void setAgreed(boolean toggle) {
        binding.phoneSwitch.setChecked(toggle);
        binding.accountInput.setShowCode(toggle);
        viewModel.refresh();
    }

    public final void bindListeners() {
        // After a successful captcha, its challenge, validate and seccode values go through
        // verifyCaptcha to requestSendCode. A failure posts an error into errorMessage, which
        // showErrorInfo shows as an alert.
        binding.codeInput.setOnClickGetCodeListener(new GeetestVerifier.VerifyCallback() {
            @Override
            public void onVerifySuccess(String challenge, String validate, String seccode) {
                verifyCaptcha(AccountForgetPasswordFragment.this, challenge, validate, seccode);
            }

            @Override
            public void onVerifyFailed(String message) {
                MessageInfo.setMessage(getViewModel(AccountForgetPasswordFragment.this).errorMessage, R.string.me_code_send_failed);
            }
        });
        binding.phoneSwitch.setOnCheckedChangeListener(this::onShowCodeToggled);
        binding.accountInput.setOnTextChangedListener(this::onPhoneChanged);
        binding.codeInput.setOnTextChangedListener(this::onCodeChanged);
        binding.accountInput.setOnCountryChooseListener(this::onCountryChoose);
    }

    public final void requestSendCode(String challenge, String validate, String seccode) {
        String code = binding.accountInput.getCountryCode();
        String phone = binding.accountInput.getName();
        // The country code is read even in email mode, and it goes to the request along with the
        // account text exactly as currently typed.
        viewModel.sendCode(FORGET_CODE_STATUS, code, phone, challenge, validate, seccode, true);
    }

    public final void observeState() {
        viewModel.countryCode.observe(getViewLifecycleOwner(), this::updateCountryCode);
        viewModel.loading.observe(getViewLifecycleOwner(), this::showWaiting);
        viewModel.toastMessage.observe(getViewLifecycleOwner(), this::showMessage);
        // Any verifySuccess value navigates to reset password, because onAgreementClick ignores
        // its argument.
        viewModel.verifySuccess.observe(getViewLifecycleOwner(), this::onAgreementClick);
        viewModel.unregisteredMessage.observe(getViewLifecycleOwner(), this::showRegisterPrompt);
        viewModel.errorMessage.observe(getViewLifecycleOwner(), this::showErrorInfo);
        viewModel.countDown.observe(getViewLifecycleOwner(), this::updateCountDown);
    }

    private void onShowCodeToggled(CompoundButton buttonView, boolean isChecked) {
        viewModel.setForgetPhoneMode(isChecked);
        binding.accountInput.setShowCode(isChecked);
        // Switching mode clears the account and the code, so input typed for one mode is not
        // submitted in the other.
        binding.accountInput.setName("");
        binding.codeInput.setCode("");
    }

    private void onPhoneChanged(String s) {
        // The get-code button follows the new text s, while the submit flag re-reads both fields
        // from the binding.
        binding.codeInput.setGetCodeClickable(!TextUtils.isEmpty(s));
        updateSubmitEnabled(binding.accountInput.getName(), binding.codeInput.getCode());
    }

    private void onCodeChanged(String s) {
        updateSubmitEnabled(binding.accountInput.getName(), binding.codeInput.getCode());
    }

    private void onCountryChoose(View view) {
        sharedViewModel.setChoosingCountry(true);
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

    private void onAgreementClick(Boolean unused) {
        openAgreement(binding.contentLayout);
    }

    private void showRegisterPrompt(MessageInfo info) {
        DialogBuilder.createAlert(getContext(), true)
                .setContent(MessageFormatter.format(getContext(), info))
                .setPositiveButton(R.string.me_register_now, this::onRegisterClick)
                .setOnCancelListener(AccountForgetPasswordFragment::onDialogDismiss)
                .show(getChildFragmentManager());
    }

    private void onRegisterClick(DialogFragment fragment) {
        openRegister(binding.contentLayout);
    }

    private void updateCountDown(Boolean isCountOn) {
        if (isCountOn) {
            binding.codeInput.startCountDown();
        } else {
            binding.codeInput.stopCountDown();
        }
    }

    public final void updateSubmitEnabled(String phone, String code) {
        // Submit is enabled only if both strings are non-empty. For example, phone "13812345678"
        // with code "" gives false.
        viewModel.forgetSubmitEnabled.setValue(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code));
    }

    public final void openAgreement(View view) {
        NavigationUtils.navigateTo(view, ForgetPasswordFragmentDirections.toResetPasswordAction());
    }

    public final void openRegister(View view) {
        NavigationUtils.navigateTo(view, new ForgetPasswordFragmentDirections.ActionForgetPasswordToRegister());
    }

    public final void showErrorInfo(MessageInfo message) {
        showErrorMessage(MessageFormatter.format(getContext(), message));
    }

    public final void showErrorMessage(String message) {
        DialogBuilder.createAlert(getContext(), true)
                .setContent(message)
                .show(getChildFragmentManager());
    }

    public static void onDialogDismiss(DialogFragment fragment) {

    }

    /**
     * In phone mode with country code "86", the number must be exactly 11 characters and start
     * with "1": "13812345678" passes, "23812345678" fails. Other country codes accept any length
     * from 6 to 15. Email mode defers to PatternUtils.isEmail. Each failure shows an alert and
     * returns false.
     */
    public final boolean validateInput() {
        String imp = binding.accountInput.getName();
        // A null phone mode is treated as email mode.
        if (BooleanParser.unboxOrDefault(viewModel.forgetPhoneMode.getValue(), false)) {
            String code = binding.accountInput.getCountryCode();
            if (code.equals("86")) {
                if (imp.length() != 11 || !imp.startsWith("1")) {
                    showErrorMessage(getContext().getString(R.string.me_phone_error));
                    return false;
                }
            } else {
                if (imp.length() < 6 || imp.length() > 15) {
                    showErrorMessage(getContext().getString(R.string.me_phone_error));
                    return false;
                }
            }
        } else if (!PatternUtils.isEmail(imp)) {
            showErrorMessage(getContext().getString(R.string.me_email_error));
            return false;
        }
        return true;
    }

    public static void verifyCaptcha(AccountForgetPasswordFragment fragment, String challenge, String validate, String seccode) {
        fragment.requestSendCode(challenge, validate, seccode);
    }

    /**
     * Click handler set on the binding. onNextClick submits the code only after validateInput
     * passes, and the verified result comes back through the verifySuccess observer.
     */
    public class ForgetPasswordActions {
        public void onIconClick(View view) {
            NavigationUtils.navigateUp2(view);
        }

        public void onNextClick(View view) {
            if (!AccountForgetPasswordFragment.this.validateInput()) {
                return;
            }
            getViewModel(AccountForgetPasswordFragment.this).verifyCode(
                    FORGET_CODE_STATUS,
                    AccountForgetPasswordFragment.this.binding.accountInput.getCountryCode(),
                    AccountForgetPasswordFragment.this.binding.accountInput.getName(),
                    AccountForgetPasswordFragment.this.binding.codeInput.getCode());
        }
    }

    /**
     * Gives the anonymous captcha callback and the inner action class access to this fragment's
     * view model.
     */
    public static AccountViewModel getViewModel(AccountForgetPasswordFragment fragment) {
        return fragment.viewModel;
    }

    public static GetCodeStatus getCodeStatus() {
        return FORGET_CODE_STATUS;
    }

    public static ForgetPasswordBinding getBinding(AccountForgetPasswordFragment fragment) {
        return fragment.binding;
    }
}
