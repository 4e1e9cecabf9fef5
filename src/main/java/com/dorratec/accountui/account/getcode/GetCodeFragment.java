/*
 * Base screen for entering a phone number and a verification code, shared by concrete flows that
 * supply getCodeStatus() and override the onNextClick/onBindClick hooks. The view model is taken
 * from the activity scope in onAttach and bound to the layout, input changes are pushed into it,
 * and its LiveData fields are observed to drive dialogs, toasts, the waiting spinner and the
 * resend countdown. onViewCreated must run initViewModel, initViews, bindListeners and
 * observeViewModel in that order. A get-code tap goes through GeetestVerifier first, and only its
 * success callback reaches requestCode with the challenge values.
 */
package com.dorratec.accountui.account.getcode;

import app.account.nav.ViewModelUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import contract.GetCodeContract;

import com.dorratec.accountcore.AccountConfig;
import com.dorratec.accountcore.data.MessageInfo;
import com.dorratec.accountcoreui.R;
import com.dorratec.accountcoreui.widget.GeetestVerifier;
import com.dorratec.common.util.LocaleUtil;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.ui.WaitingDialog;

import binding.GetCodeBinding;

import dialog.DialogBuilder;

import app.ui.text.FragmentUtils;

import account.viewmodel.AccountViewModel;

import message.MessageFormatter;

import navigation.NavigationUtils;

/**
 * 登录/绑定主页面
 */
public abstract class GetCodeFragment extends BaseBindingFragment implements GetCodeContract {

    /**
     * Assigned in bindView; stays null if the view was never bound, which is why onDestroy checks
     * it.
     */
    public GetCodeBinding binding;
    public AccountViewModel viewModel;

    @Override
    public int getLayoutId() {
        return com.dorratec.accountui.R.layout.me_account_get_code_frag;
    }

    @Override
    public void bindView(ViewDataBinding binding) {
        this.binding = (GetCodeBinding) binding;
        this.binding.setHandler(new ClickHandler());
        this.binding.setDarkTheme(AccountConfig.isDarkTheme());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Scoped to the activity, so every fragment of the same activity shares this instance;
        // onAttach runs before onViewCreated, so viewModel is set by the time the init methods use
        // it.
        viewModel = ViewModelUtils.get(requireActivity(), AccountViewModel.class);
    }

    @Override
    public void onDestroy() {
        // Stops the code countdown so it does not keep ticking after the fragment is gone; the
        // null check covers destruction before bindView ran.
        if (binding != null) {
            binding.codeInput.stopCountDown();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViewModel must come first: initViews reads viewModel.showCode, and the binding needs
        // its viewModel before the views are set up.
        initViewModel();
        initViews();
        bindListeners();
        observeViewModel();
    }

    public final void initViewModel() {
        // The literal is lowercased to "zh_cn", so showCode is true only when
        // LocaleUtil.getLanguage() returns exactly that lowercase string.
        viewModel.setShowCode("zh_CN".toLowerCase().equals(LocaleUtil.getLanguage()));
        // getCodeStatus() is left to the subclass and tells the view model which flow this screen
        // serves, for example THIRD_BIND.
        viewModel.setCodeStatus(getCodeStatus());
        binding.setViewModel(viewModel);
    }

    public final void initViews() {
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        // Both arguments are null, and TextUtils.isEmpty(null) is true, so the next button always
        // starts disabled.
        updateGetCodeEnabled(null, null);
        binding.codeInput.setGetCodeClickable(!TextUtils.isEmpty(binding.nameInput.getName()));
        // The LiveData may hold no value yet; the null check also avoids unboxing a null Boolean.
        if (viewModel.showCode.getValue() != null) {
            setCodeVisible(viewModel.showCode.getValue());
        }

        Context context = requireContext();
        binding.tvLogin.setText(FragmentUtils.getString(context, R.string.me_login));
        binding.tvRegister.setText(FragmentUtils.getString(context, R.string.me_register_dorratec));
        binding.tvNext.setText(FragmentUtils.getString(context, R.string.me_next));
        binding.tvSubscribe.setText(FragmentUtils.getString(context, R.string.set_subscibe_dorratec));
    }

    /**
     * Runs from initViews before bindListeners, so the checkbox listener is not attached yet and
     * setChecked here does not clear the name and code fields.
     */
    public final void setCodeVisible(boolean visible) {
        binding.cbShowCode.setChecked(visible);
        binding.nameInput.setShowCode(visible);
        viewModel.refreshShowCode();
    }

    public final void bindListeners() {
        // On verifier success the challenge values go straight to requestCode; on failure a
        // send-failed message is posted to dialogMessage, which observeViewModel shows through
        // showConfirmDialog.
        binding.codeInput.setOnClickGetCodeListener(new GeetestVerifier.VerifyCallback() {
            @Override
            public void onVerifySuccess(String challenge, String seccode, String validate) {
                requestCode(challenge, seccode, validate);
            }

            @Override
            public void onVerifyFailed(String msg) {
                MessageInfo.setMessage(viewModel.dialogMessage, new int[]{R.string.me_code_send_failed});
            }
        });
        binding.cbShowCode.setOnCheckedChangeListener(this::onShowCodeChanged);
        binding.nameInput.setOnTextChangedListener(this::onPhoneChanged);
        binding.codeInput.setOnTextChangedListener(this::onCodeChanged);
    }

    public final void observeViewModel() {
        // The view lifecycle owner detaches every observer when the view is destroyed, so a later
        // view recreation does not stack duplicate observers.
        viewModel.countryCode.observe(getViewLifecycleOwner(), this::onCountryCodeChanged);
        viewModel.waiting.observe(getViewLifecycleOwner(), this::showWaitingDialog);
        viewModel.toastMessage.observe(getViewLifecycleOwner(), this::showToast);
        viewModel.bindEvent.observe(getViewLifecycleOwner(), this::onBindRequested);
        viewModel.loginMessage.observe(getViewLifecycleOwner(), this::showLoginDialog);
        viewModel.dialogMessage.observe(getViewLifecycleOwner(), this::showConfirmDialog);
        viewModel.countDown.observe(getViewLifecycleOwner(), this::updateCountDown);
    }

    public final void updateGetCodeEnabled(String phone, String code) {
        // True only when both fields are non-empty: phone "138" with code "" gives false, and
        // phone "138" with code "1234" gives true.
        viewModel.nextEnabled.setValue(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code));
    }

