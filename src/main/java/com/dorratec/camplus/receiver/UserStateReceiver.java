/*
 * Reports login and user state to the analytics hub as account callbacks arrive from NetCallback2,
 * and handles an account error by clearing the local session and telling the user. Every override
 * calls super before doing its own work. onError clears the session first and then picks where to
 * show the error from the activity on top of the activity stack. On the splash screen it only sets
 * a static flag. Anywhere else it shows a confirm dialog whose positive button opens the account
 * navigation dialog.
 */
package com.dorratec.camplus.receiver;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.account.AccountNavigationDialog;
import com.dorratec.camplus.ui.splash.SplashActivity;
import com.dorratec.net.Punish;
import com.dorratec.ui.ConfirmDialog;

import analytics.AnalyticsHub;

import app.account.AccountRepository;

import account.AccountManager2;

import userstate.NetCallback2;

import activities.ActivityStack;

public class UserStateReceiver extends NetCallback2 {

    /**
     * Set to true by showAccountError when the error arrives while SplashActivity is on top;
     * nothing in this class resets it to false.
     */
    public static boolean splashRedirectPending = false;

    @Override
    public void onError(int code) {
        super.onError(code);

        // The session is cleared before any prompt, and it is cleared even when no activity is on
        // top and nothing is shown.
        clearUserSession();
        showAccountError();
    }

    @Override
    public void onPunished(int code, String msg, Punish punish) {
        super.onPunished(code, msg, punish);
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();

        // A login is reported with the current user id and state 1, while onLogout reports id 0
        // with state 0.
        AnalyticsHub.Companion.getInstance().reportLoginState(AccountRepository.getInstance().getUserId(), 1);
    }

    @Override
    public void onLogout() {
        super.onLogout();

        AnalyticsHub.Companion.getInstance().reportLoginState(0, 0);
    }

    @Override
    public void onUserChanged() {
        super.onUserChanged();

        AnalyticsHub.Companion.getInstance().reportUserState(AccountRepository.getInstance().getUserId(), 1);
    }

    public final void clearUserSession() {
        AccountRepository.getInstance().logout();

        AccountManager2.getInstance().setUserInfo(null);

        // The id is read after logout, so this reports whatever id the repository holds once
        // logged out.
        AnalyticsHub.Companion.getInstance().reportUserState(AccountRepository.getInstance().getUserId(), 1);
    }

    public final void showAccountError() {
        // With no activity on top the error passes without any prompt, and the cleared session is
        // the only effect.
        FragmentActivity activity = ActivityStack.getInstance().getTopActivity();
        if (null == activity) {
            return;
        }

        // On the splash page only remember that the error happened
        if (activity instanceof SplashActivity) {
            splashRedirectPending = true;
            return;
        }

        // Otherwise show a confirm dialog that can open the AccountDialog
        new ConfirmDialog.ConfirmDialogBuilder(activity)
                .setTitleRes(R.string.user_error_account)
                .setMessageRes(R.string.user_error_tip)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setShowCancel(true)
                .setOnCancelListener(UserStateReceiver::onDialogDismiss)
                .setPositiveButton(R.string.user_account_login_again, fragment -> showAccountDialog(activity, fragment))
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Used as the cancel listener, so cancelling only closes the dialog.
     */
    public static void onDialogDismiss(DialogFragment fragment) {

    }

    public static void showAccountDialog(FragmentActivity activity, DialogFragment fragment) {
        new AccountNavigationDialog().showDialog(activity.getSupportFragmentManager());
    }
}
