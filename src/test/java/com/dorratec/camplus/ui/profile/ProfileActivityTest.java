/*
 * Checks the profile screen against a local account server. One test has the system report that a
 * camera rationale is owed and expects the page's own permission dialog. The other registers and
 * signs in a phone user and seeds a nickname and an introduction on the server. It then edits
 * gender, introduction and nickname on the page in a wide landscape configuration, saves, and
 * reads the user back from the server. Server calls complete later, so the test alternates
 * draining the main looper with short sleeps. With Result.await it does this until a callback
 * fires; with settle it does this for a fixed time.
 */
package com.dorratec.camplus.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.dorratec.accountcore.data.database.model.UserInfo;
import com.dorratec.net.BaseEntity;
import com.dorratec.ui.BottomListDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import api.ApiHolder;
import app.account.AccountRepository;
import message.MessageFormatter;
import server.LocalServer;

/**
 * The profile page: a changed nickname, a picked gender and an edited introduction stay on the page
 * (it refreshes the user it shows), are accepted by the account server and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /**
     * The same number signs up and, with the "+86" prefix, looks up the code the server issued for
     * it.
     */
    private static final String PHONE = "13800000001";

    @Rule
    public LocalServer local = new LocalServer();

    /**
     * Collects a callback's outcome: null while pending, 0 on success, the error code on failure.
     */
    static class Result<T> extends MessageFormatter<T> {
        Integer code;

        @Override
        public void onSuccess(T response) {
            code = 0;
        }

        @Override
        public void onError(Throwable t, int code, String msg) {
            this.code = code;
        }

        int await() throws InterruptedException {
            // Runs up to 500 rounds of draining the main looper and sleeping 10 ms, about 5 s. If
            // neither callback has run by then, unboxing the null code to int throws
            // NullPointerException.
            for (int i = 0; i < 500 && code == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return code;
        }
    }

    /**
     * Unlike Result.await this has no condition: it always spends 50 rounds, about 500 ms, letting
     * page loads and posted work run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void cameraRefusedBeforeOffersTheSettings() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // A rationale is owed when the camera was refused before, so the page should show its own
        // permission dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ProfileFragment page = (ProfileFragment) activity.getSupportFragmentManager().getFragments().get(0);
        settle();
        page.requestCameraPermission();
        settle();
        assertNotNull(page.permissionDialog);
        // The dialog's title is the camera-not-granted text.
        assertEquals(app.getString(com.dorratec.camplus.R.string.camera_permission_not_granted), page.permissionDialog.builder.title);
    }

    /**
     * The screen is wide and short, so the introduction box only comes into view when the page
     * scrolls.
     */
    @Test
    @Config(qualifiers = "w780dp-h360dp-land")
    public void changedProfileStaysAndIsSaved() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The active network is given internet capability before any account request is sent.
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        AccountRepository repo = AccountRepository.getInstance();
        Result<BaseEntity> sent = new Result<>();
        // The result is only waited for, not checked; the call makes the server issue the code
        // that signUp reads back below.
        repo.sendRegisterCode("86", PHONE, "", "", "", true, sent);
        sent.await();
        Result<BaseEntity> signUp = new Result<>();
        repo.signUp("86", PHONE, "secret123", local.server.backends.codeFor("+86" + PHONE), false, signUp);
        assertEquals(0, signUp.await());
        Result<UserInfo> login = new Result<>();
        repo.loginWithPassword("86", PHONE, "secret123", login);
        assertEquals(0, login.await());
        String token = repo.getCurrentUser().getToken();
        // The nickname and introduction are set on the server before the page opens, so the page
        // must show what it fetched.
        ApiHolder.RequestManager.updateUserInfo(token, "", "Hiker", "", "Old intro", "0").execute();

        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ProfileFragment page = (ProfileFragment) activity.getSupportFragmentManager().getFragments().get(0);
        settle();
        assertEquals("Old intro", page.binding.etIntroduction.getText().toString());
        page.binding.tvSex.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The gender picker is found by its class-name tag, and its first row is picked. That row
        // later reads as me_man on the page and is saved as sex 1.
        BottomListDialog sexes = (BottomListDialog) page.getChildFragmentManager().findFragmentByTag(BottomListDialog.class.getName());
        ((ViewGroup) sexes.getView().findViewById(com.dorratec.ui.R.id.ll_container)).getChildAt(0).performClick();
        // in landscape the page scrolls down to the introduction box
        EditText intro = page.binding.etIntroduction;
        intro.requestRectangleOnScreen(new Rect(0, 0, intro.getWidth(), intro.getHeight()), true);
        Rect shown = new Rect();
        // A visible rect as tall as the box means the scroll brought the box fully into view.
        assertTrue(intro.getGlobalVisibleRect(shown));
        assertEquals(intro.getHeight(), shown.height());
        intro.setText("New intro");
        settle();
        assertEquals(app.getString(com.dorratec.camplus.R.string.me_man), page.binding.tvSex.getText().toString());
        assertEquals("New intro", page.binding.etIntroduction.getText().toString());
        // The nickname is edited and saved through the binding's profile handler, as the page's
        // clicks would do.
        page.binding.getProfile().onEditNicknameClick(page.binding.tvNickname);
        page.binding.etNickname.setText("Walker");
        page.binding.getProfile().onSaveClick(page.binding.tvConfirm);
        // Saving goes to the server, so the test waits up to about 5 s for the activity to finish.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());
        assertEquals(app.getString(com.dorratec.camplus.R.string.me_profile_success), ShadowToast.getTextOfLatestToast());
        // The user is read back from the server with the same token to show that the three changes
        // were stored there.
        UserInfo saved = ApiHolder.RequestManager.getUserInfo(repo.getCurrentUser().getId(), token).execute().body();
        assertEquals("Walker", saved.getNickname());
        assertEquals(1, saved.getSex());
        assertEquals("New intro", saved.getIntroduction());
    }
}
