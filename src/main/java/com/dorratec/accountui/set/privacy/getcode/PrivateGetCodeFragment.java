/*
 * Provides a screen where the user enters a phone number or email plus a verification code, for a
 * flow picked by getCodeStatus(). Tapping get-code first runs a Geetest check, and its success
 * tokens go with the account to sendVerifyCode. Submit validates the account and sends the typed
 * code through sendCode. isInputValid is shared by the submit handler and the code widget, and it
 * checks the account only for the BIND and CHANGE_BIND_SECOND flows. Results arrive through the
 * view model's LiveData, which drive the countdown, loading dialog, toasts, error dialogs and the
 * codeSent callback.
 */
package com.dorratec.accountui.set.privacy.getcode;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.databinding.ViewDataBinding;

import com.dorratec.accountcore.AccountConfig;
import com.dorratec.accountcore.data.MessageInfo;
import com.dorratec.accountcore.data.PrivateGetCodeStatus;
import com.dorratec.accountcoreui.R;
import com.dorratec.accountcoreui.widget.GeetestVerifier;
import com.dorratec.accountui.set.privacy.BaseAccountFragment;
import com.dorratec.common.util.PatternUtils;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.ui.WaitingDialog;

import bindings.PrivateGetCodeBinding;
import dialog.DialogBuilder;
import app.util.math.BooleanParser;
import app.account.nav.ViewModelUtils;
import message.MessageFormatter;
import navigation.NavigationUtils;
import resources.ResourceStrings;
import app.verify.GetCodeController;
import account.viewmodel.AccountSecurityViewModel;

/**
 * 输入一个新的手机号或邮箱获取验证码
 */
public abstract class PrivateGetCodeFragment extends BaseAccountFragment implements GetCodeController {

    public PrivateGetCodeBinding binding;
    public AccountSecurityViewModel viewModel;

    @Override
    public int getLayoutId() {
        return com.dorratec.accountui.R.layout.set_private_get_code_frag;
    }

