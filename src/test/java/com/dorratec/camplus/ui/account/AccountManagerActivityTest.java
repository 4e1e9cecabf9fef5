/*
 * Each test signs in to a fresh account registered on the local server, opens the account hub, and
 * taps one of its rows. It then builds the activity that row started, using the started intent,
 * and drives that activity's fragments. Results are checked both in AccountRepository and by
 * calling the server API directly, for example by logging in with old and new credentials. The
 * shared helpers poll with Screens.await, walk view trees into strings, and find shown dialogs.
 * Tests that need a bound phone bind it through the API first, without the screens.
 */
package com.dorratec.camplus.ui.account;

import static account.Screens.await;
import static account.Screens.getCode;
import static account.Screens.registered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorratec.accountui.R;
import com.dorratec.accountui.set.AccountCancellationActivity;
import com.dorratec.accountui.set.AccountCancellationFragment;
import com.dorratec.accountui.set.ModifyPassActivity;
import com.dorratec.accountui.set.PrivateBindActivity;
import com.dorratec.accountui.set.PrivateNoThirdBindActivity;
import com.dorratec.accountui.set.privacy.BindChangeFirstFragment;
import com.dorratec.accountui.set.privacy.BindChangeSecondFragment;
import com.dorratec.accountui.set.privacy.BindNormalFragment;
import com.dorratec.accountui.set.privacy.BindSuccessFragment;
import com.dorratec.accountui.set.privacy.BindThirdFragment;
import com.dorratec.accountui.set.privacy.PrivateBindFragment;
import com.dorratec.accountui.set.privacy.ModifyPassFragment;
import com.dorratec.accountui.set.privacy.SetNewPassFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;

import account.Screens;
import api.ApiHolder;
import app.account.AccountRepository;
import app.databinding.ActivityAccountManagerBinding;
import message.MessageFormatter;
import com.dorratec.net.BaseEntity;
import com.dorratec.accountcore.data.database.model.UserInfo;
import com.dorratec.accountcore.data.me.remote.AccountManager;
import com.dorratec.accountcore.thirdlogin.ThirdPlatform;
import platformauth.PlatformAuth;
import server.Backends;
import server.LocalServer;

