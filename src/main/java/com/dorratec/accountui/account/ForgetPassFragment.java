package com.dorratec.accountui.account;

import android.view.View;

import com.dorratec.accountcore.data.GetCodeStatus;
import com.dorratec.accountui.account.getcode.GetCodeFragment;

import app.account.nav.ForgetPassFragmentDirections;

import navigation.NavigationUtils;

/**
 * Reuses the GetCodeFragment flow with FORGET_PASS status. A verified code moves on to setting
 * a new password.
 */
public class ForgetPassFragment extends GetCodeFragment {

    @Override
    public GetCodeStatus getCodeStatus() {
        return GetCodeStatus.FORGET_PASS;
    }

    @Override
    public void onBindClick(View view) {
        NavigationUtils.navigateTo(view, ForgetPassFragmentDirections.toSetPass());
    }
}
