/*
 * Runs the camera activity under Robolectric against a local server rule and checks its shell
 * features end to end: ads, settings tabs, the Prime gate, remote pairing over loopback UDP, and
 * beauty. Before each test, setUp grants camera and audio permissions, adds a back camera and
 * reports an internet-capable network; launch builds the activity and drains the main looper. The
 * helpers chain together: launchPrime marks this device Prime on the server, launches, signs in
 * and waits for the Prime state. remoteBox walks from the settings button through the panel's nav
 * host to the remote checkbox, and askToPair starts a client-mode RemoteFacade aimed at the
 * camera's UDP port. The activity and the tests share singletons (CameraSettings, DeviceStatus2,
 * RemoteController, RemoteFacade, AccountRepository), so a value a test sets on them is what the
 * activity reads.
 */
package camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static account.Screens.await;
import static account.Screens.awaitValue;
import static account.Screens.find;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dorratec.accountcore.data.database.model.UserInfo;
import com.dorratec.common.util.Devices;
import com.dorratec.device.DeviceStatus2;
import com.dorratec.protocol.constants.Model;
import com.dorratec.camplus.ui.account.AccountNavigationDialog;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.CameraSettings;
import com.dorratec.camplus.ui.camera.main.CameraActivity;
import com.dorratec.camplus.ui.camera.main.CameraFragment;
import com.dorratec.camplus.ui.camera.main.dialog.BeautyDialog;
import com.dorratec.camplus.ui.camera.main.dialog.LineDialog;
import com.dorratec.camplus.ui.camera.set.CameraSettingFragment;
import com.dorratec.camplus.ui.camera.set.DeviceSettingFragment;
import com.dorratec.camplus.ui.camera.set.MeFragment;
import com.dorratec.camplus.ui.camera.set.SettingFragment;
import com.dorratec.camplus.ui.dialog.SimpleCommonDialog;
import com.dorratec.camplus.ui.member.PrimeActivateDialog;
import com.dorratec.camplus.ui.setup.ad.CameraPopupAdvertisementFragment;
import com.dorratec.camplus.ui.setup.ad.PopupAdvertisementQuestionnaireActivity;
import com.dorratec.proto.ZYEnumDefine;
import com.dorratec.renderengine.business.display.DisplayRender;
import com.dorratec.renderengine.engine.RenderEngineType;
import com.dorratec.renderengine.engine.faceunity.FaceUnityEngine;
import com.dorratec.remotetransmitter.RemoteMode;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.account.AccountRepository;
import gimbal.Gimbal;
import gimbal.GimbalClient;
import app.camera.settings.GuideBoxViewModel;
import app.dispatch.RemoteController;
import app.dispatch.RemoteFacade;
import app.dispatch.StateHandler;
import app.guide.GuideManager;
import app.remote.RemoteControlManager;
import app.remote.RemoteViewModel;
import message.DeviceInfo;
import message.MessageFormatter;
import packet.Packet1;
import server.LocalServer;