    @Override
    public void onBindingCreated(ViewDataBinding binding) {
        super.onBindingCreated(binding);
        this.binding = (PrivateGetCodeBinding) binding;
        this.binding.setClickHandler(new GetCodeClickHandler());
        this.binding.setDarkMode(AccountConfig.isDarkMode());
        this.binding.setLiteMode(AccountConfig.isLiteMode());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Requested with the host activity as owner; it must be set here because every step called
        // from onViewCreated reads it.
        viewModel = ViewModelUtils.getViewModel(requireActivity(), AccountSecurityViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViewModel goes first so applyCodeStatus has applied this flow's status before the
        // binding and the later steps read the view model.
        bindViewModel();
        setupViews();
        setupListeners();
        observeViewModel();
    }

    public final void bindViewModel() {
        viewModel.applyCodeStatus(getCodeStatus());
        binding.setViewModel(viewModel);
    }

    public final void setupListeners() {
        // A get-code tap passes through the Geetest verifier: failure posts me_code_send_failed to
        // errorMessage, success forwards the challenge, validate and seccode tokens to
        // requestVerifyCode.
        binding.codeInput.setOnClickGetCodeListener(new GeetestVerifier.VerifyCallback() {
            @Override
            public void onVerifyFailed(String reason) {
                MessageInfo.setMessage(viewModel.errorMessage, new int[]{R.string.me_code_send_failed});
            }

            @Override
            public void onVerifySuccess(String challenge, String validate, String seccode) {
                requestVerifyCode(challenge, validate, seccode);
            }
        });
        binding.accountInput.setOnTextChangedListener(this::onNameTextChanged);
        binding.codeInput.setOnTextChangedListener(this::onCodeTextChanged);
        // The widget gets isInputValid as its validation hook, so it applies the same account
        // checks that onSubmitClick uses.
        binding.codeInput.setVerificationListener(PrivateGetCodeFragment.this::isInputValid);
    }

    private void onNameTextChanged(String name) {
        // The get-code action is clickable only while the account field has text; the submit state
        // is then recomputed from both fields, not from the value passed in.
        binding.codeInput.setGetCodeClickable(!TextUtils.isEmpty(name));
        updateGetCodeEnabled(binding.accountInput.getName(), binding.codeInput.getCode());
    }

    private void onCodeTextChanged(String code) {
        updateGetCodeEnabled(binding.accountInput.getName(), binding.codeInput.getCode());
    }

    public final void observeViewModel() {
        // For BIND and CHANGE_BIND_SECOND the user types a new account, so the field is made
        // editable and displayPhone is not observed; every other flow fills it from displayPhone.
        if (PrivateGetCodeStatus.BIND != getCodeStatus() && PrivateGetCodeStatus.CHANGE_BIND_SECOND != getCodeStatus()) {
            viewModel.displayPhone.observe(getViewLifecycleOwner(), this::applyName);
        } else {
            binding.accountInput.setEditable(true);
        }
        viewModel.countryCodeLive.observe(getViewLifecycleOwner(), this::applyCountryCode);
        viewModel.loading.observe(getViewLifecycleOwner(), this::showLoading);
        viewModel.successMessage.observe(getViewLifecycleOwner(), this::showToast);
        // The emitted Boolean is never read: any codeSent update hands the get-code button to
        // onGetCodeClicked.
        viewModel.codeSent.observe(getViewLifecycleOwner(), this::onCloseRequested);
        viewModel.errorMessage.observe(getViewLifecycleOwner(), this::showErrorDialog);
        viewModel.sendingCode.observe(getViewLifecycleOwner(), this::toggleCountDown);
    }

    private void applyName(String name) {
        binding.accountInput.setName(name);
        // A prefilled account is locked, while an empty one stays editable so the user can type
        // it.
        binding.accountInput.setEditable(TextUtils.isEmpty(name));
    }

    private void applyCountryCode(String countryCode) {
        binding.accountInput.setCountryCode(countryCode);
    }

    private void toggleCountDown(Boolean sending) {
        // The countdown runs while sendingCode is true and stops when it turns false.
        if (sending) {
            binding.codeInput.startCountDown();
        } else {
            binding.codeInput.stopCountDown();
        }
    }

    private void showLoading(Boolean loading) {
        if (loading) {
            WaitingDialog.show(getActivity());
        } else {
            WaitingDialog.dismiss();
        }
    }

    private void showToast(MessageInfo messageInfo) {
        ToastUtil.show(MessageFormatter.format(getContext(), messageInfo));
    }

    private void onCloseRequested(Boolean codeSent) {
        onGetCodeClicked(binding.getCodeButton);
    }

    private void showErrorDialog(MessageInfo messageInfo) {
        DialogBuilder.create(getContext())
                .setMessage(MessageFormatter.format(getContext(), messageInfo))
                .show(getChildFragmentManager());
    }

    public final void setupViews() {
        // Starts with codeRequested false, since both inputs count as empty before any text change
        // arrives.
        updateGetCodeEnabled(null, null);
        binding.codeInput.setGetCodeClickable(!TextUtils.isEmpty(binding.accountInput.getName()));
        // The country-code display is set up only when isPhoneMode already holds a value; a null
        // leaves it untouched.
        if (viewModel.isPhoneMode.getValue() != null) {
            applyShowCode(viewModel.isPhoneMode.getValue());
        }
        // Lite mode skips these tints; otherwise dark mode chooses the dark background and text
        // color state lists.
        if (!AccountConfig.isLiteMode()) {
            binding.submitButton.setBackgroundTintList(AppCompatResources.getColorStateList(requireContext(),
                    AccountConfig.isDarkMode() ? com.dorratec.accountui.R.color.selector_private_btn_dark_bg
                            : com.dorratec.accountui.R.color.selector_private_btn_bg));
            binding.submitButton.setTextColor(AppCompatResources.getColorStateList(requireContext(),
                    AccountConfig.isDarkMode() ? com.dorratec.accountui.R.color.selector_white_2_30
                            : com.dorratec.accountui.R.color.selector_black_2_30));
        }
    }

    public final void applyShowCode(boolean phoneMode) {
        binding.accountInput.setShowCode(phoneMode);
        // Changing the country-code display also clears the account info held in the view model.
        viewModel.clearAccountInfo();
    }

    public final void updateGetCodeEnabled(String name, String code) {
        // True only when both name and code are non-empty, so a typed name with an empty code
        // gives false.
        viewModel.codeRequested.setValue(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(code));
    }

    public final void requestVerifyCode(String challenge, String validate, String seccode) {
        viewModel.sendVerifyCode(getCodeStatus(), binding.accountInput.getCountryCode(), binding.accountInput.getName(), challenge, validate, seccode);
    }

    public final boolean isInputValid() {
        // 绑定新手机号、邮箱
        if (getCodeStatus() == PrivateGetCodeStatus.CHANGE_BIND_SECOND || getCodeStatus() == PrivateGetCodeStatus.BIND) {
            String account = binding.accountInput.getName();
            // A null isPhoneMode counts as false, so the input is then checked as an email.
            if (BooleanParser.unboxOrDefault(viewModel.isPhoneMode.getValue(), false)) {
                // 如果选择了外国或港马台地区的手机号
                String code = binding.accountInput.getCountryCode();
                // For country code 86 the number must be 11 characters starting with 1, so a
                // 10-character value such as 1234567890 fails; other codes go through
                // PatternUtils.isValidPhone.
                if (!code.equals("86")) {
                    if (!PatternUtils.isValidPhone(account)) {
                        // These failures show a dialog directly through showMessageDialog, not
                        // through the view model's errorMessage.
                        showMessageDialog(ResourceStrings.getString(getResources(), R.string.me_phone_error));
                        return false;
                    }
                } else if (account.length() != 11 || !account.startsWith("1")) {
                    showMessageDialog(ResourceStrings.getString(getResources(), R.string.me_phone_error));
                    return false;
                }
            } else {
                if (!PatternUtils.isValidEmail(account)) {
                    showMessageDialog(ResourceStrings.getString(getResources(), R.string.me_email_error));
                    return false;
                }
            }
        }
        return true;
    }

    public final void showMessageDialog(String content) {
        DialogBuilder.create(getContext())
                .setMessage(content)
                .show(getChildFragmentManager());
    }

    public class GetCodeClickHandler {

        public void onSubmitClick(View view) {
            // Submit runs the same account check as the code widget, then sends the status,
            // country code, account and typed code to the view model.
            if (!isInputValid()) return;
            viewModel.sendCode(getCodeStatus(), binding.accountInput.getCountryCode(), binding.accountInput.getName(), binding.codeInput.getCode());
        }

        public void onBackClick(View view) {
            // When navigateUp2 cannot go back, the activity is finished instead.
            if (!NavigationUtils.navigateUp2(view)) {
                ActivityCompat.finishAfterTransition(requireActivity());
            }
        }
    }

}
