/*
 * Signs a user in against the local server, adds a MeFragment to a bare AppCompatActivity, and
 * checks two things: resuming the fragment refreshes the current user, and its logout dialog ends
 * the session in the repository and on the server. The repository is a singleton shared by every
 * test, so the setup clears its session before signing in. Login and server effects complete
 * later, so the tests wait on conditions with await.
 */
package com.dorratec.camplus.ui.camera.set;

import static account.Screens.await;
import static account.Screens.registered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.dorratec.accountcore.data.database.model.UserInfo;
import com.dorratec.camplus.ui.dialog.SimpleCommonDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import account.Screens;
import api.ApiHolder;
import app.account.AccountRepository;
import message.MessageFormatter;
import server.LocalServer;

/**
 * The "me" page of a signed-in user: it refreshes the user when shown, and logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Rule
    public LocalServer local = new LocalServer();

    /**
     * There is one instance for the whole process, which is why the setup starts with
     * clearSession.
     */
    private final AccountRepository repo = AccountRepository.getInstance();
    private ActivityController<AppCompatActivity> host;
    private MeFragment me;

    @Before
    public void signInAndShow() throws Exception {
        repo.clearSession();
        registered(local, "me@mail.example", "secret123");
        // The callbacks are left empty; success is seen through isLoggedIn below.
        repo.loginWithPassword("", "me@mail.example", "secret123", new MessageFormatter<UserInfo>() {
            @Override
            public void onSuccess(UserInfo response) {
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
            }
        });
        await(repo::isLoggedIn);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        me = new MeFragment();
        // commitNow puts the fragment in place synchronously, so its binding is ready when a test
        // starts.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
    }

    @Test
    public void shownAgainItRefreshesTheUser() throws Exception {
        // The name is changed on the server directly, so only a refetch on resume can bring it
        // into the repository.
        ApiHolder.RequestManager.updateUserInfo(repo.getSafeToken(), "", "Renamed", "", "", "0").execute();
        host.pause().resume();
        await(() -> "Renamed".equals(repo.getCurrentUser().getNickname()));
    }

    @Test
    public void logoutEndsTheSessionHereAndOnTheServer() throws Exception {
        // The token is kept from before logout so the server can be asked with it afterwards.
        String token = repo.getSafeToken();
        me.binding.getListener().showLogoutDialog();
        FragmentManager fm = me.getChildFragmentManager();
        SimpleCommonDialog[] dialog = new SimpleCommonDialog[1];
        // Waits until the dialog has been added and has a view before its positive button is used.
        await(() -> (dialog[0] = (SimpleCommonDialog) fm.getFragments().stream()
                .filter(SimpleCommonDialog.class::isInstance).findFirst().orElse(null)) != null && dialog[0].getView() != null);
        dialog[0].new ButtonClickHandler().onPositiveClick();
        assertFalse(repo.isLoggedIn());
        // A 401 for the old token means the server ended the session; a request that throws counts
        // as not yet.
        await(() -> {
            try {
                return ApiHolder.RequestManager.getUserInfo(1, token).execute().code() == 401;
            } catch (Exception e) {
                return false;
            }
        });
        // Drains the main looper before checking that no current user is left.
        Screens.idle();
        assertEquals(null, repo.getCurrentUser());
    }
}
