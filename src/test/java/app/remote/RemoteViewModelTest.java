package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import app.dispatch.StateHandler;
import app.dispatch.RemoteController;
import app.packet.CommandPacket;

import com.dorratec.proto.ZYEnumDefine;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import message.DeviceInfo;
import message.EventMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import packet.Packet1;
import packet.Packet5;

@RunWith(RobolectricTestRunner.class)
public class RemoteViewModelTest {

    /**
     * A remote on loopback asks to pair, the user accepts, the state is mirrored to it and its
     * zoom and focus point reach the camera side.
     */
    @Test
    public void remotePairsMirrorsStateAndSendsCommands() throws Exception {
        onWifi();
        RemoteViewModel viewModel = new RemoteViewModel();
        try (DatagramSocket peer = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            peer.setSoTimeout(5000);
            DeviceInfo remote = new DeviceInfo();
            remote.setModel("RemotePhone");
            Packet1 request = new Packet1();
            request.getData().setDeviceInfo(remote);
            send(peer, request.encode());
            await(() -> "RemotePhone".equals(viewModel.remoteCore.deviceNameLive.getValue()));

            viewModel.remoteCore.acceptRemoteConnect();
            Packet1 answer = new Packet1();
            assertTrue(answer.decode(receive(peer)));
            assertEquals(ZYEnumDefine.ConnectAction.ConnectActionAgree, answer.getData().getAction());
            Packet1 agreed = new Packet1();
            agreed.getData().setAction(ZYEnumDefine.ConnectAction.ConnectActionAgree);
            send(peer, agreed.encode());
            await(() -> Boolean.TRUE.equals(viewModel.remoteCore.getConnectedLiveData().getValue()));

            viewModel.controlHelper.setExposureBias(1.5f);
            Packet5 state = new Packet5(new CommandPacket());
            assertTrue(state.decode(receive(peer)));
            assertEquals(1.5f, state.getData().getExposureBias(), 0f);

            EventMessage command = new EventMessage();
            command.setCameraZoom(2f);
            command.setFocusPoint(0.25f, 0.75f, "locked");
            send(peer, new Packet5(new CommandPacket(), command).encode());
            await(() -> viewModel.dataSource.getFocusPointLive().getValue() != null);
            assertEquals(2f, viewModel.dataSource.getZoomLive().getValue(), 0f);
            assertEquals(new LockedPoint(0.25f, 0.75f, true), viewModel.dataSource.getFocusPointLive().getValue());
        } finally {
            viewModel.onCleared();
        }
    }

    /** The phone is on Wi-Fi, which gives it the address and id it describes itself with. */
    private static void onWifi() {
        Context context = ApplicationProvider.getApplicationContext();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-1");
    }

    private static void send(DatagramSocket peer, byte[] bytes) throws Exception {
        peer.send(new DatagramPacket(bytes, bytes.length, InetAddress.getLoopbackAddress(), ((StateHandler) RemoteController.getInstance().client).port));
    }

    private static byte[] receive(DatagramSocket socket) throws Exception {
        DatagramPacket datagram = new DatagramPacket(new byte[65536], 65536);
        socket.receive(datagram);
        return Arrays.copyOf(datagram.getData(), datagram.getLength());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
