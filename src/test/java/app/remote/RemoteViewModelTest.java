/*
 * Drives RemoteViewModel against the RemoteFacade singleton over loopback in Robolectric. Helpers
 * give the phone Wi-Fi info, start the facade in client mode and make the view model broadcast.
 * They then connect to the port of RemoteController's client and complete the agree handshake. The
 * tests check four things: zoom, focus and photo commands reach the view model's LiveData; a state
 * change goes back to facade listeners; preview frames are drawn into the push surface while
 * paired; and a rejected pairing reaches the peer as a reject. Each test releases the facade and
 * clears the view model in finally, since the facade is a shared instance.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.opengl.EGL14;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.test.core.app.ApplicationProvider;

import app.dispatch.StateHandler;
import app.dispatch.MessageEnvelope;
import app.dispatch.RemoteController;
import app.dispatch.RemoteFacade;

import callback.MessageListener;

import command.TakePhotoCommand;

import com.dorratec.proto.ZYEnumDefine;
import com.dorratec.renderengine.business.display.DisplayRender;
import com.dorratec.remotetransmitter.RemoteMode;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import message.DeviceInfo;
import message.EventMessage;
import message.Packet1Payload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import packet.Packet1;
import packet.Packet5;
import peer.PeerInfo;
import render.SurfaceTarget;

@RunWith(RobolectricTestRunner.class)
public class RemoteViewModelTest {

    /**
     * Once paired, the remote phone sets the camera's zoom, asks for a photo and hears the mirrored
     * state.
     */
    @Test
    public void remotePhoneConnectsWritesAndHearsState() throws Exception {
        RemoteViewModel viewModel = new RemoteViewModel();
        RemoteFacade remote = RemoteFacade.getInstance();
        try {
            pair(viewModel, remote);
            // Filled from the listener's callback thread; poll with a timeout is what waits for
            // it.
            BlockingQueue<MessageEnvelope> heard = new LinkedBlockingQueue<>();
            // Only onEvent records an envelope; the other callbacks are deliberately empty.
            remote.registerListener(new MessageListener() {
                @Override
                public void onEvent(MessageEnvelope envelope) {
                    heard.add(envelope);
                }

                @Override
                public void onStateInfo(MessageEnvelope envelope) {
                }

                @Override
                public void onDeviceInfo(MessageEnvelope envelope) {
                }

                @Override
                public void onConnect(MessageEnvelope envelope) {
                }

                @Override
                public void onHeartbeat(MessageEnvelope envelope) {
                }
            });

            EventMessage zoom = new EventMessage();
            zoom.setCameraZoom(2f);
            // Sent with the string "locked", which must arrive as a LockedPoint whose flag is
            // true.
            zoom.setFocusPoint(0.25f, 0.75f, "locked");
            remote.write("127.0.0.1", zoom, null);
            // Waits on the focus point only; the zoom from the same message is then expected to be
            // set already.
            await(() -> viewModel.dataSource.getFocusPointLive().getValue() != null);
            assertEquals(2f, viewModel.dataSource.getZoomLive().getValue(), 0f);
            assertEquals(new LockedPoint(0.25f, 0.75f, true), viewModel.dataSource.getFocusPointLive().getValue());

            remote.write("127.0.0.1", new TakePhotoCommand(), null);
            await(() -> viewModel.dataSource.getTakePhotoLive().getValue() != null);
            MessageEnvelope take = viewModel.dataSource.getTakePhotoLive().getValue();
            // The photo request arrives wrapped in a Packet5 whose data is the TakePhotoCommand
            // that was sent.
            assertTrue(((Packet5) take.getParser()).getData() instanceof TakePhotoCommand);

            // Changing the exposure bias on the view model must send an event back to the facade's
            // listener within 5 s carrying -1.
            viewModel.controlHelper.setExposureBias(-1f);
            MessageEnvelope state = heard.poll(5, TimeUnit.SECONDS);
            assertNotNull(state);
            assertEquals(-1f, ((Packet5) state.getParser()).getData().getExposureBias(), 0f);
        } finally {
            // The shared facade is released so the next test can init it again.
            remote.release();
            viewModel.onCleared();
        }
    }

    /** With a remote paired, each preview frame is drawn into the push's encoder surface too. */
    @Test
    @Config(shadows = ShadowEncoderInputSurface.class)
    public void pairedRemoteGetsThePreviewPushed() throws Exception {
        RemoteViewModel viewModel = new RemoteViewModel();
        RemoteFacade remote = RemoteFacade.getInstance();
        DisplayRender render = new DisplayRender(ApplicationProvider.getApplicationContext(), true, false);
        try {
            pair(viewModel, remote);
            // The render gets its 320x240 surface texture before the push is started.
            render.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
            viewModel.stateMonitor.startPush(render);
            SurfaceTarget target = viewModel.stateMonitor.surfaceRender;
            assertNotNull(target.surface);

            // Waits until drawFrame reports a frame; by then the push target must hold an EGL
            // surface.
            await(() -> render.drawFrame() >= 0);
            assertNotEquals(EGL14.EGL_NO_SURFACE, target.eglSurface);
            viewModel.stateMonitor.stopPush(render);
            // Stopping the push must reset the target's EGL surface to EGL_NO_SURFACE, which may
            // happen after stopPush returns, hence the wait.
            await(() -> target.eglSurface == EGL14.EGL_NO_SURFACE);
        } finally {
            render.onSurfaceTextureDestroyed();
            remote.release();
            viewModel.onCleared();
        }
    }

    /** The camera's user turns the pairing down; the remote phone hears the refusal. */
    @Test
    public void turnedDownPairingIsRefusedToThePeer() throws Exception {
        RemoteViewModel viewModel = new RemoteViewModel();
        RemoteFacade remote = RemoteFacade.getInstance();
        try {
            // Pairing is only requested here, so the decision is still open when
            // rejectRemoteConnect is called.
            requestPairing(viewModel, remote);
            BlockingQueue<Packet1Payload> answers = new LinkedBlockingQueue<>();
            // Only onDisconnect records a payload; the refusal is expected to arrive there.
            remote.client.setCommandListener(new PeerInfo() {
                @Override
                public void onConnectRequest(MessageEnvelope<Packet1Payload, Packet1> receiveData) {
                }

                @Override
                public void onDisconnect(MessageEnvelope<Packet1Payload, Packet1> receiveData) {
                    answers.add(receiveData.getParser().getData());
                }

                @Override
                public void onConnectAgreeReply(MessageEnvelope<Packet1Payload, Packet1> receiveData) {
                }

                @Override
                public void onConnectCancel(MessageEnvelope<Packet1Payload, Packet1> receiveData) {
                }

                @Override
                public void onActionTimeout(MessageEnvelope<Packet1Payload, Packet1> receiveData, ZYEnumDefine.ConnectAction action) {
                }
            });

            viewModel.remoteCore.rejectRemoteConnect();
            Packet1Payload answer = answers.poll(5, TimeUnit.SECONDS);
            assertNotNull(answer);
            assertEquals(ZYEnumDefine.ConnectAction.ConnectActionReject, answer.getAction());
            // After the reject, the facade must not list the loopback device.
            assertFalse(remote.hasDevice("127.0.0.1"));
        } finally {
            remote.release();
            viewModel.onCleared();
        }
    }

    /**
     * Phone to phone: the app's client side (RemoteFacade in client mode) asks the camera phone to
     * pair and answers its agreement.
     */
    private static void pair(RemoteViewModel viewModel, RemoteFacade remote) throws Exception {
        // Requests pairing, accepts it on the camera side, and waits until the facade lists the
        // loopback device. The client then sends Agree, and the helper waits until the connected
        // LiveData is TRUE; Boolean.TRUE.equals also covers a still-null value.
        requestPairing(viewModel, remote);
        viewModel.remoteCore.acceptRemoteConnect();
        await(() -> remote.hasDevice("127.0.0.1"));
        remote.client.sendConnectAction("127.0.0.1", ZYEnumDefine.ConnectAction.ConnectActionAgree);
        await(() -> Boolean.TRUE.equals(viewModel.remoteCore.getConnectedLiveData().getValue()));
    }

    /** The request reaches the camera phone, which shows the asking phone's name. */
    private static void requestPairing(RemoteViewModel viewModel, RemoteFacade remote) throws Exception {
        // Wi-Fi info and the device id are put in place before the facade is initialised.
        onWifi();
        remote.init(ApplicationProvider.getApplicationContext(), RemoteMode.CLIENT, false);
        remote.start();
        viewModel.remoteCore.startBroadcast();
        // The port is read from the RemoteController singleton's client, cast to StateHandler.
        int serverPort = ((StateHandler) RemoteController.getInstance().client).port;
        DeviceInfo camera = new DeviceInfo();
        // The camera is described by a JSON object with the loopback address and that port; parse
        // must accept it before connect is called.
        assertTrue(camera.parse(("{\"ip\":\"127.0.0.1\",\"port\":" + serverPort + "}").getBytes(StandardCharsets.UTF_8)));
        remote.connect(camera);
        // A non-empty device name shows the request reached the view model.
        await(() -> !TextUtils.isEmpty(viewModel.remoteCore.deviceNameLive.getValue()));
    }

    /** The phone is on Wi-Fi, which gives it the address and id it describes itself with. */
    private static void onWifi() {
        Context context = ApplicationProvider.getApplicationContext();
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The loopback address is reported as the Wi-Fi address, and the secure ANDROID_ID setting
        // is "phone-1".
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-1");
    }

    /**
     * Checks the condition first, then up to 200 rounds of sleeping 50 ms and idling the main
     * looper, about 10 s in all. The final assertTrue turns a timeout into a test failure.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
