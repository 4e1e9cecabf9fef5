package com.dorratec.camplus.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorratec.camplus.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import userstate.NetCallback2;

/**
 * Job S7: an expired session (HTTP 401) reaches the manifest's receiver, which on the splash
 * page only marks the redirect.
 */
@RunWith(RobolectricTestRunner.class)
public class UserStateReceiverTest {

    @Test
    public void sessionErrorOnSplashMarksTheRedirect() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        NetCallback2.notifyHttpError(NetCallback2.CODE_UNAUTHORIZED);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UserStateReceiver.splashRedirectPending);
    }
}
