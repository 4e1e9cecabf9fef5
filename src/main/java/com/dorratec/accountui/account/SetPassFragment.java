/*
 * Password-setup screen that reuses the activity's AccountViewModel. It restores agreement and
 * subscribe choices stored by earlier screens, enables submit once both password fields are
 * non-empty, and validates before calling submitPassword. View model LiveData drives a waiting
 * dialog, toasts, message dialogs, a self-login dialog and navigation to the login screen, and a
 * finish event sets result code 2 before closing the activity. Submission needs the agreement box
 * ticked whenever it is visible; otherwise a privacy dialog offers to tick it and retry.
 */
package com.dorratec.accountui.account;

import app.account.nav.SetPassFragmentDirections;
import app.account.nav.ViewModelUtils;

import account.viewmodel.AccountViewModel;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.dorratec.accountcore.AccountConfig;
import com.dorratec.accountcore.data.MessageInfo;
import com.dorratec.accountcoreui.R;
import com.dorratec.accountui.dialog.SelfLoginDialog;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.component.fragment.BaseBindingFragment;
import com.dorratec.ui.ConfirmDialog;
import com.dorratec.ui.WaitingDialog;

import databinding.SetPassBinding;

import app.ui.text.FragmentUtils;

import dialog.DialogBuilder;

import message.MessageFormatter;

import navigation.NavigationUtils;

import validator.AccountKeys;

import agreement.AgreementText;

public class SetPassFragment extends BaseBindingFragment {

    public SetPassBinding binding;
    public AccountViewModel viewModel;

    @Override
    public int getLayoutId() {
        return com.dorratec.accountui.R.layout.me_acoount_set_pass_frag;
    }

