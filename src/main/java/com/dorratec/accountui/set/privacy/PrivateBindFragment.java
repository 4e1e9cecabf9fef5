/*
 * Entry screen for account binding with two choices: third-party bindings open bindThirdFragment,
 * and account binding opens bindSuccessFragment. Labels are filled from string resources after the
 * view is created, and back navigation finishes the activity when navigateUp2 returns false.
 */
package com.dorratec.accountui.set.privacy;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.ViewDataBinding;

import com.dorratec.accountcore.AccountConfig;
import com.dorratec.accountui.R;

import bindings.BaseListBinding;

import app.ui.text.FragmentUtils;

import navigation.NavigationUtils;

public class PrivateBindFragment extends BaseAccountFragment {
    public BaseListBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.set_private_bind_frag;
    }

    @Override
    public void onBindingCreated(ViewDataBinding binding) {
        super.onBindingCreated(binding);
        this.binding = (BaseListBinding) binding;
        this.binding.setClickHandler(new PrivateBindClickHandler());
        // The layout's isPhone variable is taken from the dark-theme flag.
        this.binding.setIsPhone(AccountConfig.isDarkTheme());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();
        binding.tvTitle.setText(FragmentUtils.getString(context, com.dorratec.accountcoreui.R.string.set_private_account_bind));
        binding.tvAccountBind.setText(FragmentUtils.getString(context, com.dorratec.accountcoreui.R.string.set_private_account_bind_title));
        binding.tvThirdBind.setText(FragmentUtils.getString(context, com.dorratec.accountcoreui.R.string.set_bind_private_third));
    }

    public class PrivateBindClickHandler {

        public void onBackClick(View view) {
            if (!NavigationUtils.navigateUp2(view)) {
                ActivityCompat.finishAfterTransition(requireActivity());
            }
        }

        public void onBindThirdClick(View view) {
            NavigationUtils.navigate2(view, R.id.bindThirdFragment);
        }

        public void onBindAccountClick(View view) {
            // Opens the screen that shows the current phone and email bindings and branches into
            // the bind, change and remove flows.
            NavigationUtils.navigate2(view, R.id.bindSuccessFragment);
        }
    }
}
