/*
 * Drives AccountViewModel against the LocalServer rule through four flows: email registration, a
 * wrong-password login, a third-party bind of an existing account, and a login to an unknown
 * account. Results are read from the view model's LiveData after the main looper is idled. setUp
 * clears the repository session, so each test starts signed out.
 */
package account.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.dorratec.accountcore.R;
import com.dorratec.accountcore.data.GetCodeStatus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountRepository;
import server.LocalServer;

/**
 * The sign-in dialog's flows through its view model, against the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountViewModelTest {

    @Rule
    public LocalServer local = new LocalServer();

    private final AccountViewModel vm = new AccountViewModel();

    @Before
    public void setUp() {
        AccountRepository.getInstance().clearSession();
    }

    /**
     * Polls up to 500 times, 10 ms apart, idling the main looper each time so posted values land;
     * returns null if nothing arrives within about five seconds.
     */
    private static <T> T await(LiveData<T> live) throws InterruptedException {
        for (int i = 0; i < 500 && live.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return live.getValue();
    }

    private void register(String name, String password) throws InterruptedException {
        vm.setPhoneMode(false);
        vm.setCodeStatus(GetCodeStatus.REGISTER);
        vm.sendCode(GetCodeStatus.REGISTER, "86", name, "c", "v", "s");
        assertTrue(await(vm.codeSent));
        // The code is read back from the server's backends as the one that sendCode just generated
        // for that name.
        vm.register(GetCodeStatus.REGISTER, "86", name, local.server.backends.codeFor(name));
        assertTrue(await(vm.verifySuccess));
        vm.submitPassword(true, password);
        assertTrue(await(vm.finishRequested));
    }

    @Test
    public void wrongPasswordShowsTheError() throws Exception {
        register("me@mail.example", "secret123");
        // Logs out after registering, so the login below is a fresh sign-in with the wrong
        // password.
        AccountRepository.getInstance().logout();
        vm.login("86", "me@mail.example", "wrong1234");
        assertEquals(R.string.me_account_or_pass_error, await(vm.errorMessage).getResId());
    }

    @Test
    public void thirdPartyBindRefusesAnExistingAccount() throws Exception {
        register("me@mail.example", "secret123");
        vm.sendCode(GetCodeStatus.THIRD_BIND, "86", "me@mail.example", "c", "v", "s");
        assertEquals(R.string.me_account_existed_to_login, await(vm.accountExists).getResId());
    }

    @Test
    public void unknownAccountOffersToRegister() throws Exception {
        vm.login("86", "nobody@mail.example", "secret123");
        assertEquals(R.string.me_account_not_register, await(vm.unregisteredMessage).getResId());
    }
}
