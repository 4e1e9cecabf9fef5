/*
 * Runs the login form: a name input with a country code, a password input, an agreement checkbox
 * and a switch that toggles the name input's code mode. Text listeners keep the view model's
 * loginEnabled in step with whether both fields hold text. The login button demands a ticked
 * agreement box; otherwise it offers a dialog that ticks the box and tries again. Results come
 * back through the shared AccountViewModel's LiveData as a waiting dialog, toasts, dialogs or
 * finishing the activity. When toast rotation is on, orientation updates feed updateCountdown,
 * whose step is passed to rotated toasts.
 */
package com.dorratec.accountui.account;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.dorratec.accountcore.AccountConfig;
import com.dorratec.accountcore.data.MessageInfo;
import com.dorratec.accountcoreui.R;
import com.dorratec.common.util.LocaleUtil;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.common.viewmodel.DeviceViewModel;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.ui.ConfirmDialog;
import com.dorratec.ui.WaitingDialog;

import agreement.AgreementText;

import databinding.LoginBinding;

import device.BitUtil;

import dialog.DialogBuilder;

import message.MessageFormatter;

import app.account.nav.LoginFragmentDirections;
import app.account.nav.ViewModelUtils;

import navigation.NavigationUtils;

import app.util.math.IntParser;

import strings.StringUtil;

import account.viewmodel.AccountViewModel;

public class LoginFragment extends BaseBindingFragment {

    /**
     * Assigned in onAttach so that every setup step in onViewCreated can use it.
     */
    public AccountViewModel viewModel;
    public LoginBinding binding;

    @Override
    public int getLayoutId() {
        return com.dorratec.accountui.R.layout.me_account_login_frag;
    }

