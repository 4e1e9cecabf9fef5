/*
 * Binds a new account through the shared get-code screen in BIND mode; its get-code click follows
 * the action to bindSuccessFragment, where the bound state is shown.
 */
package com.dorratec.accountui.set.privacy;

import android.view.View;

import com.dorratec.accountcore.data.PrivateGetCodeStatus;
import com.dorratec.accountui.R;
import com.dorratec.accountui.set.privacy.getcode.PrivateGetCodeFragment;

import navigation.NavigationUtils;

public class BindNormalFragment extends PrivateGetCodeFragment {
    @Override
    public PrivateGetCodeStatus getCodeStatus() {
        return PrivateGetCodeStatus.BIND;
    }

    @Override
    public void onGetCodeClicked(View view) {
        NavigationUtils.navigate2(view, R.id.action_bindNormalFragment_to_bindSuccessFragment);
    }
}
