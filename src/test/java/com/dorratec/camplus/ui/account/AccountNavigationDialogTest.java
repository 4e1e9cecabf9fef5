package com.dorratec.camplus.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorratec.accountcoreui.widget.MeGetCodeView;
import com.dorratec.camplus.R;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import api.ApiHolder;
import app.account.AccountRepository;
import server.LocalServer;

/**
 * The live sign-in dialog, page by page as a user goes through it, against the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountNavigationDialogTest {

    @Rule
    public LocalServer local = new LocalServer();

    private AccountNavigationDialog dialog;

    /** The screens inflate through the app's binding mapper; until it is built they cannot open. */
    static void assumeBindings() {
        try {
            Class.forName("com.dorratec.camplus.DataBinderMapperImpl");
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException(e);
        }
    }

    @Before
    public void openDialog() {
        assumeBindings();
        AccountRepository.getInstance().clearSession();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog = new AccountNavigationDialog();
        dialog.show(activity.getSupportFragmentManager(), "account");
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(Class<T> type) throws InterruptedException {
        Fragment[] current = new Fragment[1];
        await(() -> {
            Fragment host = dialog.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment);
            current[0] = host.getChildFragmentManager().getPrimaryNavigationFragment();
            return type.isInstance(current[0]) && current[0].isResumed();
        });
        return (T) current[0];
    }

    /** An account made on the server as the register screens would. */
    static void registered(LocalServer local, String account, String password) throws Exception {
        ApiHolder.RequestManager.sendRegisterCode(account, "en", "c", "v", "s", "Y", "N").execute();
        String code = local.server.backends.codeFor(account);
        assertEquals(0, ApiHolder.RequestManager.registerWithSmsCode(account, password, code, 0).execute().body().errcode);
    }

    private static void getCode(MeGetCodeView view) {
        ((ViewGroup) view).getChildAt(1).performClick();
    }

    @Test
    public void signInWithPasswordClosesTheDialog() throws Exception {
        registered(local, "me@mail.example", "secret123");
        page(AccountMainFragment.class).binding.tvLogin.performClick();
        AccountLoginFragment login = page(AccountLoginFragment.class);
        login.binding.agreeCheck.setChecked(true);
        login.binding.accountInput.setName("me@mail.example");
        login.binding.passwordInput.setPass("secret123");
        login.binding.loginText.performClick();
        await(() -> !dialog.isAdded());
        assertTrue(AccountRepository.getInstance().isLoggedIn());
        assertEquals("me@mail.example", AccountRepository.getInstance().getAccountName());
    }

    @Test
    public void registerWithCodeThenPasswordSignsIn() throws Exception {
        page(AccountMainFragment.class).binding.tvRegister.performClick();
        AccountRegisterFragment register = page(AccountRegisterFragment.class);
        register.binding.agreeCheckBox.setChecked(true);
        register.binding.nameView.setName("new@mail.example");
        getCode(register.binding.getCodeView);
        await(() -> local.server.backends.codeFor("new@mail.example") != null);
        register.binding.getCodeView.setCode(local.server.backends.codeFor("new@mail.example"));
        register.binding.nextText.performClick();
        AccountSetPasswordFragment password = page(AccountSetPasswordFragment.class);
        password.binding.agreeCheckBox.setChecked(true);
        password.binding.firstPassView.setPass("secret123");
        password.binding.secondPassView.setPass("secret123");
        password.binding.registerText.performClick();
        await(() -> AccountRepository.getInstance().isLoggedIn());
        assertEquals("new@mail.example", AccountRepository.getInstance().getAccountName());
    }

    @Test
    public void forgottenPasswordIsResetAndTheOldOneRefused() throws Exception {
        registered(local, "me@mail.example", "secret123");
        page(AccountMainFragment.class).binding.tvLogin.performClick();
        page(AccountLoginFragment.class).binding.forgetPassText.performClick();
        AccountForgetPasswordFragment forget = page(AccountForgetPasswordFragment.class);
        forget.binding.accountInput.setName("me@mail.example");
        getCode(forget.binding.codeInput);
        await(() -> local.server.backends.codeFor("me@mail.example") != null);
        forget.binding.codeInput.setCode(local.server.backends.codeFor("me@mail.example"));
        forget.binding.nextView.performClick();
        AccountResetPasswordFragment reset = page(AccountResetPasswordFragment.class);
        reset.binding.passFirst.setPass("newpass123");
        reset.binding.passSecond.setPass("newpass123");
        reset.binding.tvConfirm.performClick();
        await(() -> !dialog.isAdded());
        assertTrue(AccountRepository.getInstance().isLoggedIn());
        assertEquals(0, ApiHolder.RequestManager.loginByPassword("me@mail.example", "newpass123").execute().body().errcode);
        assertFalse(ApiHolder.RequestManager.loginByPassword("me@mail.example", "secret123").execute().body().errcode == 0);
    }
}