/**
 * The account settings hub and the screens it opens, for a signed-in account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerActivityTest {

    /**
     * Serves the account API for every request made during a test; backends state such as issued
     * codes and account fields is read from here.
     */
    @Rule
    public LocalServer local = new LocalServer();

    /**
     * Controller for the hub activity, kept so helpers can read what it started and feed results
     * back to it.
     */
    private ActivityController<AccountManagerActivity> hub;
    /**
     * Data binding of the hub's layout, used to tap its rows.
     */
    private ActivityAccountManagerBinding binding;

    @Before
    public void signInAndOpen() throws Exception {
        // The repository is a singleton, so clearing it first keeps one test's session from
        // leaking into the next.
        AccountRepository.getInstance().clearSession();
        registered(local, "me@mail.example", "secret123");
        // The callbacks are left empty; success is detected by polling isLoggedIn below instead.
        AccountRepository.getInstance().loginWithPassword("", "me@mail.example", "secret123", new MessageFormatter<UserInfo>() {
            @Override
            public void onSuccess(UserInfo response) {
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
            }
        });
        await(() -> AccountRepository.getInstance().isLoggedIn());
        hub = Robolectric.buildActivity(AccountManagerActivity.class).setup();
        // The binding is taken from the first child of the content frame, the root the layout was
        // inflated into.
        binding = DataBindingUtil.getBinding(((ViewGroup) hub.get().findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The activity the hub started last, built and shown. */
    private <A extends Activity> ActivityController<A> started(Class<A> type) throws InterruptedException {
        // A one-element array lets the polling lambda hand back the intent it found.
        Intent[] intent = new Intent[1];
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivityForResult
        // can still read it later, as the cancellation test does.
        await(() -> (intent[0] = shadowOf(hub.get()).peekNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        // Building with the started intent passes on whatever extras the hub put in it.
        return Robolectric.buildActivity(type, intent[0]).setup();
    }

    @Test
    public void cancellingTheAccountSignsOutAndClosesTheHub() throws Exception {
        // Tapping close-account is expected to start the cancellation page; started fails the
        // assertion if another activity is launched.
        binding.tvCloseAccount.performClick();
        ActivityController<AccountCancellationActivity> page = started(AccountCancellationActivity.class);
        AccountCancellationFragment fragment = (AccountCancellationFragment) page.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // the WebView shows the server's page
        String url = shadowOf(fragment.binding.webView).getLastLoadedUrl();
        // A real HTTP request to the loaded URL confirms the server answers it with an HTML page.
        HttpURLConnection served = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, served.getResponseCode());
        assertTrue(served.getContentType().startsWith("text/html"));
        // its confirm sends the page's key, then reports back through the bridge
        assertEquals(0, ApiHolder.RequestManager.confirmCancellation(Uri.parse(url).getQueryParameter("key")).execute().body().errcode);
        ((AccountCancellationFragment.CancellationBridge) shadowOf(fragment.binding.webView).getJavascriptInterface("appAndroid"))
                .nativePage(AccountCancellationFragment.CancellationBridge.ACTION_SUCCESS_A);
        assertFalse(AccountRepository.getInstance().isLoggedIn());
        // Hands the cancellation page's result code and data back to the hub through the intent it
        // was started with, so the hub's result handling runs.
        shadowOf(hub.get()).receiveResult(shadowOf(hub.get()).getNextStartedActivityForResult().intent,
                shadowOf(page.get()).getResultCode(), shadowOf(page.get()).getResultIntent());
        assertTrue(hub.get().isFinishing());
    }

    @Test
    public void phoneBoundWithItsCode() throws Exception {
        binding.clvBindAccount.performClick();
        ActivityController<PrivateNoThirdBindActivity> page = started(PrivateNoThirdBindActivity.class);
        FragmentManager fm = page.get().getSupportFragmentManager();
        // The bind page opens on BindSuccessFragment; tapping its phone label moves to
        // BindNormalFragment.
        Screens.page(fm, R.id.nav_host_fragment, BindSuccessFragment.class).binding.tvPhone.performClick();
        BindNormalFragment bind = Screens.page(fm, R.id.nav_host_fragment, BindNormalFragment.class);
        // The name is entered as local digits, while the code is fetched for the prefixed number,
        // the form the stored mobile is expected to take below.
        bind.binding.accountInput.setName("13800000000");
        bind.binding.codeInput.setCode(getCode(local, bind.binding.codeInput, "+8613800000000"));
        bind.binding.submitButton.performClick();
        Screens.page(fm, R.id.nav_host_fragment, BindSuccessFragment.class);
        // Stays here until the repository's current user picks up the bound number.
        await(() -> "+8613800000000".equals(AccountRepository.getInstance().getCurrentUser().getMobile()));
    }

    @Test
    public void mailReplacedAfterTheOldOnesCode() throws Exception {
        binding.clvBindAccount.performClick();
        FragmentManager fm = started(PrivateNoThirdBindActivity.class).get().getSupportFragmentManager();
        BindSuccessFragment page = Screens.page(fm, R.id.nav_host_fragment, BindSuccessFragment.class);
        // mode is set after the page loads, so it is polled; 2 is also the value the unbind test
        // expects once only the mail is left.
        await(() -> page.mode == 2);
        // the row's action word (Replace) opens the change, as the label does
        ((View) page.binding.tvEmail.getParent()).performClick();
        // The first step proves the old mail with a code sent to it; the second proves the new
        // one.
        BindChangeFirstFragment old = Screens.page(fm, R.id.nav_host_fragment, BindChangeFirstFragment.class);
        old.binding.accountInput.setName("me@mail.example");
        old.binding.codeInput.setCode(getCode(local, old.binding.codeInput, "me@mail.example"));
        old.binding.submitButton.performClick();
        BindChangeSecondFragment replacement = Screens.page(fm, R.id.nav_host_fragment, BindChangeSecondFragment.class);
        replacement.binding.accountInput.setName("new@mail.example");
        replacement.binding.codeInput.setCode(getCode(local, replacement.binding.codeInput, "new@mail.example"));
        replacement.binding.submitButton.performClick();
        Screens.page(fm, R.id.nav_host_fragment, BindSuccessFragment.class);
        await(() -> "new@mail.example".equals(AccountRepository.getInstance().getCurrentUser().getMail()));
        // The account can no longer be found under the old mail, so the replacement took effect on
        // the server too.
        assertEquals(Backends.ACCOUNT_NOT_FOUND, ApiHolder.RequestManager.loginByPassword("me@mail.example", "secret123").execute().body().errcode);
    }

    @Test
    public void passwordChangedWithAMailCodeAndTheOldOneRefused() throws Exception {
        binding.clvModifyPassword.performClick();
        ActivityController<ModifyPassActivity> page = started(ModifyPassActivity.class);
        ModifyPassFragment code = Screens.page(page.get().getSupportFragmentManager(), R.id.nav_host_fragment, ModifyPassFragment.class);
        // The code page comes prefilled with the signed-in account's mail.
        assertEquals("me@mail.example", code.binding.accountInput.getName());
        code.binding.codeInput.setCode(getCode(local, code.binding.codeInput, "me@mail.example"));
        code.binding.submitButton.performClick();
        SetNewPassFragment password = Screens.page(page.get().getSupportFragmentManager(), R.id.nav_host_fragment, SetNewPassFragment.class);
        password.binding.passInput.setPass("newpass123");
        password.binding.confirmInput.setPass("newpass123");
        password.binding.submitButton.performClick();
        // The page finishes only after the new password is accepted, so waiting for that orders
        // the login checks after the change.
        await(() -> page.get().isFinishing());
        assertEquals(0, ApiHolder.RequestManager.loginByPassword("me@mail.example", "newpass123").execute().body().errcode);
        assertNotEquals(0, ApiHolder.RequestManager.loginByPassword("me@mail.example", "secret123").execute().body().errcode);
    }

    /** The view of the dialog of that type the fragment shows. */
    private static View dialog(Fragment host, Class<? extends DialogFragment> type) throws InterruptedException {
        // The filter stores each matching dialog's view as a side effect; count runs it over every
        // fragment, so with several matches the last one that has a view wins.
        View[] view = new View[1];
        await(() -> host.getChildFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && (view[0] = f.getView()) != null).count() > 0);
        return view[0];
    }

    /** A phone bound beside the account's mail, as the bind screens do. */
    private void boundPhone() throws Exception {
        // Requesting a register code first makes the server issue one, which codeFor then reads
        // back for the bind call.
        ApiHolder.RequestManager.sendRegisterCode("+8613800000000", "en", "c", "v", "s", "N", "0").execute();
        ApiHolder.RequestManager.bindAccount("+8613800000000", local.server.backends.codeFor("+8613800000000"),
                AccountRepository.getInstance().getSafeToken()).execute();
    }

    @Test
    public void phoneUnboundBesideTheMail() throws Exception {
        boundPhone();
        binding.clvBindAccount.performClick();
        FragmentManager fm = started(PrivateNoThirdBindActivity.class).get().getSupportFragmentManager();
        BindSuccessFragment page = Screens.page(fm, R.id.nav_host_fragment, BindSuccessFragment.class);
        await(() -> page.mode == 3);
        // Tapping the bound phone opens a bottom list; its first entry leads to a confirm dialog,
        // whose positive button unbinds.
        page.binding.tvPhone.performClick();
        ((ViewGroup) dialog(page, com.dorratec.ui.BottomListDialog.class).findViewById(com.dorratec.ui.R.id.ll_container)).getChildAt(0).performClick();
        dialog(page, com.dorratec.ui.ConfirmDialog.class).findViewById(com.dorratec.ui.R.id.positive).performClick();
        await(() -> AccountRepository.getInstance().getCurrentUser().getMobile().isEmpty());
        // Both the client's user and the server's record must show the phone as empty.
        assertEquals("", local.server.backends.accountField("me@mail.example", "mobile"));
        assertEquals(Backends.ACCOUNT_NOT_FOUND, ApiHolder.RequestManager.loginByPassword("+8613800000000", "secret123").execute().body().errcode);
        // onResume is called directly so the page reloads the binding state; Screens.idle then
        // lets that work finish before mode is read.
        page.onResume();
        Screens.idle();
        assertEquals(2, page.mode);
    }

    /** The texts the row of that label shows, in order, each followed by a space. */
    private static String row(View view) {
        // A TextView, buttons included, gives its text and a trailing space without visiting
        // anything inside it.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        String texts = "";
        // Children are joined in layout order, and views that are neither text nor groups add
        // nothing. For example, a row holding Email, a mail and Manage gives "Email <mail> Manage
        // ".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += row(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }

    /** With a phone and a mail bound, each row shows what is bound and what it offers. */
    @Test
    public void boundPhoneAndMailShown() throws Exception {
        boundPhone();
        binding.clvBindAccount.performClick();
        FragmentManager fm = started(PrivateNoThirdBindActivity.class).get().getSupportFragmentManager();
        BindSuccessFragment page = Screens.page(fm, R.id.nav_host_fragment, BindSuccessFragment.class);
        await(() -> page.mode == 3);
        // The row is the label's parent, so the label, the bound value and the action word all
        // appear.
        assertEquals("Phone number +8613800000000 Manage ", row((View) page.binding.tvPhone.getParent()));
        assertEquals("Email me@mail.example Manage ", row((View) page.binding.tvEmail.getParent()));
    }

    @Test
    public void mailUnboundWithItsCode() throws Exception {
        boundPhone();
        AccountRepository repo = AccountRepository.getInstance();
        // Requesting the bind-platform code is what lets codeFor return a code under the
        // bind-prefixed key used below.
        assertEquals(0, ApiHolder.RequestManager.sendBindPlatformCode("1", repo.getSafeToken()).execute().body().errcode);
        BaseEntity[] done = new BaseEntity[1];
        // The code is read under a key prefixed with bind:, apart from the codes issued for
        // sign-in.
        repo.sendEmailCode(false, local.server.backends.codeFor("bind:me@mail.example"), new MessageFormatter<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity response) {
                done[0] = response;
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
            }
        });
        await(() -> done[0] != null);
        // With the mail gone, the repository's account name is empty while the account itself
        // lives on under the phone.
        assertEquals("", repo.getAccountName());
        // The server record is looked up by phone, since the mail no longer finds it.
        assertEquals("", local.server.backends.accountField("+8613800000000", "mail"));
        assertEquals(Backends.ACCOUNT_NOT_FOUND, ApiHolder.RequestManager.loginByPassword("me@mail.example", "secret123").execute().body().errcode);
    }

    @Test
    public void thirdPartyAccountBoundAndUnbound() throws Exception {
        // The auth data's nickname is the value the bound row is later expected to show.
        PlatformAuth.signIn(ThirdPlatform.QQ, new AccountManager.AuthData("qq-id", "access", "Q nick", "", "1"));
        try {
            // This test opens the bind page directly instead of through the hub.
            ActivityController<PrivateBindActivity> page = Robolectric.buildActivity(PrivateBindActivity.class).setup();
            FragmentManager fm = page.get().getSupportFragmentManager();
            Screens.page(fm, R.id.nav_host_fragment, PrivateBindFragment.class).binding.tvThirdBind.performClick();
            BindThirdFragment third = Screens.page(fm, R.id.nav_host_fragment, BindThirdFragment.class);
            third.binding.tvQq.performClick();
            // The bind is done once the view model holds a record with a positive id.
            await(() -> third.viewModel.qqBind.getValue() != null && third.viewModel.qqBind.getValue().id > 0);
            assertEquals("Q nick", third.viewModel.qqBind.getValue().nickname);
            // the page shows it bound, the others still unbound
            assertEquals("QQ Q nick ", row((View) third.binding.tvQq.getParent()));
            assertEquals("WeChat Not bound ", row((View) third.binding.tvWechat.getParent()));
            // Tapping a bound platform again asks for confirmation before unbinding; an id of 0
            // marks it unbound.
            third.binding.tvQq.performClick();
            dialog(third, com.dorratec.ui.ConfirmDialog.class).findViewById(com.dorratec.ui.R.id.positive).performClick();
            await(() -> third.viewModel.qqBind.getValue().id == 0);
        } finally {
            // Passing null for the same platform in finally keeps this auth data out of later
            // tests, even if an assertion failed.
            PlatformAuth.signIn(ThirdPlatform.QQ, null);
        }
    }
}
