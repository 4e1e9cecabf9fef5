/*
 * Registers a NetCallback2 as a broadcast receiver and checks which tracked events reach it. Only
 * events tracked after Analytics.register names the receiver's package and class arrive, as
 * onLoginSuccess and onLogout calls in tracking order.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import userstate.NetCallback2;

/**
 * Login and logout events reach the session receiver that register named.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void loginAndLogoutReachTheRegisteredReceiver() {
        StringBuilder calls = new StringBuilder();
        NetCallback2 receiver = new NetCallback2() {
            @Override
            public void onLoginSuccess() {
                calls.append("login ");
            }

            @Override
            public void onLogout() {
                calls.append("logout ");
            }
        };
        Context app = RuntimeEnvironment.getApplication();
        app.registerReceiver(receiver, new IntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        // This login is tracked before register, so it adds nothing to calls; the expected string
        // holds one login only.
        Analytics.track(Analytics.EVENT_LOGIN);
        Analytics.register(app.getPackageName(), receiver.getClass().getName());
        // The expected string shows that this event calls neither method.
        Analytics.track(30);
        Analytics.track(Analytics.EVENT_LOGIN);
        Analytics.track(Analytics.EVENT_LOGOUT);
        // The broadcasts are delivered on the main looper, so it is run until idle before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("login logout ", calls.toString());
    }
}