    @Override
    public void setupBinding(ViewDataBinding binding) {
        this.binding = (LoginBinding) binding;
        this.binding.setHandler(new LoginClickHandler());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        viewModel = ViewModelUtils.getViewModel(requireActivity(), AccountViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initBindingState sets showCode before setupViews copies it to the switch. The switch
        // listener is attached later, in bindListeners, so that initial setChecked does not run
        // onShowCodeChanged and empty the inputs.
        initBindingState();
        setupViews();
        bindListeners();
        observeViewModel();
        observeDeviceMode();
    }

    public final void initBindingState() {
        // showCode is true only when getLanguage() returns exactly "zh_cn". The comparison is
        // case-sensitive, so any other string turns it off.
        viewModel.setShowCode("zh_CN".toLowerCase().equals(LocaleUtil.getLanguage()));
        binding.setViewModel(viewModel);
        binding.setDarkTheme(AccountConfig.isDarkTheme());
    }

    public final void setupViews() {
        binding.agreementCheck.setMovementMethod(LinkMovementMethod.getInstance());
        // Null counts as empty, so login starts disabled until both fields hold text.
        updateLoginEnabled(null, null);
        // If showCode has no value, the switch and name input keep their layout state.
        if (viewModel.showCode.getValue() != null) {
            updateRememberState(viewModel.showCode.getValue());
        }
        Context context = requireContext();
        binding.registerButton.setText(StringUtil.getString(context, R.string.me_register));
        binding.titleText.setText(StringUtil.getString(context, R.string.me_login_dorratec));
        binding.loginButton.setText(StringUtil.getString(context, R.string.me_login));
        binding.forgetPassButton.setText(StringUtil.getString(context, R.string.me_forget_pass));
    }

    public final void bindListeners() {
        binding.codeSwitch.setOnCheckedChangeListener(this::onShowCodeChanged);
        binding.nameInput.setOnTextChangedListener(this::onNameChanged);
        binding.passInput.setOnTextChangedListener(this::onPassChanged);
    }

    public final void observeViewModel() {
        // countryCode changes, such as a country picked and returned to AccountActivity, are
        // pushed into the name input.
        viewModel.countryCode.observe(getViewLifecycleOwner(), this::setCountryCode);
        viewModel.loading.observe(getViewLifecycleOwner(), this::toggleWaiting);
        viewModel.toastMessage.observe(getViewLifecycleOwner(), this::showToastOrError);
        viewModel.finishEvent.observe(getViewLifecycleOwner(), this::finishOnSuccess);
        viewModel.registerMessage.observe(getViewLifecycleOwner(), this::showRegisterDialog);
        // dialogMessage goes to showToastMessage, which shows it in a dialog rather than a toast.
        viewModel.dialogMessage.observe(getViewLifecycleOwner(), this::showToastMessage);
        viewModel.retryMessage.observe(getViewLifecycleOwner(), this::showRetryDialog);
    }

    /**
     * This only runs when toast rotation is on. An unset orientation counts as 0. The observer is
     * owned by the view lifecycle, so it is removed when this view is destroyed.
     */
    public final void observeDeviceMode() {
        if (viewModel.isToastsRotation()) {
            DeviceViewModel deviceViewModel =
                    ViewModelUtils.getViewModel(requireActivity(), DeviceViewModel.class);
            updateCountdown(IntParser.unboxOrDefault(
                    deviceViewModel.orientation.getValue(), 0));
            deviceViewModel.orientation.observe(getViewLifecycleOwner(), this::updateCountdown);
        }
    }

    public static AccountViewModel getViewModel(LoginFragment fragment) {
        return fragment.viewModel;
    }

    public static LoginBinding getBinding(LoginFragment fragment) {
        return fragment.binding;
    }

    public final void navigateToRegister(View view) {
        NavigationUtils.navigateTo(view, LoginFragmentDirections.toRegister());
    }

    private void setCountryCode(String code) {
        binding.nameInput.setCountryCode(code);
    }

    private void toggleWaiting(Boolean visible) {
        if (visible) {
            WaitingDialog.show(getActivity());
        } else {
            WaitingDialog.hide();
        }
    }

    private void showToastOrError(MessageInfo message) {
        // With rotation on, the toast uses countdownStep as last set by updateCountdown; otherwise
        // a plain toast is shown.
        if (viewModel.isToastsRotation()) {
            ToastUtil.showRotated(MessageFormatter.format(
                    getContext(), message), countdownStep);
        } else {
            ToastUtil.show(MessageFormatter.format(
                    getContext(), message));
        }
    }

    private void finishOnSuccess(Boolean finish) {
        // Only true finishes the activity, and not once the fragment has been detached.
        if (finish && getActivity() != null) {
            ActivityCompat.finishAfterTransition(getActivity());
        }
    }

    private void showRegisterDialog(MessageInfo messageInfo) {
        // The positive button navigates to registration; cancelling does nothing.
        DialogBuilder.create(getContext())
                .setMessage(MessageFormatter.format(getContext(), messageInfo))
                .setPositiveButton(R.string.me_register_now, this::goToRegister)
                .setOnCancelListener(LoginFragment::ignoreRegisterDialog)
                .show(getChildFragmentManager());
    }

    public static void ignoreRegisterDialog(DialogFragment dialog) {
        // do nothing
    }

    public static void handleRegisterClick(LoginFragment fragment, View view) {
        fragment.navigateToRegister(view);
    }

    private void goToRegister(DialogFragment dialog) {
        // registerButton is the view handed to navigateTo, the same call a press on that button
        // leads to.
        navigateToRegister(binding.registerButton);
    }

    public final void login() {
        // This is the retry path and uses confirmLogin, whereas the login button calls
        // viewModel.login. Both read the country code, name and password as currently typed.
        viewModel.confirmLogin(binding.nameInput.getCountryCode(),
                binding.nameInput.getName(), binding.passInput.getPass());
    }

    /**
     * Example: name "abc" with pass "" gives false, and two non-empty values give true. Null and
     * "" both count as empty.
     */
    public final void updateLoginEnabled(String name, String pass) {
        viewModel.loginEnabled.setValue(!TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(pass));
    }

    public final void updateRememberState(boolean showCode) {
        binding.codeSwitch.setChecked(showCode);
        binding.nameInput.setShowCode(showCode);
    }

    private void onShowCodeChanged(CompoundButton buttonView, boolean isChecked) {
        viewModel.setShowCode(isChecked);
        binding.nameInput.setShowCode(isChecked);
        binding.nameInput.setName("");
        binding.passInput.setPass("");
    }

    private void onNameChanged(String name) {
        // Both listeners ignore their argument and re-read both inputs, so an edit to either field
        // re-evaluates the pair.
        updateLoginEnabled(binding.nameInput.getName(), binding.passInput.getPass());
    }

    private void onPassChanged(String pass) {
        updateLoginEnabled(binding.nameInput.getName(), binding.passInput.getPass());
    }

    private void showToastMessage(MessageInfo messageInfo) {
        DialogBuilder.create(getContext())
                .setMessage(MessageFormatter.format(getContext(), messageInfo))
                .show(getChildFragmentManager());
    }

    private void showRetryDialog(MessageInfo messageInfo) {
        DialogBuilder.create(getContext())
                .setMessage(MessageFormatter.format(getContext(), messageInfo))
                .setOnConfirmListener(this::onDialogConfirmed)
                .setOnCancelListener(LoginFragment::ignoreDialog)
                .show(getChildFragmentManager());
    }

    private void onDialogConfirmed(DialogFragment dialog) {
        // A confirmed retry resubmits through login(), not through the click handler, so the
        // agreement check is not repeated.
        login();
    }

    public static void ignoreDialog(DialogFragment dialog) {
        // do nothing
    }

    /**
     * Result of BitUtil.resolve for the latest orientation and the previous state; it starts at 0.
     */
    public int countdownState = 0;
    /**
     * Passed to ToastUtil.showRotated; updateCountdown sets it to 0 or 3.
     */
    public int countdownStep = 0;

    public final void updateCountdown(int limits) {
        // Example: a resolved state of 0 or 2 gives step 0, and any other state, such as 1, gives
        // step 3. The previous state is an input, so the order of updates can affect the result.
        countdownState = BitUtil.resolve(limits, countdownState);
        boolean increase = (countdownState == 0) || (countdownState == 2);
        countdownStep = increase ? 0 : 3;
    }

    public class LoginClickHandler {

        public void onLoginClick(View view) {
            // If the agreement is not ticked, the dialog is shown instead of logging in. The view
            // argument is unused on both branches, which is why agreeAndLogin can pass null.
            if (!getBinding(LoginFragment.this).agreementCheck.isChecked()) {
                showAgreementDialog();
            } else {
                viewModel.login(binding.nameInput.getCountryCode(),
                        binding.nameInput.getName(), binding.passInput.getPass());
            }
        }

        public void onBackClick(View view) {
            // When navigateUp2 returns false, the activity is finished instead, running any exit
            // transition.
            if (!NavigationUtils.navigateUp2(view)) {
                requireActivity().finishAfterTransition();
            }
        }

        public void onForgetPassClick(View view) {
            NavigationUtils.navigateTo(view, LoginFragmentDirections.toForgetPass());
        }

        public void onRegisterClick(View view) {
            handleRegisterClick(LoginFragment.this, view);
        }

        public final void showAgreementDialog() {
            // Cancel and close only dismiss the dialog; agreeing runs agreeAndLogin.
            final SpannableString agreement = AgreementText.build(getContext());
            new ConfirmDialog.ConfirmDialogBuilder(getContext())
                    .setMessage(agreement)
                    .setShowClose(true)
                    .setCancelable(true)
                    .setOnCancelListener(DialogFragment::dismiss)
                    .setPositiveButton(R.string.private_agree,
                            LoginClickHandler.this::agreeAndLogin)
                    .show(getChildFragmentManager());
        }

        private void agreeAndLogin(DialogFragment dialog) {
            // Ticking the box first means the repeated onLoginClick takes the login branch instead
            // of opening this dialog again.
            getBinding(LoginFragment.this).agreementCheck.setChecked(true);
            dialog.dismiss();
            onLoginClick(null);
        }
    }
}
