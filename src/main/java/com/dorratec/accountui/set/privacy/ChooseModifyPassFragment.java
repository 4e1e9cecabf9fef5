/*
 * Lets the user choose phone or email for resetting the password. Both choices lead to the same
 * modifyPassFragment and are told apart only by the isPhoneMode value written to the view model
 * fetched for the host activity. Title and option labels are set from string resources once the
 * view exists.
 */
package com.dorratec.accountui.set.privacy;

import app.account.nav.ViewModelUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.ViewDataBinding;

import com.dorratec.accountcore.AccountConfig;
import com.dorratec.accountui.R;

import bindings.MessageBody;

import app.ui.text.FragmentUtils;

import navigation.NavigationUtils;

import account.viewmodel.AccountSecurityViewModel;

public class ChooseModifyPassFragment extends BaseAccountFragment {
    public MessageBody binding;

    public AccountSecurityViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.set_private_choose_modify_pass;
    }

    @Override
    public void onBindingCreated(ViewDataBinding binding) {
        super.onBindingCreated(binding);
        this.binding = (MessageBody) binding;
        this.binding.setClickHandler(new ChooseModifyPassClickHandler());
        // The layout's isPhone variable comes from the dark-theme flag.
        this.binding.setIsPhone(AccountConfig.isDarkTheme());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.viewModel = ViewModelUtils.getViewModel(requireActivity(), AccountSecurityViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();
        binding.tvTitle.setText(FragmentUtils.getString(context, com.dorratec.accountcoreui.R.string.set_private_reset_pass));
        binding.tvPhone.setText(FragmentUtils.getString(context, com.dorratec.accountcoreui.R.string.set_private_modify_by_phone));
        binding.tvEmail.setText(FragmentUtils.getString(context, com.dorratec.accountcoreui.R.string.set_private_modify_by_email));
    }

    public class ChooseModifyPassClickHandler {
        public void onBackClick(View view) {
            if (!NavigationUtils.navigateUp2(view)) {
                // Finishes the activity when navigateUp2 returns false.
                ActivityCompat.finishAfterTransition(getActivity());
            }
        }

        public void onPhoneClick(View view) {
            // isPhoneMode must be set before navigating so the value is in place when
            // modifyPassFragment starts.
            viewModel.isPhoneMode.setValue(true);
            NavigationUtils.navigate2(view, R.id.modifyPassFragment);
        }

        public void onEmailClick(View view) {
            viewModel.isPhoneMode.setValue(false);
            NavigationUtils.navigate2(view, R.id.modifyPassFragment);
        }
    }
}
