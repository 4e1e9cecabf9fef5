package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.LocalServer;
import server.Backends;

/**
 * The account calls against the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRequestsTest {

    @Rule
    public LocalServer local = new LocalServer();

    @Test
    public void registeredAccountSignsInWithItsPasswordOnly() throws Exception {
        ApiHolder.RequestManager.sendRegisterCode("a@b.example", "en", "", "", "", "N", "0").execute();
        String code = local.server.backends.codeFor("a@b.example");
        assertEquals(Backends.WRONG_CODE, ApiHolder.RequestManager
                .registerWithSmsCode("a@b.example", "secret123", code + "1", 0).execute().body().errcode);
        assertEquals(0, ApiHolder.RequestManager.registerWithSmsCode("a@b.example", "secret123", code, 0).execute().body().errcode);
        assertEquals(Backends.WRONG_PASSWORD, ApiHolder.RequestManager.loginByPassword("a@b.example", "wrong").execute().body().errcode);
        assertFalse(ApiHolder.RequestManager.loginByPassword("a@b.example", "secret123").execute().body().getToken().isEmpty());
    }

    @Test
    public void unknownTokenIsAnExpiredSession() throws Exception {
        assertEquals(401, ApiHolder.RequestManager.getUserInfo(1, "unknown").execute().code());
    }
}
