/*
 * First step of changing a bound account: the shared get-code screen runs in CHANGE_BIND_FIRST
 * mode, and its get-code click moves straight on to bindChangeSecondFragment.
 */
package com.dorratec.accountui.set.privacy;

import android.view.View;

import com.dorratec.accountcore.data.PrivateGetCodeStatus;
import com.dorratec.accountui.R;
import com.dorratec.accountui.set.privacy.getcode.PrivateGetCodeFragment;

import navigation.NavigationUtils;

public class BindChangeFirstFragment extends PrivateGetCodeFragment {
    @Override
    public PrivateGetCodeStatus getCodeStatus() {
        return PrivateGetCodeStatus.CHANGE_BIND_FIRST;
    }

    @Override
    public void onGetCodeClicked(View view) {
        NavigationUtils.navigate2(view, R.id.bindChangeSecondFragment);
    }
}
