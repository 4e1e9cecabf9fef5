/*
 * Third-party account binding screen built on GetCodeFragment with the THIRD_BIND code status. It
 * takes the activity's AccountViewModel once the binding is ready and, on bind, stores the
 * agreement and subscribe checkbox states there before navigating to password setup, the same
 * hand-off RegisterFragment makes. onAttach also creates a SessionViewModel scoped to this
 * fragment without keeping a reference to it.
 */
package com.dorratec.accountui.account;

import app.account.nav.ThirdBindFragmentDirections;
import app.account.nav.ViewModelUtils;

import account.viewmodel.AccountViewModel;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.dorratec.accountcore.data.GetCodeStatus;
import com.dorratec.accountui.account.getcode.GetCodeFragment;

import navigation.NavigationUtils;

import account.viewmodel.SessionViewModel;

public class ThirdBindFragment extends GetCodeFragment {
    public AccountViewModel viewModel3;

    @Override
    public void onBindingReady(ViewDataBinding binding) {
        super.onBindingReady(binding);
        // Looked up after super.onBindingReady so onBindClick has it; requireActivity needs the
        // fragment to be attached at this point.
        viewModel3 = ViewModelUtils.getViewModel(requireActivity(), AccountViewModel.class);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Creates the fragment-scoped session view model
        new ViewModelProvider(this)
               .get(SessionViewModel.class);
    }

    @Override
    public GetCodeStatus getCodeStatus() {
        return GetCodeStatus.THIRD_BIND;
    }

    @Override
    public void onBindClick(View view) {
        // SetPassFragment.initViews reads both states back from the same activity's view model to
        // pre-tick its boxes.
        viewModel3.setPrivacyChecked(binding.agreementCheck.isChecked());
        viewModel3.setMarketingChecked(binding.subscribeCheck.isChecked());
        NavigationUtils.navigateTo(view, ThirdBindFragmentDirections.toSetPass());
    }
}
