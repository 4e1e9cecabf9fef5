/*
 * Exercises settings pages opened through SetupActivity.start with a page type, against a local
 * server that lists app versions and serves files. The setup gives the installed package version
 * 1.1.25 and builds a plain activity to start things from. open() captures the intent that start()
 * issued and builds the settings activity from it. The update tests cover the store hand-off and
 * the declining of develop releases. A separate test follows a download to the installer intent,
 * and others cover the ICP row and LUT clearing. Dialogs and bindings appear asynchronously, so
 * the tests reach them through awaitValue and find.
 */
package com.dorratec.camplus.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static account.Screens.awaitValue;
import static account.Screens.find;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.dorratec.camplus.R;
import com.dorratec.camplus.ui.dialog.SimpleCommonDialog;
import com.dorratec.camplus.ui.setup.update.DownloadAPKService;
import com.dorratec.camplus.ui.setup.update.UpdateDialog;
import com.dorratec.camplus.ui.web.SimpleWebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import app.storage.CacheViewModel;
import server.LocalServer;

/**
 * The settings page opens the about page, whose update row offers the
 * server's newer release (from the store in this flavor, develop releases declined; a downloaded
 * release goes to the installer), and
 * whose ICP row opens the web page; the cache page clears the LUTs after a confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    @Rule
    public LocalServer local = new LocalServer();

    private final Context context = ApplicationProvider.getApplicationContext();
    private Activity host;

    @Before
    public void setUp() {
        // The about page shows this installed version and compares it with the server's releases,
        // against which 1.2.0 and 1.3.0 are newer.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.1.25";
        shadowOf((Application) context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // A plain activity to start the settings activity and the download service from.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }



    private Fragment open(int page) {
        // start() only issues an intent; the intent is captured and used to build the real
        // activity, whose first fragment is the requested page.
        SetupActivity.start(host, page);
        Intent started = shadowOf(host).getNextStartedActivity();
        SetupActivity activity = Robolectric.buildActivity(SetupActivity.class, started).setup().get();
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** The update row (shown in the other flavors; the camera's start check asks the same way). */
    private UpdateDialog checkUpdate(AppInfoFragment about) throws InterruptedException {
        // The dialog arrives after a server round trip, so the helper waits for the fragment, then
        // for its binding, then drains the looper so the dialog is filled in.
        about.binding.updateCheck.performClick();
        UpdateDialog dialog = awaitValue(() -> find(about.getChildFragmentManager(), UpdateDialog.class));
        awaitValue(() -> dialog.binding);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void aboutPageOffersTheNewerReleaseFromTheStore() throws Exception {
        // A release newer than the installed version.
        local.server.backends.addVersion("Android", "", "zyplaypro", "1.2.0", "release", false, local.server.fileUrl("a.apk"));
        AppInfoFragment about = (AppInfoFragment) open(SetupActivity.TYPE_APP_INFO);
        assertTrue(about.binding.appVersion.getText().toString().contains("1.1.25"));

        // This build's flavor is the app-store channel: the update is taken from the store.
        checkUpdate(about).binding.confirmButton.performClick();
        // The confirm starts the store page from the settings activity.
        Intent store = shadowOf(about.requireActivity()).getNextStartedActivity();
        assertEquals("market://details?id=com.dorratec.stacam", store.getDataString());
    }

    @Test
    public void downloadedReleaseIsHandedToTheInstaller() throws Exception {
        local.serve("a.apk", "apk bytes");
        // start() issues the service intent; the service is then built from that intent and given
        // one start command.
        DownloadAPKService.start(host, local.server.fileUrl("a.apk"));
        Intent download = shadowOf(host).getNextStartedService();
        DownloadAPKService service = Robolectric.buildService(DownloadAPKService.class, download).create().startCommand(0, 1).get();
        // The install intent appears only after the download finishes, so the test waits for it.
        Intent install = awaitValue(() -> shadowOf(service).getNextStartedActivity());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The cache folder apk holds exactly the served bytes; the check reads its first file.
        assertEquals("apk bytes", new String(Files.readAllBytes(new File(context.getCacheDir(), "apk").listFiles()[0].toPath())));
    }

    @Test
    public void developReleasesAreOfferedUntilDeclined() throws Exception {
        local.server.backends.addVersion("Android", "", "zyplaypro", "1.2.0", "release", false, local.server.fileUrl("a.apk"));
        // A develop build newer than the release, so it is offered first.
        local.server.backends.addVersion("Android", "", "zyplaypro", "1.3.0", "dev", false, local.server.fileUrl("b.apk"));
        AppInfoFragment about = (AppInfoFragment) open(SetupActivity.TYPE_APP_INFO);
        UpdateDialog dialog = checkUpdate(about);
        assertTrue(dialog.binding.titleText.getText().toString().contains("1.3.0"));
        dialog.binding.noMoreDevelopCheckBox.setChecked(true);
        // Ticking the box before cancelling declines develop releases.
        dialog.binding.cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Asked again, the server hears that develop releases are no longer wanted.
        awaitValue(() -> find(about.getChildFragmentManager(), UpdateDialog.class) == null ? about : null);
        // With develop releases declined, the newest offer is the release.
        assertTrue(checkUpdate(about).binding.titleText.getText().toString().contains("1.2.0"));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void icpRowShowsInChineseLocale() {
        AppInfoFragment about = (AppInfoFragment) open(SetupActivity.TYPE_APP_INFO);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, about.binding.icp.getVisibility());
    }

    @Test
    public void icpRowOpensItsWebPage() {
        AppInfoFragment about = (AppInfoFragment) open(SetupActivity.TYPE_APP_INFO);
        // The handler starts the web activity; that activity is built from the started intent so
        // the URL its web view loaded can be read.
        about.binding.getInfo().openIcpPage(about.binding.getRoot());
        Intent started = shadowOf(about.requireActivity()).getNextStartedActivity();
        SimpleWebViewActivity page = Robolectric.buildActivity(SimpleWebViewActivity.class, started).setup().get();
        assertEquals("https://beian.miit.gov.cn/", shadowOf(page.mBinding.webView).getLastLoadedUrl());
    }

    @Test
    public void cachePageClearsTheLutsAfterConfirm() throws Exception {
        // A 2048-byte LUT goes in the folder that the cache page clears.
        File lut = new File(CacheViewModel.lutDir, "warm.cube");
        lut.getParentFile().mkdirs();
        Files.write(lut.toPath(), new byte[2048]);
        CacheFragment cache = (CacheFragment) open(SetupActivity.TYPE_CACHE);
        cache.binding.getCacheHandler().onClearLutClick();
        // The confirm dialog and its binding both appear asynchronously, so each is awaited.
        SimpleCommonDialog confirm = awaitValue(() -> find(cache.getChildFragmentManager(), SimpleCommonDialog.class));
        awaitValue(() -> confirm.binding).confirmButton.performClick();
        // Right after the click, the file is gone and the view model reports a LUT size of 0.
        assertFalse(lut.exists());
        assertEquals(0L, (long) cache.viewModel.lutSize.getValue().first);
    }
}