    private void onShowCodeChanged(CompoundButton v, boolean isCodeVisible) {
        viewModel.setShowCode(isCodeVisible);
        binding.nameInput.setShowCode(isCodeVisible);

        // clean name & code
        binding.nameInput.setName("");
        // Toggling the mode empties both the name and the code fields.
        binding.codeInput.setCode("");
    }

    private void onPhoneChanged(String phone) {
        // The get-code button needs only a phone number, while nextEnabled also needs the code, so
        // the button can be tapped before next is enabled.
        binding.codeInput.setGetCodeClickable(!TextUtils.isEmpty(phone));
        updateGetCodeEnabled(binding.nameInput.getName(), binding.codeInput.getCode());
    }

    private void onCodeChanged(String code) {
        updateGetCodeEnabled(binding.nameInput.getName(), binding.codeInput.getCode());
    }

    private void onCountryCodeChanged(String countryCode) {
        binding.nameInput.setCountryCode(countryCode);
    }

    private void showWaitingDialog(Boolean isWaiting) {
        // isWaiting is unboxed here, so a true value shows the waiting dialog over the activity
        // and false dismisses it.
        if (isWaiting) {
            WaitingDialog.show(getActivity());
        } else {
            WaitingDialog.dismiss();
        }
    }

    private void showToast(MessageInfo info) {
        ToastUtil.show(MessageFormatter.format(getContext(), info));
    }

    private void onBindRequested(Boolean isBindRequested) {
        // The posted value is ignored: every emission, true or false, calls the onBindClick hook
        // with tvLogin as the view.
        onBindClick(binding.tvLogin);
    }

    private void showConfirmDialog(MessageInfo info) {
        DialogBuilder.create(getContext())
                .setContent(MessageFormatter.format(getContext(), info))
                .show(getChildFragmentManager());
    }

    private void showLoginDialog(MessageInfo msg) {
        // The cancel action does nothing, and confirming with the "login now" label calls the
        // onNextClick hook, the same path as ClickHandler.onLoginClick.
        DialogBuilder.create(getContext())
                .setContent(MessageFormatter.format(getContext(), msg))
                .setCancelAction(GetCodeFragment::onDialogShown)
                .setConfirmAction(R.string.me_login_now, this::onLoginDialogConfirmed)
                .show(getChildFragmentManager());
    }

    /**
     * Empty cancel callback; the dialog only closes.
     */
    private static void onDialogShown(DialogFragment dialog) {
    }

    private void onLoginDialogConfirmed(DialogFragment dialog) {
        onNextClick(binding.tvLogin);
    }

    private void updateCountDown(Boolean isCodeSent) {
        // True starts the resend countdown on the code input and false stops it.
        if (isCodeSent) {
            // 开始倒计时
            binding.codeInput.startCountDown();
        } else {
            binding.codeInput.stopCountDown();
        }
    }

    public final void requestCode(String challenge, String seccode, String validate) {
        // The country code and the name are read at the moment verification succeeds, not when the
        // button was tapped.
        String countryCode = binding.nameInput.getCountryCode();
        viewModel.requestCode(getCodeStatus(), countryCode, binding.nameInput.getName(), challenge, seccode, validate);
    }

    /**
     * Set as the layout's handler in bindView; the layout calls these methods from its click
     * bindings.
     */
    public class ClickHandler {
        public void onSubmitClick(View v) {
            viewModel.submitCode(getCodeStatus(), binding.nameInput.getCountryCode(), binding.nameInput.getName(), binding.codeInput.getCode());
        }

        public void onBackClick(View v) {
            // When navigateUp2 reports that no navigation happened, the whole activity is finished
            // with its exit transition.
            if (!NavigationUtils.navigateUp2(v)) {
                requireActivity().finishAfterTransition();
            }
        }

        public void onLoginClick(View v) {
            // Routes a login tap to the subclass hook, the same path as confirming the login
            // dialog.
            onNextClick(v);
        }
    }

    // Subclasses may override
    public void onNextClick(View v) {
    }

    // Subclasses may override: the code is verified, the flow goes on
    public void onBindClick(View v) {
    }
}
