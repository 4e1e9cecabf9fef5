package com.dorratec.camplus.ui.account;

import com.dorratec.accountui.dialog.SelfLoginDialog;
import com.dorratec.camplus.R;

/**
 * The self-login dialog of the dark sign-in dialog.
 */
public class SelfLoginDarkDialog extends SelfLoginDialog {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_account_self_login_dark;
    }
}
