/*
 * Runs the captcha verifier with a local server rule in place and waits for its success callback,
 * then checks that the challenge and seccode it handed back are non-empty.
 */
package com.dorratec.accountcoreui.widget;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.LocalServer;

/**
 * The captcha takes its challenge from the server's first step and hands back its three values.
 */
@RunWith(RobolectricTestRunner.class)
public class GeetestVerifierTest {

    @Rule
    public LocalServer local = new LocalServer();

    @Test
    public void captchaPassesWithTheServersChallenge() throws Exception {
        // An array lets the anonymous callback store values that the test thread reads afterwards.
        String[] result = new String[3];
        new GeetestVerifier(ApplicationProvider.getApplicationContext()).startVerification(new GeetestVerifier.VerifyCallback() {
            @Override
            public void onVerifySuccess(String challenge, String validate, String seccode) {
                result[0] = challenge;
                result[1] = validate;
                result[2] = seccode;
            }

            @Override
            public void onVerifyFailed(String errorMsg) {
            }
        });
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 s of wall time.
        // Replies come back in real time, while callbacks posted to the main looper run only when
        // it is idled; the loop stops once a challenge is set.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(result[0].isEmpty());
        assertFalse(result[2].isEmpty());
    }
}
