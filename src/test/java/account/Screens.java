package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorratec.accountcoreui.widget.MeGetCodeView;

import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import api.ApiHolder;
import server.LocalServer;

/**
 * Going through the account screens in tests: the page a nav host shows, waiting for the
 * stand-in's answers, accounts made on the server.
 */
public final class Screens {

    private Screens() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The value, once it is there (the main looper idled while waiting). */
    public static <T> T awaitValue(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("not reached");
    }

    /** The fragment of that type the manager holds, or null. */
    public static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The resumed page of the nav host with that id, once it is of that type. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(FragmentManager fm, int hostId, Class<T> type) throws InterruptedException {
        Fragment[] current = new Fragment[1];
        await(() -> {
            Fragment host = fm.findFragmentById(hostId);
            current[0] = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
            return type.isInstance(current[0]) && current[0].isResumed();
        });
        return (T) current[0];
    }

    /** An account made on the server as the register screens would. */
    public static void registered(LocalServer local, String account, String password) throws Exception {
        ApiHolder.RequestManager.sendRegisterCode(account, "en", "c", "v", "s", "Y", "N").execute();
        String code = local.server.backends.codeFor(account);
        assertEquals(0, ApiHolder.RequestManager.registerWithSmsCode(account, password, code, 0).execute().body().errcode);
    }

    /** Taps "get code": the captcha passes and a new code goes to the account. */
    public static String getCode(LocalServer local, MeGetCodeView view, String account) throws InterruptedException {
        String before = local.server.backends.codeFor(account);
        ((ViewGroup) view).getChildAt(1).performClick();
        await(() -> !Objects.equals(before, local.server.backends.codeFor(account)));
        return local.server.backends.codeFor(account);
    }
}