    @Override
    public void onBindingReady(ViewDataBinding dataBinding) {
        binding = (SetPassBinding) dataBinding;
        binding.setClickHandler(new SetPassClickHandler());
        binding.setConfig(AccountConfig.getInstance());

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        viewModel = ViewModelUtils.getViewModel(requireActivity(), AccountViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViewModel();
        initViews();
        bindInputListeners();
        observeViewModel();
    }

    public final void initViews() {
        binding.agreementCheck.setMovementMethod(LinkMovementMethod.getInstance());
        // Restores choices stored in the view model by RegisterFragment or ThirdBindFragment on
        // their bind click.
        binding.agreementCheck.setChecked(viewModel.isPrivacyChecked());
        binding.subscribeCheck.setChecked(viewModel.isMarketingChecked());
        Context context = requireContext();
        binding.tvTitle.setText(FragmentUtils.getString(context, R.string.me_input_set_pass));
        binding.subscribeCheck.setText(FragmentUtils.getString(context, R.string.set_subscibe_dorratec));
        binding.tvLogin.setText(FragmentUtils.getString(context, R.string.me_login));
    }

    public final void bindViewModel() {
        binding.setViewModel(viewModel);
    }

    public final void bindInputListeners() {
        binding.passInput.setOnTextChangedListener(s -> onPasswordChanged(s));
        binding.confirmPassInput.setOnTextChangedListener(s -> onConfirmPasswordChanged(s));

    }

    public final void observeViewModel() {
        viewModel.loading.observe(getViewLifecycleOwner(), loading -> onLoadingChanged(loading));
        viewModel.toastInfo.observe(getViewLifecycleOwner(), info -> showToast(info));
        viewModel.loginNowInfo.observe(getViewLifecycleOwner(), info -> showLoginNowDialog(info));
        viewModel.dialogInfo.observe(getViewLifecycleOwner(), info -> showMessageDialog(info));
        viewModel.finishEvent.observe(getViewLifecycleOwner(), finish -> onFinishRequested(finish));
        // selfLoginVisible opens or closes a single reusable SelfLoginDialog.
        viewModel.selfLoginVisible.observe(getViewLifecycleOwner(), open -> toggleSelfLoginDialog(open));
        viewModel.toLoginEvent.observe(getViewLifecycleOwner(), yes -> onNextRequested(yes));
    }

    /**
     * Only a true toLoginEvent navigates; false is ignored.
     */
    private void onNextRequested(Boolean yes) {
        if (yes) {
            goNext();
        }
    }

    private void toggleSelfLoginDialog(Boolean open) {
        if (open) {
            // Created on first open and kept, so later opens reuse it and a close can dismiss the
            // same instance.
            if (loginDialog == null) {
                loginDialog = new SelfLoginDialog();
            }
            loginDialog.show(getChildFragmentManager());
        } else {
            if (loginDialog != null) {
                // dismissAllowingStateLoss lets the close go through even after the fragment state
                // has been saved, where plain dismiss would throw.
                loginDialog.dismissAllowingStateLoss();
            }
        }
    }

    private void onFinishRequested(Boolean finish) {
        if (finish && getActivity() != null) {
            // Result code 2 is what RegisterFragment checks in onActivityResult before finishing
            // its activity.
            requireActivity().setResult(2);
            ActivityCompat.finishAfterTransition(getActivity());
        }

    }

    private void showMessageDialog(MessageInfo info) {
        DialogBuilder.create(getContext())
                .title(MessageFormatter.format(getContext(), info))
                .show(getChildFragmentManager());
    }

    private void showLoginNowDialog(MessageInfo info) {
        DialogBuilder.create(getContext())
                .title(MessageFormatter.format(getContext(), info))
                .positiveButton(R.string.me_login_now, dialog -> onDialogConfirmed(dialog))
                .show(getChildFragmentManager());
    }

    private void onDialogConfirmed(DialogFragment dialog) {

        goNext();
    }

    private void showToast(MessageInfo info) {
        ToastUtil.show(MessageFormatter.format(getContext(), info));
    }

    private void onLoadingChanged(Boolean loading) {
        if (loading) {
            WaitingDialog.showWaiting(getActivity());
        } else {
            WaitingDialog.hideWaiting();
        }
    }

    public final void goNext() {
        // Navigates from rootLayout instead of a clicked view, so observers and dialog callbacks
        // without a view can call it.
        NavigationUtils.navigateTo(binding.rootLayout, SetPassFragmentDirections.toLogin());
    }

    private void onPasswordChanged(String s) {
        updateSubmitEnabled(binding.passInput.getPass(), binding.confirmPassInput.getPass());
    }

    private void onConfirmPasswordChanged(String s) {
        updateSubmitEnabled(binding.passInput.getPass(), binding.confirmPassInput.getPass());
    }

    public final void updateSubmitEnabled(String pass, String confirmPass) {
        // Only emptiness is checked here, leaving format and equality to submit; "abc" with an
        // empty confirm field keeps submit disabled.
        viewModel.submitEnabled.setValue(!TextUtils.isEmpty(pass) && !TextUtils.isEmpty(confirmPass));
    }

    public SelfLoginDialog loginDialog;

    public class SetPassClickHandler {

        public void onBackClick(View view) {
            NavigationUtils.navigateUp2(view);
        }

        public void onSkipClick(View view) {
            goNext();
        }

        public void onSubmitClick(View view) {
            // A hidden agreement box counts as agreed; a visible one must be checked.
            if (binding.agreementCheck.getVisibility() != View.VISIBLE || binding.agreementCheck.isChecked()) {
                String password = binding.passInput.getPass();
                // Validity is checked before equality, so an invalid password reports
                // me_pass_error even when the two fields also differ.
                if (!AccountKeys.isValidPassword(password)) {
                    MessageInfo.setMessage(viewModel.dialogInfo,new int[]{R.string.me_pass_error});
                }else if(!password.equals(binding.confirmPassInput.getPass())){
                    MessageInfo.setMessage(viewModel.dialogInfo,new int[]{R.string.me_pass_not_equal});
                }else{
                    viewModel.submitPassword(binding.subscribeCheck.isChecked(),password);
                }
            } else {
                showPrivacyDialog();
            }
        }

        public final void showPrivacyDialog() {
            SpannableString text = AgreementText.build(getContext());
            // Confirm only dismisses; the agree button ticks the box and submits again.
            new ConfirmDialog.Builder(getContext())
                    .title(text)
                    .cancelable(true)
                    .canceledOnTouchOutside(true)
                    .onConfirm(DialogFragment::dismiss)
                    .positiveButton(R.string.private_agree, dialog -> onAgreeConfirmed(dialog))
                    .show(getChildFragmentManager());
        }

        private void onAgreeConfirmed(DialogFragment dialog) {
            binding.agreementCheck.setChecked(true);
            dialog.dismiss();
            // Passes null because onSubmitClick never reads its view; with the box now ticked, the
            // agreement check passes and validation runs on the current fields.
            onSubmitClick(null);
        }
    }
}
