/*
 * Verification-code step of a password change: the shared get-code screen runs in MODIFY_PASS
 * mode, and its get-code click follows the action to the new-password screen.
 */
package com.dorratec.accountui.set.privacy;

import android.view.View;

import com.dorratec.accountcore.data.PrivateGetCodeStatus;
import com.dorratec.accountui.R;
import com.dorratec.accountui.set.privacy.getcode.PrivateGetCodeFragment;

import navigation.NavigationUtils;

public class ModifyPassFragment extends PrivateGetCodeFragment {
    @Override
    public PrivateGetCodeStatus getCodeStatus() {
        return PrivateGetCodeStatus.MODIFY_PASS;
    }

    @Override
    public void onGetCodeClicked(View view) {
        NavigationUtils.navigate2(view, R.id.action_modifyPassFragment_to_setNewPassFragment);
    }
}
