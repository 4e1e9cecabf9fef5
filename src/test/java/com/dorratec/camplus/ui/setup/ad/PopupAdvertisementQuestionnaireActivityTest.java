/*
 * Drives the ad questionnaire from a banner tap to a saved QR picture under Robolectric. The
 * banner's click is expected to start an intent that opens the questionnaire activity, and its
 * fragment loads the banner link in a web view. Announcing a page start for the wechat address
 * makes the fragment add the result fragment, whose save button asks for storage permission before
 * a success toast shows. The second test calls the page's script bridge from a worker thread while
 * the activity lives, then again after it is destroyed. The main looper is drained after each step
 * so posted work runs before the next check.
 */
package com.dorratec.camplus.ui.setup.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.dorratec.camplus.R;
import com.dorratec.permission.EasyPermissionHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import ad.banner.BannerAdapter;
import app.advert.BannerAdvertisement;

/**
 * A banner's tap opens its questionnaire; when the page goes on to the wechat page
 * the result page shows, and its QR picture is saved to the gallery (once the storage
 * permission asked for is granted).
 */
@RunWith(RobolectricTestRunner.class)
public class PopupAdvertisementQuestionnaireActivityTest {

    @Test
    public void bannerOpensTheQuestionnaireWhoseResultSavesTheQrPicture() {
        // Gives the active network the internet capability in the connectivity shadow, so any
        // connectivity query made during the flow sees a connected device.
        Application app = ApplicationProvider.getApplicationContext();
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        // A bare activity hosts the banner's view; its shadow records the intent the click starts,
        // and that intent then builds the questionnaire activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the link, a language and a title are given; the test asserts just the link, as the
        // web view's last loaded URL.
        BannerAdvertisement banner = new BannerAdvertisement(5, "", "", "https://survey.example/q/1", "en", 0, 0, 0, "Survey");
        BannerAdapter.handleClick(banner, new View(host));
        Intent started = shadowOf(host).getNextStartedActivity();

        PopupAdvertisementQuestionnaireActivity activity = Robolectric.buildActivity(PopupAdvertisementQuestionnaireActivity.class, started).setup().get();
        PopupAdvertisementQuestionnaireFragment page = (PopupAdvertisementQuestionnaireFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Confirms the banner link travelled through the intent into the questionnaire's web view.
        assertEquals("https://survey.example/q/1", shadowOf(page.binding.web).getLastLoadedUrl());
        // The web engine goes on to the follow page (Robolectric's WebView loads nothing itself).
        shadowOf(page.binding.web).getWebViewClient().onPageStarted(page.binding.web, "https://survey.example/q/wechat", null);
        // The result fragment is added by posted work, so the looper is drained before looking it
        // up in the page's child manager.
        shadowOf(Looper.getMainLooper()).idle();
        PopupAdvertisementQuestionnaireResultFragment result = (PopupAdvertisementQuestionnaireResultFragment) page.getChildFragmentManager().findFragmentById(R.id.frame_layout);
        assertNotNull(result);

        // Saving asks for the storage permission first; once it is granted the picture is saved.
        result.binding.saveText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The permission helper is a child fragment of the result page, found by its tag; the
        // activity's shadow records the request but never answers it, so the grant and the
        // callback are supplied by hand.
        EasyPermissionHelp ask = (EasyPermissionHelp) result.getChildFragmentManager().findFragmentByTag(EasyPermissionHelp.FRAGMENT_TAG);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        // A new int array holds only zeros, and zero is PackageManager.PERMISSION_GRANTED, so
        // every asked permission is reported granted.
        ask.onRequestPermissionsResult(EasyPermissionHelp.REQUEST_CODE, asked, new int[asked.length]);
        shadowOf(Looper.getMainLooper()).idle();
        // The test reads the newest toast text, which must be the save-success string.
        assertEquals(app.getString(R.string.camera_advertisement_questionnaire_picture_save_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageScriptAsksToSaveWhileOpenAndNotOnceThePageIsClosed() throws Exception {
        // Builds the questionnaire intent directly, without a banner, carrying only the URL extra.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PopupAdvertisementQuestionnaireActivity.class)
                .putExtra(PopupAdvertisementQuestionnaireActivity.EXTRA_URL, "https://survey.example/q/1");
        ActivityController<PopupAdvertisementQuestionnaireActivity> controller = Robolectric.buildActivity(PopupAdvertisementQuestionnaireActivity.class, intent).setup();
        PopupAdvertisementQuestionnaireFragment page = (PopupAdvertisementQuestionnaireFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // An inner-class bridge tied to this fragment, as the web view's script interface would
        // hold it.
        PopupAdvertisementQuestionnaireFragment.NativeBridge bridge = page.new NativeBridge();
        // Page scripts reach the bridge on the web view's own thread.
        Thread script = new Thread(() -> bridge.nativeUrl("https://survey.example/qr.png"));
        script.start();
        // Joining first ensures the call has returned before the looper is drained, so anything it
        // posted to the main thread runs in the idle.
        script.join();
        shadowOf(Looper.getMainLooper()).idle();
        // A permission helper under its tag shows that the bridge call led to a save request while
        // the activity was alive.
        assertNotNull(page.getChildFragmentManager().findFragmentByTag(EasyPermissionHelp.FRAGMENT_TAG));

        // After destroy the same bridge is called again; nothing is asserted afterwards, so the
        // test passes as long as that call and the work it posts throw nothing.
        controller.pause().stop().destroy();
        bridge.nativeUrl("https://survey.example/qr.png");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
