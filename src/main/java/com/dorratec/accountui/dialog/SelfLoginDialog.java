package com.dorratec.accountui.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dorratec.accountui.R;
import com.dorratec.component.dialogfragment.BaseBindingDialogFragment;

/**
 * Shown while the app signs in with the password just set; it cannot be dismissed by the user.
 */
public class SelfLoginDialog extends BaseBindingDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_account_self_login_dialog;
    }
}
