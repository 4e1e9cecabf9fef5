/*
 * Starts the web page activity with a remote page, a local asset fallback and a 3000 ms timeout,
 * then advances the main looper by that timeout and checks that the web view was switched to the
 * fallback.
 */
package com.dorratec.accountcoreui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * A terms page that does not finish loading in time falls back to its default page.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleWebViewActivityTest {

    @Test
    public void slowPageFallsBackToTheDefaultOne() {
        Application app = ApplicationProvider.getApplicationContext();
        SimpleWebViewActivity.startWithTimeout(app, "Terms", "https://terms.example/terms.html", "file:///android_asset/terms.html", 3000);
        // startWithTimeout only records the intent on the shadow application; the activity is
        // built from that intent so it receives the extras.
        SimpleWebViewActivity page = Robolectric.buildActivity(SimpleWebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.web);
        assertEquals("https://terms.example/terms.html", shadowOf(web).getLastLoadedUrl());
        // Idling exactly the timeout runs tasks due at 3000 ms of simulated time, so a fallback
        // posted with that delay has run by the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("file:///android_asset/terms.html", shadowOf(web).getLastLoadedUrl());
    }
}
