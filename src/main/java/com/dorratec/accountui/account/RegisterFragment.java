/*
 * Registration screen built on GetCodeFragment with the REGISTER code status, plus its own handle
 * on the activity's AccountViewModel. In visitor mode it fetches user info once the view is
 * created and, after a successful load, offers a dialog that starts the visitor bind activity for
 * a result. A result code of 2 on request 1, with the repository reporting a login, finishes the
 * host activity. Bind clicks copy the agreement and subscribe choices into the view model before
 * navigating to password setup.
 */
package com.dorratec.accountui.account;

import app.account.nav.RegisterFragmentDirections;
import app.account.nav.ViewModelUtils;

import account.viewmodel.AccountViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import app.account.AccountRepository;

import com.dorratec.accountcore.AccountConfig;
import com.dorratec.accountcore.data.GetCodeStatus;
import com.dorratec.accountcore.data.database.model.UserInfo;
import com.dorratec.accountcoreui.R;
import com.dorratec.accountui.account.getcode.GetCodeFragment;
import com.dorratec.accountui.account.visitor.VisitorBindActivity;

import dialog.DialogBuilder;

import message.MessageFormatter;

import app.ui.text.FragmentUtils;

import navigation.NavigationUtils;

public class RegisterFragment extends GetCodeFragment {
    /**
     * Assigned in onViewCreated, so it is null until the view exists.
     */
    public AccountViewModel viewModel2;

    @Override
    public GetCodeStatus getCodeStatus() {
        return GetCodeStatus.REGISTER;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel2 = ViewModelUtils.getViewModel(requireActivity(), AccountViewModel.class);
        if (AccountConfig.isVisitorMode()) {
            // Errors are ignored, so a failed fetch simply shows no dialog.
            viewModel2.fetchUserInfo(new MessageFormatter<UserInfo>() {
                @Override
                public void onSuccess(UserInfo status) {
                    onUserInfoLoaded(RegisterFragment.this);
                }

                @Override
                public void onError(Throwable err, int code, String msg) {

                }
            });
        }
    }

    public static void onUserInfoLoaded(RegisterFragment fragment) {
        fragment.showPerfectInfoDialog();
    }

    public final boolean isResumedState() {
        return getLifecycle().getCurrentState()
                .isAtLeast(Lifecycle.State.RESUMED);
    }

    public final void showPerfectInfoDialog() {
        // When the fetch completes while the fragment is not resumed, the dialog is dropped, not
        // deferred.
        if (!isResumedState()) {
            return;
        }
        DialogBuilder.create(getContext())
                .title(FragmentUtils.getString(requireContext(), R.string.account_perfect_information))
                .message(FragmentUtils.getString(requireContext(), R.string.account_perfect_information_tip))
                .negativeButton(FragmentUtils.getString(requireContext(), com.dorratec.ui.R.string.cancel), null)
                .positiveButtonText(FragmentUtils.getString(requireContext(), R.string.account_perfect_information), this::openBindActivity)
                .show(getChildFragmentManager());
    }

    private void openBindActivity(DialogFragment fragment) {
        // Request code 1 is the one matched in onActivityResult.
        VisitorBindActivity.startForResult(this, 1);
    }

    @Override
    public void onBindClick(View view) {
        // Both checkbox states go into the view model that SetPassFragment also takes from the
        // activity, where initViews reads them back to pre-tick its boxes.
        viewModel2.setPrivacyChecked(binding.agreementCheck.isChecked());
        viewModel2.setMarketingChecked(binding.subscribeCheck.isChecked());
        NavigationUtils.navigateTo(view, RegisterFragmentDirections.toSetPass());
    }

    @Override
    public void onNextClick(View view) {
        NavigationUtils.navigateTo(view, RegisterFragmentDirections.toLogin());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1){
            // Result code 2 is the value SetPassFragment sets before finishing; the host activity
            // closes only if the repository also reports a login.
            if(resultCode==2&& AccountRepository.getInstance().isLoggedIn()){
                requireActivity().finish();
            }
        }
    }

}
