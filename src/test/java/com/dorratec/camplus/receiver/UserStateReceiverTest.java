/*
 * Each test reports an unauthorized HTTP error through NetCallback2 while a given activity is in
 * front, then drains the main looper so the receiver's work runs. The test then checks what the
 * receiver left behind. On the splash page that is only a flag. On another page it is a signed-out
 * repository and a ConfirmDialog whose positive button opens AccountNavigationDialog.
 */
package com.dorratec.camplus.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dorratec.accountcore.data.database.model.UserInfo;
import com.dorratec.camplus.ui.account.AccountNavigationDialog;
import com.dorratec.camplus.ui.setup.SetupActivity;
import com.dorratec.camplus.ui.splash.SplashActivity;
import com.dorratec.ui.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountRepository;
import userstate.NetCallback2;

/**
 * An expired session (HTTP 401) reaches the manifest's receiver, which on the splash
 * page only marks the redirect, and on any other page signs out and offers to log in again.
 */
@RunWith(RobolectricTestRunner.class)
public class UserStateReceiverTest {

    @Test
    public void sessionErrorOnSplashMarksTheRedirect() {
        // Building and setting up the splash activity puts it in front, which is the case the
        // receiver singles out.
        Robolectric.buildActivity(SplashActivity.class).setup();
        NetCallback2.notifyHttpError(NetCallback2.CODE_UNAUTHORIZED);
        // Idling runs the broadcast delivery and the receiver's handling, which are queued on the
        // main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UserStateReceiver.splashRedirectPending);
    }

    @Test
    public void sessionErrorElsewhereSignsOutAndOffersLoginAgain() {
        // A saved user gives the repository a session to lose, so the logged-out check afterwards
        // shows the error ended it.
        UserInfo user = new UserInfo();
        user.setId(7);
        user.setToken("user-7");
        AccountRepository.getInstance().saveUser(user);
        FragmentActivity page = Robolectric.buildActivity(SetupActivity.class).setup().get();
        NetCallback2.notifyHttpError(NetCallback2.CODE_UNAUTHORIZED);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AccountRepository.getInstance().isLoggedIn());

        // findFirst().get() throws if no ConfirmDialog was added, so a missing prompt fails the
        // test here.
        ConfirmDialog ask = (ConfirmDialog) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConfirmDialog).findFirst().get();
        // The dialog's view exists only because the looper was idled after the error, which let
        // the fragment transaction run.
        ask.requireView().findViewById(com.dorratec.ui.R.id.positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming must open the sign-in dialog on the same page's fragment manager.
        assertTrue(page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AccountNavigationDialog));
    }
}
