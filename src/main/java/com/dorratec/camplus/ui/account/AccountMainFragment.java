/*
 * Entry page of the account dialog, offering navigation to login or to register, with an agreement
 * checkbox and agreement text backed by a LoginViewModel. The LoginViewModel is fetched from the
 * grandparent fragment in onAttach, which is the same scope the login and forgot-password
 * fragments use, so the agreement flag is shared between screens. The back action closes the whole
 * dialog by finding the DialogFragment above the NavHostFragment.
 */
package com.dorratec.camplus.ui.account;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import login.LoginViewModel;

import app.databinding.AccountMainBinding;

import com.dorratec.camplus.R;
import com.dorratec.component.dialogfragment.BaseBindingDialogFragment;

import agreement.AgreementText;

import navigation.NavigationUtils;

public class AccountMainFragment extends BaseBindingDialogFragment {

    public LoginViewModel sharedViewModel;
    public AccountMainBinding binding;

    public class MainActions {
        public void onLoginClick(View view) {
            NavigationUtils.navigateTo(view, new MainFragmentDirections.ActionMainToLogin());
        }

        public void onRegisterClick(View view) {
            NavigationUtils.navigateTo(view, new MainFragmentDirections.ActionMainToRegister());
        }

        public void onBackClick() {
            try {
                // If the parent is not a NavHostFragment or its parent is not a DialogFragment,
                // the exception is printed and the dialog stays open.
                NavHostFragment parent = (NavHostFragment) requireParentFragment();
                ((DialogFragment) parent.requireParentFragment()).dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        sharedViewModel = new ViewModelProvider(requireParentFragment().requireParentFragment())
                .get(LoginViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_main;
    }

    @Override
    public void initView(ViewDataBinding dataBinding) {
        binding = (AccountMainBinding) dataBinding;
        binding.setClickProxy(new MainActions());
        // The requested orientation is read but not used
        getActivity().getRequestedOrientation();
        binding.agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        binding.setViewModel(sharedViewModel);
        // Each click flips the shared agreement flag, so the flag stays in step with the login
        // screen's checkbox through LoginViewModel.
        binding.agreeCheck.setOnClickListener(this::onAgreeToggle);
    }

    private void onAgreeToggle(View view) {
        LoginViewModel sharedViewModel = this.sharedViewModel;
        sharedViewModel.setAgreementChecked(!sharedViewModel.isAgreementChecked());
    }

    @Override
    public void onResume() {
        // The agreement text is rebuilt on every resume, before super.onResume runs.
        binding.agreementText.setText(AgreementText.build(requireActivity()));
        super.onResume();
    }
}
