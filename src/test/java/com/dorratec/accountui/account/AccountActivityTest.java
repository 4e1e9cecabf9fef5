/*
 * Drives the account activity's fragments against a local server. Each test fills in a page's
 * bindings, clicks through the navigation and waits for the activity to finish, then checks the
 * signed-in state kept by AccountRepository and, where needed, what the server stored. The
 * repository is a shared singleton, so setUp clears its session before every test. start builds
 * the activity with a page id in the intent extra, while two tests build it without extras to land
 * on the main page. page waits through Screens for a fragment of the given type in the navigation
 * host, and await waits for a condition, so each step acts only once its screen is there.
 */
package com.dorratec.accountui.account;

import static account.Screens.await;
import static account.Screens.getCode;
import static account.Screens.registered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.dorratec.accountcore.data.me.remote.AccountManager;
import com.dorratec.accountcore.thirdlogin.ThirdPlatform;
import com.dorratec.accountui.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import account.Screens;
import app.account.AccountRepository;
import platformauth.PlatformAuth;
import server.LocalServer;

/**
 * The account activity's own screens, started at the page a caller asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    @Rule
    public LocalServer local = new LocalServer();

    /**
     * Set by each test before page() is called; page reads the current activity from it.
     */
    private ActivityController<AccountActivity> controller;

    @Before
    public void setUp() {
        // The repository outlives a single test, so a session left behind by an earlier test would
        // let the sign-in assertions pass without any sign-in.
        AccountRepository.getInstance().clearSession();
    }

    private void start(int page) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AccountActivity.class)
                .putExtra(AccountActivity.EXTRA_ID, page);
        // setup takes the activity through create, start and resume, so its navigation host holds
        // the requested page.
        controller = Robolectric.buildActivity(AccountActivity.class, intent).setup();
    }

    private <T extends Fragment> T page(Class<T> type) throws InterruptedException {
        return Screens.page(controller.get().getSupportFragmentManager(), R.id.nav_host_fragment, type);
    }

    @Test
    public void mainPageOpensLoginWhichSignsInWithPassword() throws Exception {
        // The account is created on the local server before the screens sign in with it.
        registered(local, "me@mail.example", "secret123");
        controller = Robolectric.buildActivity(AccountActivity.class).setup();
        page(AccountMainFragment.class).binding.loginButton.performClick();
        LoginFragment login = page(LoginFragment.class);
        login.binding.agreementCheck.setChecked(true);
        login.binding.nameInput.setName("me@mail.example");
        login.binding.passInput.setPass("secret123");
        login.binding.loginButton.performClick();
        // The activity finishing marks the end of the flow; the sign-in itself is then checked on
        // the repository.
        await(() -> controller.get().isFinishing());
        assertTrue(AccountRepository.getInstance().isLoggedIn());
    }

    @Test
    public void codeLoginSendsACodeAndSignsInWithIt() throws Exception {
        start(AccountActivity.PAGE_QUICK_LOGIN);
        LoginQuickFragment quick = page(LoginQuickFragment.class);
        quick.mBinding.agreementCheck.setChecked(true);
        // A bare national number is typed, while the server's code is looked up under the same
        // number with the +86 prefix, the form in which the request reaches it.
        quick.mBinding.nameInput.setName("13800000000");
        quick.mBinding.tvGetCode.performClick();
        await(() -> local.server.backends.codeFor("+8613800000000") != null);
        // Entering the code is the last step; no further click comes before the wait for the
        // activity to finish.
        quick.mBinding.codeInput.setCode(local.server.backends.codeFor("+8613800000000"));
        await(() -> controller.get().isFinishing());
        assertTrue(AccountRepository.getInstance().isLoggedIn());
    }

    @Test
    public void registerPageGoesOnToPasswordAndSignsIn() throws Exception {
        start(AccountActivity.PAGE_REGISTER);
        RegisterFragment register = page(RegisterFragment.class);
        register.binding.cbShowCode.setChecked(false);
        register.binding.agreementCheck.setChecked(true);
        register.binding.nameInput.setName("new@mail.example");
        // getCode returns the code the local server issued for this address, and it is then typed
        // into the same input.
        register.binding.codeInput.setCode(getCode(local, register.binding.codeInput, "new@mail.example"));
        register.binding.tvNext.performClick();
        SetPassFragment password = page(SetPassFragment.class);
        // subscribed on the set-password page only
        password.binding.subscribeCheck.setChecked(true);
        password.binding.passInput.setPass("secret123");
        password.binding.confirmPassInput.setPass("secret123");
        password.binding.tvNext.performClick();
        await(() -> controller.get().isFinishing());
        assertEquals("new@mail.example", AccountRepository.getInstance().getAccountName());
        // The subscribe choice made on the password page is stored on the server as the string "1"
        // in the account's marketable field.
        assertEquals("1", local.server.backends.accountField("new@mail.example", "marketable"));
    }

    @Test
    public void thirdPartySignInWithoutPhoneOrMailGoesOnToBindOne() throws Exception {
        // Registers this auth data as the platform sign-in's answer; the finally block resets it
        // with null, so later tests do not inherit it.
        PlatformAuth.signIn(ThirdPlatform.WE_CHAT, new AccountManager.AuthData("open-id", "access", "nick", "", "1"));
        try {
            controller = Robolectric.buildActivity(AccountActivity.class).setup();
            // The handler's third-party login method is called directly rather than by clicking a
            // view.
            page(AccountMainFragment.class).binding.mHandler.onThirdLoginClick(ThirdPlatform.WE_CHAT);
            ThirdBindFragment bind = page(ThirdBindFragment.class);
            // The platform sign-in already gives a session, so binding happens while the user is
            // signed in.
            assertTrue(AccountRepository.getInstance().isLoggedIn());
            bind.binding.nameInput.setName("third@mail.example");
            bind.binding.codeInput.setCode(getCode(local, bind.binding.codeInput, "third@mail.example"));
            bind.binding.tvNext.performClick();
            SetPassFragment password = page(SetPassFragment.class);
            password.binding.agreementCheck.setChecked(true);
            password.binding.passInput.setPass("secret123");
            password.binding.confirmPassInput.setPass("secret123");
            password.binding.tvNext.performClick();
            await(() -> controller.get().isFinishing());
            controller.destroy(); // the bound account stays signed in
            assertTrue(AccountRepository.getInstance().isLoggedIn());
            // A fresh password login through the API must return errcode 0, showing that the bound
            // mail and the password were stored on the server.
            assertEquals(0, api.ApiHolder.RequestManager.loginByPassword("third@mail.example", "secret123").execute().body().errcode);
        } finally {
            PlatformAuth.signIn(ThirdPlatform.WE_CHAT, null);
        }
    }
}
