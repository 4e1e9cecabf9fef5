/*
 * Each test opens AccountNavigationDialog on a bare FragmentActivity with no session, then walks
 * its pages in the dialog's child navigation host. It fills fields, taps the same controls a user
 * would, and reads codes back from the local server. Outcomes are checked in AccountRepository, in
 * server state and through direct API calls, plus a contrast and a landscape-scrolling check on
 * the views. The loginUntilItsDialog helper runs the shared sign-in steps and returns the
 * ConfirmDialog the login page shows in reply.
 */
package com.dorratec.camplus.ui.account;

import static account.Screens.await;
import static account.Screens.getCode;
import static account.Screens.idle;
import static account.Screens.registered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorratec.accountcoreui.country.CountryChooseActivity;
import com.dorratec.accountcoreui.country.CountryInfo;
import com.dorratec.camplus.R;
import com.dorratec.ui.ConfirmDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import account.Screens;
import api.ApiHolder;
import app.account.AccountRepository;
import server.LocalServer;

/**
 * The live sign-in dialog, page by page as a user goes through it, against the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountNavigationDialogTest {

    /**
     * Answers the dialog's requests; backends holds registered accounts, issued codes and settings
     * such as singleSession.
     */
    @Rule
    public LocalServer local = new LocalServer();

    private FragmentActivity activity;
    private AccountNavigationDialog dialog;

    /**
     * Idling after show runs the dialog's transaction, so its first page exists before any test
     * looks it up.
     */
    @Before
    public void openDialog() {
        AccountRepository.getInstance().clearSession();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog = new AccountNavigationDialog();
        dialog.show(activity.getSupportFragmentManager(), "account");
        idle();
    }

    /**
     * Pages live in the dialog's child fragment manager under the nav host; Screens.page waits for
     * one of the given type.
     */
    private <T extends Fragment> T page(Class<T> type) throws InterruptedException {
        return Screens.page(dialog.getChildFragmentManager(), R.id.nav_host_fragment, type);
    }

    @Test
    public void signInWithPasswordClosesTheDialog() throws Exception {
        registered(local, "me@mail.example", "secret123");
        page(AccountMainFragment.class).binding.tvLogin.performClick();
        AccountLoginFragment login = page(AccountLoginFragment.class);
        // The terms box is ticked before submitting, as in every flow here that has one.
        login.binding.agreeCheck.setChecked(true);
        login.binding.accountInput.setName("me@mail.example");
        login.binding.passwordInput.setPass("secret123");
        login.binding.loginText.performClick();
        // The dialog is removed when sign-in succeeds, so polling isAdded waits for the whole
        // flow.
        await(() -> !dialog.isAdded());
        assertTrue(AccountRepository.getInstance().isLoggedIn());
        assertEquals("me@mail.example", AccountRepository.getInstance().getAccountName());
    }

    @Test
    public void signInOverAnotherSessionEndsItWhenConfirmed() throws Exception {
        registered(local, "me@mail.example", "secret123");
        // With singleSession on, a second sign-in to the same account first needs the user to end
        // the other session.
        local.server.backends.singleSession = true;
        // This API login creates the other session whose token is checked afterwards.
        String other = ApiHolder.RequestManager.loginByPassword("me@mail.example", "secret123").execute().body().getToken();
        loginUntilItsDialog("secret123").requireView().findViewById(com.dorratec.ui.R.id.positive).performClick();
        await(() -> !dialog.isAdded());
        assertTrue(AccountRepository.getInstance().isLoggedIn());
        // The first session's token now gets HTTP 401, so confirming ended it.
        assertEquals(401, ApiHolder.RequestManager.getUserInfo(1, other).execute().code());
    }

    @Test
    public void wrongPasswordErrorReadsOnTheDarkDialog() throws Exception {
        registered(local, "me@mail.example", "secret123");
        View root = loginUntilItsDialog("wrong1234").requireView();
        // Relative luminance plus 0.05 for the dialog's background fill, the form used by the
        // usual contrast ratio.
        double ground = Color.luminance(((GradientDrawable) root.getBackground()).getColor().getDefaultColor()) + 0.05;
        for (int id : new int[]{com.dorratec.ui.R.id.tv_message, com.dorratec.ui.R.id.positive}) {
            TextView text = root.findViewById(id);
            double ink = Color.luminance(text.getCurrentTextColor()) + 0.05;
            // The lighter value over the darker gives the contrast ratio, from 1 up to 21 for
            // white on black (1.05 / 0.05); 4.5 is the common minimum for body text.
            assertTrue(text.getText() + " reads", Math.max(ink, ground) / Math.min(ink, ground) >= 4.5);
        }
    }

    @Test
    @Config(qualifiers = "w780dp-h360dp-land")
    public void registerWithCodeThenPasswordSignsIn() throws Exception {
        page(AccountMainFragment.class).binding.tvRegister.performClick();
        AccountRegisterFragment register = page(AccountRegisterFragment.class);
        register.binding.agreeCheckBox.setChecked(true);
        register.binding.nameView.setName("new@mail.example");
        register.binding.getCodeView.setCode(getCode(local, register.binding.getCodeView, "new@mail.example"));
        register.binding.nextText.performClick();
        AccountSetPasswordFragment password = page(AccountSetPasswordFragment.class);
        // in landscape the page scrolls down to its end, the Login link below Register
        TextView end = password.binding.loginTitle;
        // With immediate set to true the enclosing scroll view jumps without animation, so the
        // visible rect can be measured at once.
        end.requestRectangleOnScreen(new Rect(0, 0, end.getWidth(), end.getHeight()), true);
        Rect shown = new Rect();
        assertTrue(end.getGlobalVisibleRect(shown));
        // A visible height equal to the full height means the link is not clipped at the screen's
        // edge.
        assertEquals(end.getHeight(), shown.height());
        password.binding.agreeCheckBox.setChecked(true);
        password.binding.firstPassView.setPass("secret123");
        password.binding.secondPassView.setPass("secret123");
        password.binding.registerText.performClick();
        await(() -> AccountRepository.getInstance().isLoggedIn());
        assertEquals("new@mail.example", AccountRepository.getInstance().getAccountName());
        // the terms box is no marketing opt-in
        assertEquals("0", local.server.backends.accountField("new@mail.example", "marketable"));
    }

    @Test
    public void forgottenPasswordIsResetAndTheOldOneRefused() throws Exception {
        registered(local, "me@mail.example", "secret123");
        page(AccountMainFragment.class).binding.tvLogin.performClick();
        page(AccountLoginFragment.class).binding.forgetPassText.performClick();
        AccountForgetPasswordFragment forget = page(AccountForgetPasswordFragment.class);
        forget.binding.accountInput.setName("me@mail.example");
        forget.binding.codeInput.setCode(getCode(local, forget.binding.codeInput, "me@mail.example"));
        // The reset page only appears once the code for the mail is accepted.
        forget.binding.nextView.performClick();
        AccountResetPasswordFragment reset = page(AccountResetPasswordFragment.class);
        reset.binding.passFirst.setPass("newpass123");
        reset.binding.passSecond.setPass("newpass123");
        reset.binding.tvConfirm.performClick();
        await(() -> !dialog.isAdded());
        assertTrue(AccountRepository.getInstance().isLoggedIn());
        assertEquals(0, ApiHolder.RequestManager.loginByPassword("me@mail.example", "newpass123").execute().body().errcode);
        // The old password must fail, which shows the reset replaced it on the server.
        assertFalse(ApiHolder.RequestManager.loginByPassword("me@mail.example", "secret123").execute().body().errcode == 0);
    }

    @Test
    public void chosenCountryCodeIsShownOnTheLoginPage() throws Exception {
        page(AccountMainFragment.class).binding.tvLogin.performClick();
        AccountLoginFragment login = page(AccountLoginFragment.class);
        ((ViewGroup) login.binding.accountInput).getChildAt(0).performClick();
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CountryChooseActivity.class.getName(), chooser.getComponent().getClassName());
        // Result code 200 and a CountryInfo extra under the key CountryInfo make up the reply the
        // login page is expected to read.
        shadowOf(activity).receiveResult(chooser, 200,
                new Intent().putExtra("CountryInfo", new CountryInfo(CountryInfo.TYPE_COUNTRY, "United Kingdom", "44", "U")));
        idle();
        assertEquals("44", login.binding.accountInput.getCountryCode());
    }

    /** Signs in as me@mail.example from the first page and returns the dialog that answers. */
    private Fragment loginUntilItsDialog(String password) throws Exception {
        page(AccountMainFragment.class).binding.tvLogin.performClick();
        AccountLoginFragment login = page(AccountLoginFragment.class);
        login.binding.agreeCheck.setChecked(true);
        login.binding.accountInput.setName("me@mail.example");
        login.binding.passwordInput.setPass(password);
        login.binding.loginText.performClick();
        Fragment[] shown = new Fragment[1];
        // The dialog is looked up by its class name used as tag in the login page's child manager.
        // Waiting for its view lets callers call requireView safely.
        await(() -> (shown[0] = login.getChildFragmentManager().findFragmentByTag(ConfirmDialog.class.getName())) != null
                && shown[0].getView() != null);
        return shown[0];
    }
}
