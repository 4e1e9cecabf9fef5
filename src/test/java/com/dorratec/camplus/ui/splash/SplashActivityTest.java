package com.dorratec.camplus.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.dorratec.camplus.MainApplication;
import com.dorratec.camplus.ui.camera.main.CameraActivity;
import com.dorratec.camplus.ui.splash.terms.AgreePrivateFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.data.AppSettings;
import server.LocalServer;

/**
 * Jobs S1/S2: the app starts from its launcher intent and the splash goes on after its 2 s.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public LocalServer local = new LocalServer();

    private SplashActivity launch() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(app instanceof MainApplication);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        SplashActivity activity = (SplashActivity) Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return activity;
    }

    @Test
    public void firstRunGoesToConsent() throws Exception {
        SplashActivity activity = launch();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof AgreePrivateFragment));
    }

    @Test
    public void afterConsentGoesToCamera() throws Exception {
        AppSettings.setPrivateAgreementPlayed(true);
        SplashActivity activity = launch();
        // The cached ad comes from a Room query on a background thread; then the camera opens 100 ms on.
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
    }
}
