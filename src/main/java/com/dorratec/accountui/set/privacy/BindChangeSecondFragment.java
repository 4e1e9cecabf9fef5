/*
 * Second step of changing a bound account: the get-code screen runs in CHANGE_BIND_SECOND mode,
 * and its get-code click follows the action to bindSuccessFragment, where the change flow began.
 */
package com.dorratec.accountui.set.privacy;

import android.view.View;

import com.dorratec.accountcore.data.PrivateGetCodeStatus;
import com.dorratec.accountui.R;
import com.dorratec.accountui.set.privacy.getcode.PrivateGetCodeFragment;

import navigation.NavigationUtils;

public class BindChangeSecondFragment extends PrivateGetCodeFragment {
    @Override
    public PrivateGetCodeStatus getCodeStatus() {
        return PrivateGetCodeStatus.CHANGE_BIND_SECOND;
    }

    @Override
    public void onGetCodeClicked(View view) {
        NavigationUtils.navigate2(view, R.id.action_bindChangeSecondFragment_to_bindSuccessFragment);
    }
}
