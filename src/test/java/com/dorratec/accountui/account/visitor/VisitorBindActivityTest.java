/*
 * Signs in as a visitor by fetching user info with an empty session, then runs the bind activity's
 * mail and password pages. It checks that the visitor's user id survives the bind: in the
 * repository, and on a password login to the server with the new mail. It also checks that the
 * activity finishes with result code 2 and that the current user's mail is updated.
 */
package com.dorratec.accountui.account.visitor;

import static account.Screens.await;
import static account.Screens.getCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentManager;

import com.dorratec.accountui.R;
import com.dorratec.accountui.account.SetPassFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import account.Screens;
import account.viewmodel.AccountViewModel;
import api.ApiHolder;
import app.account.AccountRepository;
import server.LocalServer;

/**
 * A visitor (signed in as the device) completes its account: binds a mail and sets a password.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorBindActivityTest {

    @Rule
    public LocalServer local = new LocalServer();

    @Test
    public void visitorBindsAMailAndKeepsItsAccount() throws Exception {
        AccountRepository repo = AccountRepository.getInstance();
        // With the session cleared, the sign-in that follows comes from fetchUserInfo alone.
        repo.clearSession();
        new AccountViewModel().fetchUserInfo(null);
        await(repo::isLoggedIn);
        // Kept for comparison after binding, since binding must leave the account id unchanged.
        int visitor = repo.getUserId();

        ActivityController<VisitorBindActivity> controller = Robolectric.buildActivity(VisitorBindActivity.class).setup();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        VisitorBindFragment bind = Screens.page(fm, R.id.nav_host_fragment, VisitorBindFragment.class);
        bind.binding.nameInput.setName("v@mail.example");
        bind.binding.codeInput.setCode(getCode(local, bind.binding.codeInput, "v@mail.example"));
        bind.binding.tvNext.performClick();
        SetPassFragment password = Screens.page(fm, R.id.nav_host_fragment, SetPassFragment.class);
        password.binding.agreementCheck.setChecked(true);
        password.binding.passInput.setPass("secret123");
        password.binding.confirmPassInput.setPass("secret123");
        password.binding.tvNext.performClick();
        await(() -> controller.get().isFinishing());

        controller.destroy(); // the bound account stays signed in
        assertTrue(AccountRepository.getInstance().isLoggedIn());
        // The shadow still reports the result code the activity set after it was destroyed.
        assertEquals(2, org.robolectric.Shadows.shadowOf(controller.get()).getResultCode());
        assertEquals(visitor, repo.getUserId());
        // The current user's mail is updated asynchronously, so it is awaited rather than asserted
        // at once.
        await(() -> "v@mail.example".equals(repo.getCurrentUser().getMail()));
        // A password login with the new mail returns the visitor's id, so the credentials were
        // attached to the existing account.
        assertEquals(visitor, ApiHolder.RequestManager.loginByPassword("v@mail.example", "secret123").execute().body().getId());
    }
}
