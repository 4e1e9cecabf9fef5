/*
 * Drives the splash flow from launch to the next screen. launch finds the launcher activity
 * through the package manager, builds it and advances the clock 2.1 s, past the splash wait. On
 * first run the consent opens the agreement activity twice, and agreeOnPage reads each document to
 * its end, agrees and hands the result back to the splash. Other tests preset the consent flag in
 * AppSettings to reach the changed-terms dialogs, the move to the camera, or a splash ad that the
 * local server serves and Room caches. Background work is met by loops that sleep and drain the
 * main looper, each bounded at 500 rounds.
 */
package com.dorratec.camplus.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.dorratec.accountcoreui.SimpleWebViewActivity;
import com.dorratec.camplus.R;
import com.dorratec.camplus.data.database.DatabaseHelper;
import com.dorratec.camplus.data.database.model.SplashAd;

import com.dorratec.camplus.MainApplication;
import com.dorratec.camplus.ui.camera.main.CameraActivity;
import com.dorratec.camplus.ui.splash.dialog.AgreePrivateDialog;
import com.dorratec.camplus.ui.splash.terms.AgreePrivateFragment;
import com.dorratec.camplus.ui.splash.terms.AgreementActivity;
import com.dorratec.camplus.ui.splash.terms.ServiceTermsChangedDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.data.AppSettings;
import com.dorratec.terms.TermsManager;
import app.data.repository.ConfigManager;
import app.splash.SplashViewModel;
import server.LocalServer;

