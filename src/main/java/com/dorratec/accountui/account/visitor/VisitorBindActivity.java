/*
 * Activity that shows the visitor bind layout and tints the status bar to match AccountConfig's
 * dark-theme flag; the two static helpers open it either plainly or for a result.
 */
package com.dorratec.accountui.account.visitor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorratec.accountcore.AccountConfig;
import com.dorratec.accountcoreui.R;
import com.dorratec.common.util.StatusBarUtil;
import com.dorratec.common.util.ResourceUtil;

import base.BaseActivity;

public class VisitorBindActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dorratec.accountui.R.layout.me_visitor_bind_act);

        applyStatusBar();
    }

    public final void applyStatusBar() {
        // Dark theme gives a black bar with light icons (light status bar off); otherwise the bar
        // is white with dark icons.
        StatusBarUtil.setStatusBarColor(getWindow(), ResourceUtil.getColor(this, AccountConfig.isDarkTheme() ? R.color.com_color_black : R.color.com_color_white));
        StatusBarUtil.setLightStatusBar(getWindow(), !AccountConfig.isDarkTheme());
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, VisitorBindActivity.class));
    }

    public static void startForResult(Fragment from, int requestCode) {
        // The result returns to the given fragment's onActivityResult under requestCode.
        from.startActivityForResult(new Intent(from.requireContext(), VisitorBindActivity.class), requestCode);
    }
}
