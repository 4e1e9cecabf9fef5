/*
 * Signs a user without Prime in against the local server, then asks PrimeChecker for access from a
 * bare activity. The answer is no and a PrimeActivateDialog appears, and confirming it starts a
 * VIEW intent whose data is the deep link followed by the user's id. The package manager is first
 * given an activity that accepts that link.
 */
package com.dorratec.camplus.ui.member;

import static account.Screens.await;
import static account.Screens.registered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.dorratec.android.CameraView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import account.Screens;
import app.camera.binding.CameraViewModel;
import factory.ViewModelFactory;
import app.account.AccountRepository;
import message.MessageFormatter;
import prime.PrimeChecker;
import server.LocalServer;

/**
 * A signed-in user without Prime asks for a Prime function: the activation dialog hands over to
 * the member app with the user's id.
 */
@RunWith(RobolectricTestRunner.class)
public class PrimeActivateDialogTest {

    @Rule
    public LocalServer local = new LocalServer();

    @Test
    public void unpaidUserIsSentToActivatePrime() throws Exception {
        AccountRepository repo = AccountRepository.getInstance();
        repo.clearSession();
        registered(local, "me@mail.example", "secret123");
        // The callbacks are left empty; the login is awaited through isLoggedIn.
        repo.loginWithPassword("", "me@mail.example", "secret123", new MessageFormatter<com.dorratec.accountcore.data.database.model.UserInfo>() {
            @Override
            public void onSuccess(com.dorratec.accountcore.data.database.model.UserInfo response) {
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
            }
        });
        await(repo::isLoggedIn);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // An activity that accepts VIEW intents with the deep link's scheme in the default
        // category gives the dialog's intent a handler to reach.
        ComponentName memberApp = new ComponentName("member.app", "member.app.Main");
        IntentFilter deepLink = new IntentFilter(Intent.ACTION_VIEW);
        deepLink.addCategory(Intent.CATEGORY_DEFAULT);
        deepLink.addDataScheme("camiapp");
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(memberApp);
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(memberApp, deepLink);

        // the camera screen's view model, which the dialog reads, as the camera screen makes it
        new ViewModelProvider(host, new ViewModelFactory(new CameraView(host))).get(CameraViewModel.class);
        FragmentManager fm = host.getSupportFragmentManager();
        // The check returns false for an unpaid user and also shows the dialog, which is in the
        // fragment manager after idle.
        assertFalse(PrimeChecker.checkPrimeAccess(fm));
        Screens.idle();
        // findFirst().get() fails the test if no dialog was shown.
        PrimeActivateDialog dialog = (PrimeActivateDialog) fm.getFragments().stream()
                .filter(PrimeActivateDialog.class::isInstance).findFirst().get();
        // ActionHandler is an inner class of the dialog, so it is built on this instance.
        dialog.new ActionHandler().onConfirm();
        Intent started = shadowOf(host).getNextStartedActivity();
        // The started link is the dialog's prefix with the repository's user id appended.
        assertEquals(PrimeActivateDialog.PRIME_PLUS_DEEP_LINK + repo.getUserId(), started.getDataString());
    }
}