/**
 * The app starts from its launcher intent and the splash goes on after its 2 s;
 * first-run consent reads each document to its end; changed terms are asked again;
 * a cached splash ad shows with its countdown and its tap opens the ad's page.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Each test gets a local server for the terms pages, the ad image, the ad list and the click
     * reports.
     */
    @Rule
    public LocalServer local = new LocalServer();

    private SplashActivity launch() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(app instanceof MainApplication);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Resolving the launcher intent instead of naming the class checks the manifest: the cast
        // to SplashActivity fails unless the launcher is the splash.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        SplashActivity activity = (SplashActivity) Robolectric.buildActivity(type, intent).setup().get();
        // Advances the main looper's clock 2100 ms, just past the 2 s splash wait, so the work
        // scheduled for that point has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return activity;
    }

    @Test
    public void firstRunGoesToConsent() throws Exception {
        SplashActivity activity = launch();
        AgreePrivateFragment consent = (AgreePrivateFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The consent text and the sign-in screens' agreement text link both documents.
        assertEquals(2, links(consent.binding.termsIntroduceText.getText()));
        // buildAgreementText is expected to carry the same two links.
        assertEquals(2, links(activity.buildAgreementText(activity)));
    }

    private static int links(CharSequence text) {
        // The cast also requires styled text, since plain text would throw ClassCastException.
        return ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class).length;
    }

    /** The agreement page the consent opened: read to the end, agreed, its result handed back. */
    private static String agreeOnPage(SplashActivity splash) {
        // Each call takes the next started intent, so two calls in a row read the two agreement
        // pages in the order they were opened.
        Intent opened = shadowOf(splash).getNextStartedActivity();
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, opened).setup().get();
        // Agree stays off until the reader reaches the end.
        assertFalse(page.binding.agreeText.isEnabled());
        // The reader scrolls to the end (Robolectric's WebView lays out no page itself).
        page.binding.webView.onScrollChanged(0, 100, 0, 0);
        assertTrue(page.binding.agreeText.isEnabled());
        page.binding.agreeText.performClick();
        assertTrue(page.isFinishing());
        // The built page was not started by the splash, so its result code is delivered to the
        // splash by hand; the looper drain then lets the splash act on it and open the next page.
        shadowOf(splash).receiveResult(opened, shadowOf(page).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // The loaded URL tells which document this page showed.
        return shadowOf(page.binding.webView).getLastLoadedUrl();
    }

    @Test
    public void firstRunConsentReadsBothDocumentsThenGoesOn() throws Exception {
        SplashActivity activity = launch();
        AgreePrivateFragment consent = (AgreePrivateFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Agree turns on once the consent is read to its end (in landscape it scrolls).
        consent.binding.contentScroll.scrollTo(0, Integer.MAX_VALUE);
        assertTrue(consent.binding.agreeText.isEnabled());
        // its word reads on its ground (4.5:1)
        double ground = Color.luminance(((GradientDrawable) consent.binding.agreeText.getBackground()).getColor().getDefaultColor()) + 0.05;
        assertTrue((Color.luminance(consent.binding.agreeText.getCurrentTextColor()) + 0.05) / ground >= 4.5);
        consent.binding.agreeText.performClick();
        // The user agreement must open first and the privacy policy second.
        assertEquals(TermsManager.getUserAgreementUrl(), agreeOnPage(activity));
        assertEquals(TermsManager.getPrivacyPolicyUrl(), agreeOnPage(activity));
        assertTrue(AppSettings.isUserAgreementPlayed() && AppSettings.isPrivacyPolicyPlayed() && AppSettings.isPrivateAgreementPlayed());
        // Agreeing must also leave the config manager active and supported.
        assertTrue(ConfigManager.getInstance().isActive() && ConfigManager.getInstance().isSupported());
        // With no ad shown the camera opens 100 ms on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(CameraActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreeDialogRecordsBothConsentsThenGoesOn() throws Exception {
        SplashActivity activity = launch();
        // The dialog is shown over the launched splash, whose shadow then records the agreement
        // pages the dialog starts.
        AgreePrivateDialog dialog = AgreePrivateDialog.newInstance();
        boolean[] wentOn = {false};
        // The listener is the only sign that the dialog went on, so it sets a flag that is checked
        // at the end.
        dialog.setOnAgreeListener(view -> wentOn[0] = true);
        dialog.show(activity.getSupportFragmentManager(), "agree");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.binding.tvAgree.performClick();
        assertEquals(TermsManager.getUserAgreementUrl(), agreeOnPage(activity));
        assertEquals(TermsManager.getPrivacyPolicyUrl(), agreeOnPage(activity));
        assertTrue(AppSettings.isUserAgreementPlayed() && AppSettings.isPrivacyPolicyPlayed() && wentOn[0]);
    }

    /** In landscape: Not now leaves without agreeing; Agree goes on as in portrait. */
    @Test
    @Config(qualifiers = "w780dp-h360dp-land")
    public void landscapeConsentAgreesOnlyOnAgree() throws Exception {
        SplashActivity activity = launch();
        AgreePrivateFragment consent = (AgreePrivateFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Rejecting must finish the splash without recording an agree click.
        consent.binding.rejectText.performClick();
        assertTrue(activity.isFinishing() && !consent.clickedAgreeEnter);
        // Reruns the portrait test, which launches a new splash under the same landscape
        // qualifiers; the reject above left no agreement recorded.
        firstRunConsentReadsBothDocumentsThenGoesOn();
    }

    @Test
    public void changedTermsAreAskedAgainAndRejectingThemLeaves() throws Exception {
        // With the first-run consent already recorded, the consent pages are skipped and the terms
        // check is reached.
        AppSettings.setPrivateAgreementPlayed(true);
        for (String kind : new String[]{"privacyPolicy", "userAgreement"}) {
            for (String lang : new String[]{"en", "zh_cn", "zh_tw"}) {
                // Serves changed content for both documents in each of the three languages.
                local.serve("app/" + kind + "/" + lang + ".html", "<p>changed</p>");
            }
        }
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashViewModel model = new ViewModelProvider(activity).get(SplashViewModel.class);
        // The md5 check finishes off the main thread, so waiting for it first means the 2100 ms
        // advance finds its result ready.
        for (int i = 0; i < 500 && !model.isMd5Ready(); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        SplashFragment splash = (SplashFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The change notice is the splash fragment's first child.
        ServiceTermsChangedDialog notify = (ServiceTermsChangedDialog) splash.getChildFragmentManager().getFragments().get(0);
        // Cancel on the notice opens a second dialog as its own child, and that dialog's agree
        // button confirms leaving, which finishes the splash.
        notify.binding.tvCancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ServiceTermsChangedDialog confirm = (ServiceTermsChangedDialog) notify.getChildFragmentManager().getFragments().get(0);
        confirm.binding.tvAgree.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterConsentGoesToCamera() throws Exception {
        AppSettings.setPrivateAgreementPlayed(true);
        SplashActivity activity = launch();
        // The cached ad comes from a Room query on a background thread; then the camera opens 100 ms on.
        Intent next = null;
        // Polls up to 500 times, each time sleeping 10 ms and advancing the looper 10 ms, until
        // the splash has started an activity.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cachedSplashAdCountsDownAndOpensItsPage() throws Exception {
        AppSettings.setPrivateAgreementPlayed(true);
        Application app = ApplicationProvider.getApplicationContext();
        // Gives the active network the internet capability, so the splash sees a connected device
        // when it asks for its ad.
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        // The image's bytes are just short text; only the fact that it is served matters here.
        local.serve("ads/splash.png", "png");
        Map<String, Object> ad = new HashMap<>();
        ad.put("id", 3);
        ad.put("image", local.server.fileUrl("ads/splash.png"));
        ad.put("url", "https://promo.example/a");
        ad.put("showType", 3);
        ad.put("period", 3);
        // The window brackets the test's date, so the ad is current.
        ad.put("startAt", "2000-01-01");
        ad.put("endAt", "2999-01-01");
        // Sets the splash ad list the local server returns, holding just this one ad.
        local.server.backends.setAds("splash_ad", Collections.singletonList(ad));

        // The splash asks for its ad at once; it is cached (row and image) for the check at 2 s.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LiveData<SplashAd> cached = DatabaseHelper.getInstance().getDataBase().splashAdDao().loadSplashAd(3);
        // Room's LiveData runs its query only while it has an active observer, so an empty
        // observer is attached before polling for the cached row.
        cached.observeForever(value -> { });
        for (int i = 0; i < 500 && cached.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Past the 2 s point the splash checks its cache and shows the ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        SplashViewModel model = new ViewModelProvider(activity).get(SplashViewModel.class);
        for (int i = 0; i < 500 && model.splashAd.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The countdown starts at 3, shown after the skip word and a space.
        assertEquals(app.getString(R.string.guide_skip) + " 3", model.adSkipText.getValue());

        SplashFragment splash = (SplashFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Calls the click proxy the layout binds, as a tap on the ad would.
        splash.binding.getClickProxy().onSplashAdClick(splash.binding.getRoot());
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://promo.example/a", page.getStringExtra(SimpleWebViewActivity.URL_EXTRA));
        // The click report goes out in the background, so the server's records are polled until
        // one arrives; its id must be the ad's 3.
        for (int i = 0; i < 500 && local.server.records("splash/report").isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals("3", local.server.records("splash/report").get(0).get("id"));
    }
}
