/*
 * Shows a screen where the user types a new password twice and submits it through an
 * AccountSecurityViewModel requested with the host activity. The two input listeners keep the view
 * model's isPageObserved flag in step with whether both fields hold text. The submit handler
 * checks the password locally before calling resetPassword. Results come back only through the
 * view model's LiveData: loading toggles a waiting dialog, successMessage becomes a toast,
 * errorMessage becomes a dialog, and a true passwordReset ends the activity. onAttach must set the
 * view model before onViewCreated runs the setup steps, because each of them reads it.
 */
package com.dorratec.accountui.set.privacy;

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
import com.dorratec.accountui.R;
import com.dorratec.common.util.ToastUtil;
import com.dorratec.ui.WaitingDialog;

import bindings.SetNewPassBinding;
import dialog.DialogBuilder;
import app.account.nav.ViewModelUtils;
import message.MessageFormatter;
import navigation.NavigationUtils;
import resources.ResourceStrings;
import validator.AccountKeys;
import app.ui.text.FragmentUtils;
import account.viewmodel.AccountSecurityViewModel;

/**
 * 设置新密码
 */
public class SetNewPassFragment extends BaseAccountFragment {

    public SetNewPassBinding binding;
    public AccountSecurityViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.set_private_set_new_pass_frag;
    }

    @Override
    public void onBindingCreated(ViewDataBinding binding) {
        super.onBindingCreated(binding);
        this.binding = (SetNewPassBinding) binding;
        this.binding.setClickHandler(new SetNewPassClickHandler());
        this.binding.setDarkMode(AccountConfig.isDarkMode());
        // Dark mode picks the dark background and text color state lists for the submit button;
        // the same flag also goes into the binding just above.
        this.binding.submitButton.setBackgroundTintList(AppCompatResources.getColorStateList(requireContext(),
                AccountConfig.isDarkMode() ? R.color.selector_private_btn_dark_bg : R.color.selector_private_btn_bg));
        this.binding.submitButton.setTextColor(AppCompatResources.getColorStateList(requireContext(),
                AccountConfig.isDarkMode() ? R.color.selector_white_2_30 : R.color.selector_black_2_30));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Requested with the host activity as owner, and needed before onViewCreated, whose setup
        // steps all dereference it.
        viewModel = ViewModelUtils.getViewModel(requireActivity(), AccountSecurityViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupHint();
        setupTexts();
        setupTextListeners();
        observeViewModel();
    }

    public final void setupHint() {
        binding.setViewModel(viewModel);
        // The hint follows AccountConfig.isSetPassMode(): set-password mode shows
        // me_input_set_pass, otherwise me_input_pass.
        binding.passInput.setTextHint(ResourceStrings.getString(getResources(), AccountConfig.isSetPassMode() ?
                com.dorratec.accountcoreui.R.string.me_input_set_pass : com.dorratec.accountcoreui.R.string.me_input_pass));
    }

    public final void setupTextListeners() {
        // Both listeners ignore the text they are handed and re-read both fields, so a change in
        // either one re-evaluates the pair.
        binding.passInput.setOnTextChangedListener(this::onPassTextChanged);
        binding.confirmInput.setOnTextChangedListener(this::onConfirmTextChanged);
    }

    private void onPassTextChanged(String text) {
        updateSubmitEnabled(binding.passInput.getPass(), binding.confirmInput.getPass());
    }

    private void onConfirmTextChanged(String text) {
        updateSubmitEnabled(binding.passInput.getPass(), binding.confirmInput.getPass());
    }

    public final void observeViewModel() {
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are registered again when it is recreated.
        viewModel.loading.observe(getViewLifecycleOwner(), this::showLoading);
        viewModel.successMessage.observe(getViewLifecycleOwner(), this::showToast);
        viewModel.passwordReset.observe(getViewLifecycleOwner(), this::finishOnDone);
        viewModel.errorMessage.observe(getViewLifecycleOwner(), this::showErrorDialog);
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

    private void showErrorDialog(MessageInfo messageInfo) {
        DialogBuilder.create(getContext())
                .setMessage(MessageFormatter.format(getContext(), messageInfo))
                .show(getChildFragmentManager());
    }

    private void finishOnDone(Boolean done) {
        // Acts only on true and only while the fragment is still attached to an activity; false
        // leaves the screen open.
        if (done && getActivity() != null) {
            ActivityCompat.finishAfterTransition(getActivity());
        }
    }

    public final void updateSubmitEnabled(String password, String confirmPassword) {
        // True only when both strings are non-empty: "abc" and "" gives false, "abc" and "x" gives
        // true; whether they match is not checked here.
        viewModel.isPageObserved.setValue(!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword));
    }

    public final void setupTexts() {
        Context context = requireContext();
        binding.titleText.setText(FragmentUtils.getString(context, com.dorratec.accountcoreui.R.string.me_set_new_pass));
        // The description uses me_input_set_pass whatever the set-pass mode, unlike the hint
        // chosen in setupHint.
        binding.descriptionText.setText(FragmentUtils.getString(context, com.dorratec.accountcoreui.R.string.me_input_set_pass));
        binding.submitButton.setText(FragmentUtils.getString(context, com.dorratec.accountcoreui.R.string.me_confirm_revision));
    }

    public class SetNewPassClickHandler {

        public void onSubmitClick(View view) {
            String password = binding.passInput.getPass();
            // Checks run in order: an invalid password reports me_pass_error even when the
            // confirmation matches, and only a valid password is compared with the confirmation.
            if (!AccountKeys.isValidPassword(password)) {
                // The error is written into the view model's errorMessage rather than shown here;
                // the observer from observeViewModel turns it into a dialog.
                MessageInfo.setMessage(viewModel.errorMessage, new int[]{com.dorratec.accountcoreui.R.string.me_pass_error});
                return;
            }
            if (!password.equals(binding.confirmInput.getPass())) {
                MessageInfo.setMessage(viewModel.errorMessage, new int[]{com.dorratec.accountcoreui.R.string.me_pass_not_equal});
                return;
            }
            viewModel.resetPassword(password);
        }

        public void onBackClick(View view) {
            // When navigateUp2 reports it could not go back, the whole activity is finished
            // instead.
            if (!NavigationUtils.navigateUp2(view)) {
                ActivityCompat.finishAfterTransition(requireActivity());
            }
        }
    }

}
