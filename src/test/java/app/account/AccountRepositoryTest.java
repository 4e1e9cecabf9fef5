/*
 * Drives AccountRepository against the LocalServer rule. Each test first clears any session, asks
 * for a registration code and signs up with the code the server's backends recorded. It then logs
 * in and checks the stored user and the token header that NetConfiguration adds to requests.
 * Answers arrive on the main looper, so Result.await keeps idling it until a code is set.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorratec.accountcore.data.database.model.UserInfo;
import com.dorratec.net.BaseEntity;
import com.dorratec.net.NetConfiguration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import message.MessageFormatter;
import okhttp3.Request;
import server.LocalServer;

/**
 * The account jobs through AccountRepository against the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRepositoryTest {

    private static final String PHONE = "13800000000";
    /**
     * The mobile stored for the user carries the +86 prefix, so getMobile() is compared with this
     * value.
     */
    private static final String ACCOUNT = "+86" + PHONE;

    @Rule
    public LocalServer local = new LocalServer();

    /**
     * The repository is a shared instance, so state from one test carries into the next unless
     * setUp clears it.
     */
    private final AccountRepository repo = AccountRepository.getInstance();

    /** Waits for one answer, running the main looper the answers are posted to. */
    static class Result<T> extends MessageFormatter<T> {
        T value;
        /**
         * Stays null until an answer arrives; it is 0 on success and otherwise holds the code
         * passed to onError.
         */
        Integer code;

        @Override
        public void onSuccess(T response) {
            value = response;
            code = 0;
        }

        @Override
        public void onError(Throwable t, int code, String msg) {
            this.code = code;
        }

        Result<T> await() throws InterruptedException {
            // Runs at most 500 rounds of 10 ms, about five seconds; if no answer comes, code stays
            // null.
            for (int i = 0; i < 500 && code == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        repo.clearSession();
        Result<BaseEntity> sent = new Result<>();
        repo.sendRegisterCode("86", PHONE, "", "", "", true, sent);
        sent.await();
        Result<BaseEntity> signUp = new Result<>();
        // The registration code is read from what the server recorded for the full +86 account.
        repo.signUp("86", PHONE, "secret123", local.server.backends.codeFor(ACCOUNT), false, signUp);
        assertEquals(0, (int) signUp.await().code);
    }

    private int login(String password) throws InterruptedException {
        Result<UserInfo> result = new Result<>();
        repo.loginWithPassword("86", PHONE, password, result);
        // Returns 0 on success, or the server's error code.
        return result.await().code;
    }

    private String tokenHeader() {
        // Runs a bare request through NetConfiguration's prepare step and reads the token header
        // it adds; the header is null when no token is set, as after logout.
        return NetConfiguration.getInstance().prepare(new Request.Builder().url("http://127.0.0.1/").build()).header("token");
    }

    @Test
    public void loginStoresTheUserAndSendsItsToken() throws Exception {
        assertEquals(0, login("secret123"));
        assertTrue(repo.isLoggedIn());
        assertEquals(ACCOUNT, repo.getCurrentUser().getMobile());
        assertEquals(repo.getCurrentUser().getToken(), tokenHeader());
    }

    @Test
    public void logoutForgetsTheUserAndItsToken() throws Exception {
        login("secret123");
        repo.logout();
        assertFalse(repo.isLoggedIn());
        assertNull(tokenHeader());
    }
}
