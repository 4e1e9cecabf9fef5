/*
 * Runs the app's RemoteController singleton in server mode against a plain DatagramSocket on
 * loopback that plays the peer. The test registers a pairing callback and sends an encoded Packet1
 * with device info to the port of the controller's StateHandler. It then waits for
 * onConnectRequest to hand over the topic. Agreeing to that topic must send back a Packet1 with
 * the agree action, and a notification to the same topic must arrive as a Packet5 carrying the
 * state. release runs after each test because the controller is shared.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import app.packet.CommandPacket;

import com.dorratec.proto.ZYEnumDefine;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import message.DeviceInfo;
import message.EventMessage;
import message.Packet1Payload;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import packet.Packet1;
import packet.Packet5;

import peer.PeerInfo;

@RunWith(RobolectricTestRunner.class)
public class RemoteControllerTest {
    /** The app's controller, which MainApplication.onCreate has put in server mode. */
    private final RemoteController controller = RemoteController.SingletonHolder.getInstance();

    @After
    public void tearDown() {
        controller.release();
    }

    /** A peer asks to pair over loopback, is agreed, and then gets the mirrored state. */
    @Test
    public void serverPairsPeerAndMirrorsState() throws Exception {
        // The latch lets the test wait for the callback, and the one-element array carries the
        // topic out of the anonymous class.
        CountDownLatch requested = new CountDownLatch(1);
        String[] topic = new String[1];
        controller.startPairing(new PeerInfo() {
            @Override
            public void onConnectRequest(MessageEnvelope<Packet1Payload, Packet1> receiveData) {
                topic[0] = receiveData.getTopic();
                requested.countDown();
            }

            @Override
            public void onDisconnect(MessageEnvelope<Packet1Payload, Packet1> receiveData) {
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
        controller.request(0, null);

        // Port 0 lets the system pick a free loopback port; the five-second timeout turns a
        // missing reply into a SocketTimeoutException instead of a hang.
        try (DatagramSocket peer = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            peer.setSoTimeout(5000);
            Packet1 request = new Packet1();
            request.getData().setDeviceInfo(new DeviceInfo());
            byte[] bytes = request.encode();
            // The controller's client is cast to StateHandler to read the port it receives on.
            peer.send(new DatagramPacket(bytes, bytes.length, InetAddress.getLoopbackAddress(), ((StateHandler) controller.client).port));
            assertTrue(requested.await(5, TimeUnit.SECONDS));

            controller.agreeConnect(topic[0]);
            Packet1 reply = new Packet1();
            // decode returns false for bytes that are not a valid Packet1, which fails the test.
            assertTrue(reply.decode(receive(peer)));
            assertEquals(ZYEnumDefine.ConnectAction.ConnectActionAgree, reply.getData().getAction());

            EventMessage state = new EventMessage();
            state.setExposureBias(1.5f);
            controller.sendNotification(topic[0], state);
            // The event is decoded with a Packet5 built on a CommandPacket, and the exposure bias
            // must arrive as exactly 1.5.
            Packet5 event = new Packet5(new CommandPacket());
            assertTrue(event.decode(receive(peer)));
            assertEquals(1.5f, event.getData().getExposureBias(), 0f);
        }
    }

    /**
     * Receives one datagram into a 64 KiB buffer and trims the copy to its length, so decode sees
     * only the bytes that were sent; it throws if nothing arrives before the socket timeout.
     */
    private static byte[] receive(DatagramSocket socket) throws Exception {
        DatagramPacket datagram = new DatagramPacket(new byte[65536], 65536);
        socket.receive(datagram);
        return Arrays.copyOf(datagram.getData(), datagram.getLength());
    }
}
