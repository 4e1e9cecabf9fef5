package com.dorratec.camplus.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.dorratec.camplus.ui.setup.update.UpdateDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LocalServer;

/**
 * Jobs S10-S12: the settings page opens the about page, whose update row offers the server's
 * newer release.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    @Rule
    public LocalServer local = new LocalServer();

    @Test
    public void aboutPageOffersTheNewerRelease() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.1.25";
        shadowOf((Application) context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        local.server.backends.addVersion("Android", "", "zyplaypro", "1.2.0", "release", false, local.server.fileUrl("a.apk"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SetupActivity.start(host, SetupActivity.TYPE_APP_INFO);
        Intent started = shadowOf(host).getNextStartedActivity();
        SetupActivity activity = Robolectric.buildActivity(SetupActivity.class, started).setup().get();
        AppInfoFragment about = (AppInfoFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(about.binding.appVersion.getText().toString().contains("1.1.25"));

        about.binding.updateCheck.performClick();
        UpdateDialog dialog = null;
        for (int i = 0; i < 500 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            for (Fragment f : about.getChildFragmentManager().getFragments()) {
                if (f instanceof UpdateDialog) dialog = (UpdateDialog) f;
            }
        }
        assertTrue(dialog != null);
    }
}