/**
 * Shell jobs on the camera screen: the server's popup ad shows over the camera and opens its
 * questionnaire; the server's banner ads show on the settings panel's Me tab and open their page;
 * the Prime gate stops a user who is logged out or not Prime and lets a Prime one's pick apply;
 * the panel opens on its general settings tab, which saves a choice; a remote
 * phone pairs only with a Prime camera whose remote box is ticked, from the tick on, another is
 * refused while one is paired, and signing out ends the link; a Prime user's beauty strength
 * is stored and drawn by the preview's beauty engine, which the beauty switch turns off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInputSurfaceMediaRecorder.class)
public class CameraShellJobsTest {

    /**
     * Local server rule whose backends the tests fill with served files, ads and Prime marks
     * before launching, so the activity's requests find that data.
     */
    @Rule
    public LocalServer local = new LocalServer();

    /**
     * Application context shared by setup and the helpers for shadows, system services,
     * preferences and the content resolver.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // Granted up front, so the camera screen opens its preview and recorder without a runtime
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        TestCameras.addBackCamera(app);
        // Gives the active network the internet capability, so code that checks connectivity
        // before calling the server goes on to call it.
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        // The camera guide was gone through on an earlier start.
        app.getSharedPreferences(GuideManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(GuideManager.KEY_GUIDE_SHOWED, false).commit();
    }



    /**
     * setup() drives create, start and resume and attaches the views. Idling the main looper then
     * runs posted work such as fragment transactions, so the camera fragment can be found by tag
     * right after.
     */
    private CameraActivity launch() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void popupAdOpensItsQuestionnaire() throws Exception {
        // Serves an image so the ad's image URL loads from the local server.
        local.serve("ads/popup.png", "png");
        // The map becomes the single entry of the "popup_ad" list. Its url is what the
        // questionnaire activity must receive when the image is clicked.
        Map<String, Object> ad = new HashMap<>();
        ad.put("id", 9);
        ad.put("title", "Survey");
        ad.put("image", local.server.fileUrl("ads/popup.png"));
        ad.put("url", "https://survey.example/q/2");
        ad.put("type", 3);
        local.server.backends.setAds("popup_ad", Collections.singletonList(ad));
        CameraActivity activity = launch();
        // The lookup relies on the activity adding its camera fragment under the tag
        // "CameraFragment"; every test here finds it that way.
        CameraFragment camera = (CameraFragment) activity.getSupportFragmentManager().findFragmentByTag("CameraFragment");

        // The popup is a child of the camera fragment, and it only appears once the ad list has
        // loaded, hence the wait.
        CameraPopupAdvertisementFragment popup = awaitValue(() -> find(camera.getChildFragmentManager(), CameraPopupAdvertisementFragment.class));
        // Waited on separately because the fragment can be found before its view exists; clicking
        // then would hit a null binding.
        awaitValue(() -> popup.binding);
        popup.binding.adImage.performClick();
        // The shadow records the intent that the click started instead of launching it, so its
        // component and extra can be checked.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PopupAdvertisementQuestionnaireActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://survey.example/q/2", started.getStringExtra(PopupAdvertisementQuestionnaireActivity.EXTRA_URL));
    }

    @Test
    public void meTabBannerOpensItsPage() throws Exception {
        local.serve("ads/banner.png", "png");
        Map<String, Object> ad = new HashMap<>();
        ad.put("id", 7);
        ad.put("title", "Gimbal tips");
        ad.put("image", local.server.fileUrl("ads/banner.png"));
        // Both image fields point to the same file, so the banner has an image in either
        // orientation.
        ad.put("imageHorizontal", local.server.fileUrl("ads/banner.png"));
        ad.put("url", "https://tips.example/7");
        local.server.backends.setAds("share_banner", Collections.singletonList(ad));
        CameraActivity activity = launch();
        CameraFragment camera = (CameraFragment) activity.getSupportFragmentManager().findFragmentByTag("CameraFragment");
        // Opens the settings panel as the menu button would, by calling the click handler directly
        // with the root view.
        camera.new MenuClickHandler().onSettingsClicked(camera.binding.getRoot());
        SettingFragment panel = awaitValue(() -> find(activity.getSupportFragmentManager(), SettingFragment.class));
        panel.binding.userCenterRadio.performClick();

        // Tab pages live in the panel's nested nav host fragment, so the search goes two fragment
        // managers down.
        Fragment host = panel.getChildFragmentManager().findFragmentById(com.dorratec.stacam.R.id.nav_host_fragment);
        MeFragment me = awaitValue(() -> find(host.getChildFragmentManager(), MeFragment.class));
        // The banner pager's first child is the RecyclerView that holds its pages; position 0 is
        // the only banner served.
        RecyclerView pager = (RecyclerView) me.binding.bannerPager.getChildAt(0);
        awaitValue(() -> pager.findViewHolderForAdapterPosition(0)).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PopupAdvertisementQuestionnaireActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://tips.example/7", started.getStringExtra(PopupAdvertisementQuestionnaireActivity.EXTRA_URL));
    }

    /** With a gimbal connected, the Device setting tab shows the firmware version read from it. */
    @Test
    public void deviceTabShowsTheDevicePage() throws Exception {
        // A fake gimbal client is put on the shared device status before launch. Its 182 is the
        // value the Device tab must show as "1.82".
        DeviceStatus2.getInstance().bleClient = new GimbalClient(new Gimbal("Smooth-4", "AA:BB:CC:DD:EE:01", Model.SMOOTH4.ordinal(), 182, "SN123456"));
        // Location permission and an enabled Bluetooth adapter, set as on a phone able to reach a
        // gimbal; the launch intent below names the same device as the fake client.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, new Intent(app, CameraActivity.class)
                .putExtra(CameraActivity.EXTRA_DEVICE_NAME, "Smooth-4")
                .putExtra(CameraActivity.EXTRA_DEVICE_MAC_ADDRESS, "AA:BB:CC:DD:EE:01")).setup().get();
        CameraFragment camera = (CameraFragment) activity.getSupportFragmentManager().findFragmentByTag("CameraFragment");
        camera.new MenuClickHandler().onSettingsClicked(camera.binding.getRoot());
        SettingFragment panel = awaitValue(() -> find(activity.getSupportFragmentManager(), SettingFragment.class));
        panel.binding.deviceSettingRadio.performClick();

        Fragment host = panel.getChildFragmentManager().findFragmentById(com.dorratec.stacam.R.id.nav_host_fragment);
        DeviceSettingFragment device = awaitValue(() -> find(host.getChildFragmentManager(), DeviceSettingFragment.class));
        // Polled until the binding exists and the firmware field reads "1.82", the 182 given to
        // the fake gimbal.
        await(() -> device.binding != null && "1.82".contentEquals(device.binding.tvDeviceFirmwareValue.getText()));
        // Clears the shared device status so later tests in this process don't start with this
        // gimbal attached.
        DeviceStatus2.getInstance().disconnect();
    }

    @Test
    public void primeGateLetsOnlyPrimeUsersPick() throws Exception {
        CameraActivity activity = launch();
        CameraFragment camera = (CameraFragment) activity.getSupportFragmentManager().findFragmentByTag("CameraFragment");
        GuideBoxViewModel lines = camera.cameraViewModel.guideBoxModel;
        // Snapshots both the selected line box and the line list, so a refused pick can be shown
        // to change neither.
        Object before = List.of(lines.selectedLineBox.getValue(), lines.lineBoxes.getValue());
        camera.new MenuClickHandler().onLineClicked(camera.binding.getRoot());
        LineDialog dialog = awaitValue(() -> find(activity.getSupportFragmentManager(), LineDialog.class));
        // binding4 is null until the dialog's view is bound, so the wait yields null until then.
        RecyclerView list = awaitValue(() -> dialog.binding4 == null ? null : dialog.binding4.lineList);
        // Tapping the line-box row shows its list of choices; idling lets the list bind before its
        // first item is tapped.
        dialog.binding4.lineBox.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Still logged out, the tap opens the account navigation dialog rather than applying the
        // choice.
        awaitValue(() -> list.findViewHolderForAdapterPosition(0)).itemView.performClick();
        awaitValue(() -> find(dialog.getChildFragmentManager(), AccountNavigationDialog.class));

        // Signed in (the visitor login), and not Prime on the server.
        signIn();
        // Scrolling makes position 1 laid out so its holder exists; it is the grid that later must
        // become GRID_3X3.
        list.scrollToPosition(1);
        RecyclerView.ViewHolder grid = awaitValue(() -> list.findViewHolderForAdapterPosition(1));
        grid.itemView.performClick();
        // Signed in but not Prime, the tap opens the Prime activation dialog, and the next line
        // proves both values equal the snapshot.
        awaitValue(() -> find(dialog.getChildFragmentManager(), PrimeActivateDialog.class));
        assertEquals(before, List.of(lines.selectedLineBox.getValue(), lines.lineBoxes.getValue()));

        // Marked Prime on the server: signed in again, the pick applies.
        local.server.backends.setPrime("imei:" + Devices.getImei(app), true);
        signIn();
        // Waits for the account view model to report Prime, so the tap below is not made while the
        // old state still holds.
        await(() -> Boolean.TRUE.equals(activity.accountViewModel.isPrimeLive().getValue()));
        grid.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CameraConfig.LineBox.GRID_3X3, lines.selectedLineBox.getValue());
    }

    /** Unpaid, a remote phone can't pair, even with the remote box saved on. */
    @Test
    public void unpaidCameraTakesNoRemote() throws Exception {
        // The remote setting is stored as on before launch; the test shows the stored setting
        // alone does not let a phone pair.
        CameraSettings.getInstance().setEnableRemoteControlStatus(true);
        assertNotTaken(launch());
    }

    /**
     * Prime, ticking the remote box lets a remote phone pair at once; a second phone is
     * refused with ConnectLimit; signing out drops the paired phone and takes no other.
     */
    @Test
    public void remoteBoxLetsAPhonePairAtOnce() throws Exception {
        CameraActivity activity = launchPrime();
        remoteBox(activity).performClick();
        // Scoped to the activity, the provider returns the view model the activity already holds,
        // so this is the camera's own remote core.
        RemoteControlManager core = new ViewModelProvider(activity).get(RemoteViewModel.class).remoteCore;
        RemoteFacade phone = askToPair();
        try {
            // The device name gets a value when a phone's request reaches the camera; waiting for
            // it keeps the accept from running before any request.
            awaitValue(() -> core.deviceNameLive.getValue());
            core.acceptRemoteConnect();
            await(() -> phone.hasDevice("127.0.0.1"));
            phone.client.sendConnectAction("127.0.0.1", ZYEnumDefine.ConnectAction.ConnectActionAgree);
            await(() -> core.isConnected());
            assertEquals("ConnectLimit", refusalOfAnotherPhone());
            // Signed out, Prime is gone: the remote stops at once and drops the paired phone.
            signOut(activity);
            await(() -> !core.isConnected() && !phone.hasDevice("127.0.0.1"));
        } finally {
            // Released in finally so the shared phone singleton and its socket don't carry into
            // the next test when a wait fails.
            phone.release();
        }
        // After sign-out a new request must not be shown either.
        assertNotTaken(activity);
    }

    /** Unticking the remote box stops the camera taking pairing. */
    @Test
    public void untickedRemoteBoxStopsPairing() throws Exception {
        CameraActivity activity = launchPrime();
        CheckBox box = remoteBox(activity);
        // Two clicks tick and then untick the box, so it ends unticked after having been ticked
        // once.
        box.performClick();
        box.performClick();
        assertNotTaken(activity);
    }

    /** Prime, a strength dragged in the Beauty dialog is stored and reaches the preview's beauty engine; the switch row turns beauty on and off. */
    @Test
    public void beautyStrengthIsStoredAndReachesTheBeautyEngine() throws Exception {
        CameraActivity activity = launchPrime();
        CameraFragment camera = (CameraFragment) activity.getSupportFragmentManager().findFragmentByTag("CameraFragment");
        // Hands the camera view a preview surface built on a detached texture, then lets it settle
        // before the beauty button is used.
        camera.cameraView.onPreviewSurface(new Surface(new SurfaceTexture(0)));
        CameraViewTest.settle(camera.cameraView);
        camera.binding.beautifyButton.performClick();
        BeautyDialog dialog = awaitValue(() -> find(activity.getSupportFragmentManager(), BeautyDialog.class));
        RecyclerView list = awaitValue(() -> dialog.recyclerView);
        // WHITENING.index is both the row's list position and the key into the stored beauty
        // values checked below.
        awaitValue(() -> list.findViewHolderForAdapterPosition(CameraConfig.Beauty.WHITENING.index)).itemView.performClick();
        SeekBar bar = dialog.binding.seekBar;
        // Places the touch at 71 percent of the track inside the paddings. For example, with
        // paddings of 10 and a width of 220 the track is 200 wide, so x = 10 + 142 = 152, which
        // the assertions expect to read as progress 71.
        float x = bar.getPaddingLeft() + .71f * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        // A down then up at the same point makes the bar jump to that position and end tracking,
        // so the change is reported as a finished drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("71", dialog.binding.progressText.getText().toString());
        // Stored as the fraction 0.71, the progress 71 over 100; the delta of 0 demands the exact
        // float.
        assertEquals(.71f, CameraSettings.getInstance().getBeautyValues().get(CameraConfig.Beauty.WHITENING.index).second, 0);
        DisplayRender render = camera.cameraView.getDisplayRender();
        // The first render engine's parameters, keyed by the beauty's enum name, hold the same
        // 0.71 that was stored.
        assertEquals(.71f, ((FaceUnityEngine) render.engines[0]).params.get(CameraConfig.Beauty.WHITENING.name()));

        // the switch row: its word follows the stored switch, a tap turns beauty on, a second off
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Position 0 is the switch row; its name text shows "Open" or "Close" for the stored
        // switch.
        TextView word = row.findViewById(com.dorratec.stacam.R.id.tv_name);
        assertFalse(CameraSettings.getInstance().isBeautySwitch());
        assertEquals("Close", word.getText().toString());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CameraSettings.getInstance().isBeautySwitch());
        assertEquals("Open", word.getText().toString());
        // Switched on, the renderer applies all engines; switched off, it goes back to applying
        // only the selected ZHI_YUN_ENGINE type.
        assertEquals(DisplayRender.EngineCombinationMode.ALL_ENGINE_APPLY, render.combinationMode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guard
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CameraSettings.getInstance().isBeautySwitch());
        assertEquals("Close", word.getText().toString());
        assertEquals(DisplayRender.EngineCombinationMode.SELECT_ENGINE_APPLY, render.combinationMode);
        assertEquals(RenderEngineType.ZHI_YUN_ENGINE, render.selectedEngineType);
    }

    /**
     * Marks this device Prime, launches, signs in so the account is fetched with that mark, and
     * returns once the activity reports Prime.
     */
    private CameraActivity launchPrime() throws InterruptedException {
        local.server.backends.setPrime("imei:" + Devices.getImei(app), true);
        CameraActivity activity = launch();
        signIn();
        await(() -> Boolean.TRUE.equals(activity.accountViewModel.isPrimeLive().getValue()));
        return activity;
    }

    /**
     * Opens the settings panel, picks its camera tab, and returns the portrait remote checkbox
     * once the tab page is bound.
     */
    private CheckBox remoteBox(CameraActivity activity) throws InterruptedException {
        CameraFragment camera = (CameraFragment) activity.getSupportFragmentManager().findFragmentByTag("CameraFragment");
        camera.new MenuClickHandler().onSettingsClicked(camera.binding.getRoot());
        SettingFragment panel = awaitValue(() -> find(activity.getSupportFragmentManager(), SettingFragment.class));
        panel.binding.cameraSettingRadio.performClick();
        Fragment host = panel.getChildFragmentManager().findFragmentById(com.dorratec.stacam.R.id.nav_host_fragment);
        CameraSettingFragment page = awaitValue(() -> find(host.getChildFragmentManager(), CameraSettingFragment.class));
        return awaitValue(() -> page.binding).portraitRemoteControlCheckBox;
    }

    /** Signs out as the settings panel's Me tab does. */
    private void signOut(CameraActivity activity) throws InterruptedException {
        // The panel is found, not opened, so callers must have opened it first, as remoteBox does.
        SettingFragment panel = awaitValue(() -> find(activity.getSupportFragmentManager(), SettingFragment.class));
        panel.binding.userCenterRadio.performClick();
        Fragment host = panel.getChildFragmentManager().findFragmentById(com.dorratec.stacam.R.id.nav_host_fragment);
        MeFragment me = awaitValue(() -> find(host.getChildFragmentManager(), MeFragment.class));
        // Calls the logout dialog through the bound listener, as the Me tab's button does.
        awaitValue(() -> me.binding).getListener().showLogoutDialog();
        SimpleCommonDialog dialog = awaitValue(() -> find(me.getChildFragmentManager(), SimpleCommonDialog.class));
        awaitValue(() -> dialog.getView());
        // Confirming with the positive button signs out; the one-second idle lets delayed sign-out
        // work and its UI updates run.
        dialog.new ButtonClickHandler().onPositiveClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A phone on another address asks to pair; the reason of the camera's refusal. */
    private String refusalOfAnotherPhone() throws Exception {
        try (DatagramSocket other = new DatagramSocket(0, InetAddress.getByName("127.0.0.2"))) {
            other.setSoTimeout(5000);
            Packet1 request = new Packet1();
            request.getData().setDeviceInfo(new DeviceInfo());
            byte[] bytes = request.encode();
            // Sent straight to the port of the camera's remote server, read from the controller's
            // client.
            other.send(new DatagramPacket(bytes, bytes.length, InetAddress.getLoopbackAddress(), ((StateHandler) RemoteController.getInstance().client).port));
            // 65536 bytes is enough for the largest UDP datagram; the copy trims the buffer to the
            // received length before decoding.
            DatagramPacket datagram = new DatagramPacket(new byte[65536], 65536);
            other.receive(datagram);
            Packet1 reply = new Packet1();
            assertTrue(reply.decode(Arrays.copyOf(datagram.getData(), datagram.getLength())));
            assertEquals(ZYEnumDefine.ConnectAction.ConnectActionReject, reply.getData().getAction());
            // The reply's data bytes are UTF-8 JSON, and the refusal reason is read from its
            // "reason" field.
            return new Gson().fromJson(new String(reply.getData().toBytes(), StandardCharsets.UTF_8), JsonObject.class).get("reason").getAsString();
        }
    }

    /** A remote phone asks to pair and the camera shows no request. */
    private void assertNotTaken(CameraActivity activity) throws InterruptedException {
        RemoteControlManager core = new ViewModelProvider(activity).get(RemoteViewModel.class).remoteCore;
        RemoteFacade phone = askToPair();
        try {
            // Twenty rounds of 50 ms, about a second, give the network threads time and run
            // whatever they post to the main looper. An empty device name after that means no
            // request was shown; isEmpty treats null and "" alike.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(TextUtils.isEmpty(core.deviceNameLive.getValue()));
        } finally {
            phone.release();
        }
    }

    /** The second phone, on Wi-Fi over loopback, asks the camera's remote link to pair. */
    private RemoteFacade askToPair() {
        // Wi-Fi is reported on loopback and the device gets the id "phone-1", so the client-mode
        // facade can start on this emulated phone.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-1");
        RemoteFacade phone = RemoteFacade.getInstance();
        phone.init(app, RemoteMode.CLIENT, false);
        phone.start();
        DeviceInfo camera = new DeviceInfo();
        // The camera is described as a JSON object with its loopback IP and the port its remote
        // server listens on.
        camera.parse(("{\"ip\":\"127.0.0.1\",\"port\":" + ((StateHandler) RemoteController.getInstance().client).port + "}").getBytes(StandardCharsets.UTF_8));
        phone.connect(camera);
        return phone;
    }

    private void signIn() throws InterruptedException {
        // A one-element array lets the anonymous callback set a flag that the lambda below can
        // read.
        boolean[] in = new boolean[1];
        AccountRepository.getInstance().fetchUserInfo(new MessageFormatter<UserInfo>() {
            @Override
            public void onSuccess(UserInfo user) {
                in[0] = true;
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
            }
        });
        // Yields non-null only after onSuccess, so this returns only once the user info has been
        // fetched.
        awaitValue(() -> in[0] ? in : null);
        // Idling a second lets posted account updates reach observers such as the Prime state
        // before the caller goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
