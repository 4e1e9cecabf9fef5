/*
 * Tests the remote-control transport in layers: the RemoteController's StateHandler on loopback, a
 * SocketManager session, reply matching in RemoteUtils, DuplicateFilter and MessageDispatcher. The
 * socket tests use a real DatagramSocket as the peer, with a five-second timeout, and talk to the
 * port the hub or session listens on. The other tests feed hand-built RawPacket values in
 * directly. A reply is matched by peer address, sequence id, packet type and an intact body. The
 * Listener at the end queues each decoded envelope and records which listener method received it.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.packet.ReceiverPacket;
import app.packet.SenderPacket;

import callback.MessageListener;

import client.InteractiveClient;

import app.socket.interactive.SocketListener;
import app.socket.interactive.SocketManager;

import codec.MessageTypes;

import io.reactivex.disposables.Disposable;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import message.EventMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import packet.Packet1;
import packet.Packet5;
import packet.RawPacket;

@RunWith(RobolectricTestRunner.class)
public class SocketHubTest {
    private final RemoteController controller = RemoteController.getInstance();

    @After
    public void tearDown() {
        // The controller is a shared singleton, so it is released after every test.
        controller.release();
    }

    /**
     * The app's server hub on loopback: a peer's event reaches the message listener and is
     * answered with the request's sequence id; the peer's answer to the hub's own request goes to
     * that request alone.
     */
    @Test
    public void hubAnswersEventsAndMatchesRequestReplies() throws Exception {
        // The hub is attached and opened before controller.client is cast and its port is read.
        controller.attach();
        controller.open();
        StateHandler hub = (StateHandler) controller.client;
        BlockingQueue<MessageEnvelope> events = new LinkedBlockingQueue<>();
        // Decoded packets reach the test through this queue; polling with a timeout waits for the
        // receiving thread.
        hub.setMessageListener(new Listener(events));
        try (DatagramSocket peer = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            peer.setSoTimeout(5000);
            EventMessage zoom = new EventMessage();
            zoom.setCameraZoom(3f);
            // A sender-side Packet5 with a zoom of 3 goes to the hub's port as an event.
            Packet5 sent = new Packet5(new SenderPacket(), zoom);
            byte[] bytes = sent.encode();
            peer.send(new DatagramPacket(bytes, bytes.length, InetAddress.getLoopbackAddress(), hub.port));
            MessageEnvelope event = events.poll(5, TimeUnit.SECONDS);
            assertNotNull(event);
            // Forwarding the envelope makes the hub answer the peer; the answer must be a receiver
            // packet with the same header type as the event that was sent.
            controller.forward(event);
            byte[] answer = receive(peer);
            assertTrue(MessageTypes.isReceiverPacket(answer));
            assertEquals(sent.getHeaderType(), MessageTypes.getHeaderType(answer));

            // Second part: the hub sends its own request, and the peer's answer must reach only
            // the callback registered for it.
            Packet5 ask = new Packet5(new SenderPacket(), new EventMessage());
            List<MessageEnvelope> replies = new ArrayList<>();
            // The wait for a reply is subscribed before the request goes out, so it is in place
            // when the answer comes back.
            Disposable waiting = hub.request(event.getTopic(), ask, replies::add).subscribe();
            // The request bytes are sent separately, through buildPacket and send, on the event's
            // topic to the peer's port.
            hub.send(hub.buildPacket(event.getTopic(), peer.getLocalPort(), ask.encode()));
            // The peer decodes the request with a ReceiverPacket; asked.getHeaderType() then gives
            // what the reply must echo.
            Packet5 asked = new Packet5(new ReceiverPacket(), new EventMessage());
            assertTrue(asked.decode(receive(peer)));
            EventMessage state = new EventMessage();
            state.setExposure(0.5f);
            // The reply carries exposure 0.5 and the request's header type, which ties it to the
            // waiting request.
            byte[] reply = new Packet5(new ReceiverPacket(asked.getHeaderType()), state).encode();
            peer.send(new DatagramPacket(reply, reply.length, InetAddress.getLoopbackAddress(), hub.port));
            // Checks up to 100 times, 50 ms apart (about 5 s in all), because the reply callback
            // runs on another thread.
            for (int i = 0; i < 100 && replies.isEmpty(); i++) {
                Thread.sleep(50);
            }
            assertEquals(1, replies.size());
            assertEquals(0.5f, ((Packet5) replies.get(0).getParser()).getData().getExposure(), 0f);
            // The matched reply is not passed on to the message listener as well: nothing arrives
            // within 200 ms, and the request's Disposable is already disposed after its one reply.
            assertNull(events.poll(200, TimeUnit.MILLISECONDS));
            assertTrue(waiting.isDisposed());
        }
    }

    /**
     * An interactive session on loopback: a peer's datagram reaches the manager's listeners, a
     * packet sent through the session reaches the peer and reports the link ready.
     */
    @Test
    public void interactiveSessionDeliversAndSends() throws Exception {
        // Binding port 0 finds a free port; the probe is closed so the session can bind that port.
        int port;
        try (DatagramSocket probe = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        }
        SocketManager manager = new SocketManager();
        BlockingQueue<RawPacket> received = new LinkedBlockingQueue<>();
        CountDownLatch ready = new CountDownLatch(1);
        // The listener queues each intercepted message and counts the latch down when onConnected
        // is called.
        manager.addListener(new SocketListener() {
            @Override
            public boolean onInterceptMessage(RawPacket message) {
                received.add(message);
                return true;
            }

            @Override
            public void onConnected() {
                ready.countDown();
            }
        });
        manager.startSession(port);
        try (DatagramSocket peer = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            peer.setSoTimeout(5000);
            byte[] hello = "hello".getBytes(StandardCharsets.UTF_8);
            peer.send(new DatagramPacket(hello, hello.length, InetAddress.getLoopbackAddress(), port));
            RawPacket message = received.poll(5, TimeUnit.SECONDS);
            assertNotNull(message);
            assertEquals("hello", message.getText());

            manager.sendPacketToSession(raw("127.0.0.1", peer.getLocalPort(), "ok".getBytes(StandardCharsets.UTF_8)));
            assertEquals("ok", new String(receive(peer), StandardCharsets.UTF_8));
            assertTrue(ready.await(5, TimeUnit.SECONDS));
        } finally {
            // stop runs in finally, so the session is stopped even when an assertion fails.
            manager.stop();
        }
    }

    /** A session's datagram is acknowledged once, by the manager's listener, not again by the session. */
    @Test
    public void sessionAcknowledgesEachDatagramOnce() throws Exception {
        int port;
        try (DatagramSocket probe = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        }
        SocketManager manager = new SocketManager();
        BlockingQueue<RawPacket> received = new LinkedBlockingQueue<>();
        manager.addListener(new SocketListener() {
            @Override
            public boolean onInterceptMessage(RawPacket message) {
                // LinkedBlockingQueue.add returns true, so the listener intercepts every message.
                return received.add(message);
            }
        });
        manager.startSession(port);
        List<String> acks = new CopyOnWriteArrayList<>();
        // The session's client is replaced with one that only records sendText, so each
        // acknowledgement can be counted.
        manager.session.client = new InteractiveClient() {
            @Override
            public void sendText(String text) {
                acks.add(text);
            }
        };
        try (DatagramSocket peer = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            for (String text : new String[] {"hello", "bye"}) {
                byte[] data = text.getBytes(StandardCharsets.UTF_8);
                peer.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), port));
                // Each datagram is awaited before the next is sent, so the acknowledgements come
                // in send order.
                assertNotNull(received.poll(5, TimeUnit.SECONDS));
            }
            // Exactly one acknowledgement per datagram, carrying its text; a second one from the
            // session would show up here as a repeated entry.
            assertEquals(Arrays.asList("hello", "bye"), acks);
        } finally {
            manager.stop();
        }
    }

    /** A datagram answers a request only from its peer, intact, with its sequence id and type. */
    @Test
    public void replyMatchesOnlyItsRequest() {
        Packet5 ask = new Packet5(new SenderPacket(), new EventMessage());
        // The answer is a receiver packet built with ask's header type, so it echoes the request's
        // sequence id.
        byte[] answer = new Packet5(new ReceiverPacket(ask.getHeaderType()), new EventMessage()).encode();
        assertTrue(RemoteUtils.verifyMessage("10.0.0.2", ask, raw("10.0.0.2", 6061, answer)));
        assertFalse(RemoteUtils.verifyMessage("10.0.0.3", ask, raw("10.0.0.2", 6061, answer)));
        // A second SenderPacket carries a different sequence id, so its packet answers nothing.
        byte[] otherId = new Packet5(new SenderPacket(), new EventMessage()).encode();
        assertFalse(RemoteUtils.verifyMessage("10.0.0.2", ask, raw("10.0.0.2", 6061, otherId)));
        // A Packet1 with the same header type is refused because its packet type differs.
        byte[] otherType = new Packet1(new ReceiverPacket(ask.getHeaderType())).encode();
        assertFalse(RemoteUtils.verifyMessage("10.0.0.2", ask, raw("10.0.0.2", 6061, otherType)));
        byte[] broken = answer.clone();
        // Flipping the lowest bit of the byte three from the end breaks the answer, and it is
        // refused.
        broken[broken.length - 3] ^= 1;
        assertFalse(RemoteUtils.verifyMessage("10.0.0.2", ask, raw("10.0.0.2", 6061, broken)));
    }

    /**
     * A repeat is the same sequence id twice in a row from one address and port; a new address
     * or port is only recorded, so the first packets of a sender are never dropped.
     */
    @Test
    public void duplicateFilterDropsOnlyARepeatFromTheSameSender() {
        DuplicateFilter filter = new DuplicateFilter();
        byte[] first = new Packet1(new SenderPacket()).encode();
        byte[] second = new Packet1(new SenderPacket()).encode();
        assertFalse(filter.intercept(raw("10.0.0.2", 6061, first)));
        assertFalse(filter.intercept(raw("10.0.0.2", 6061, first)));
        assertFalse(filter.intercept(raw("10.0.0.2", 6061, first)));
        assertTrue(filter.intercept(raw("10.0.0.2", 6061, first)));
        // second has a new sequence id, so it passes once, and the same packet sent again right
        // away is dropped.
        assertFalse(filter.intercept(raw("10.0.0.2", 6061, second)));
        assertTrue(filter.intercept(raw("10.0.0.2", 6061, second)));
        // A new port, a new address or a null address is recorded and passes, even with a repeated
        // sequence id.
        assertFalse(filter.intercept(raw("10.0.0.2", 7000, second)));
        assertFalse(filter.intercept(raw("10.0.0.3", 7000, second)));
        assertFalse(filter.intercept(raw(null, 7000, second)));
    }

    /**
     * Packets go to the listener method of their type; a callback takes a packet instead of the
     * listener; a packet that does not decode reaches only the interceptor.
     */
    @Test
    public void dispatcherRoutesByTypeAndCallbackTakesPrecedence() {
        // With dispatch, each decoded packet goes to the listener method for its type, and every
        // packet also goes to the interceptor.
        MessageDispatcher dispatcher = new MessageDispatcher();
        BlockingQueue<MessageEnvelope> heard = new LinkedBlockingQueue<>();
        Listener listener = new Listener(heard);
        dispatcher.setListener(listener);
        List<RawPacket> intercepted = new ArrayList<>();
        dispatcher.setInterceptor(intercepted::add);

        dispatcher.dispatch(raw("10.0.0.2", 6061, new Packet1(new SenderPacket()).encode()));
        assertEquals("connect", listener.last);
        dispatcher.dispatch(raw("10.0.0.2", 6061, new Packet5(new SenderPacket(), new EventMessage()).encode()));
        assertEquals("event", listener.last);

        List<MessageEnvelope> taken = new ArrayList<>();
        // dispatchTo hands the decoded Packet1 to the callback instead of the listener.
        dispatcher.dispatchTo(raw("10.0.0.2", 6061, new Packet1(new SenderPacket()).encode()), taken::add);
        assertEquals(1, taken.size());
        assertTrue(taken.get(0).getParser() instanceof Packet1);

        byte[] broken = new Packet5(new SenderPacket(), new EventMessage()).encode();
        // Flipping the lowest bit of the last byte keeps this Packet5 from decoding.
        broken[broken.length - 1] ^= 1;
        dispatcher.dispatch(raw("10.0.0.2", 6061, broken));
        // The listener heard only the two packets sent through dispatch that decoded. The
        // interceptor saw all four, including the dispatchTo packet and the broken one.
        assertEquals(2, heard.size());
        assertEquals(4, intercepted.size());
    }

    /**
     * Builds a RawPacket with only the address, port and data set, which is all the filter, the
     * dispatcher and verifyMessage are given here.
     */
    private static RawPacket raw(String address, int port, byte[] data) {
        RawPacket raw = new RawPacket();
        raw.address = address;
        raw.port = port;
        raw.data = data;
        return raw;
    }

    /**
     * Receives one datagram into a 64 KiB buffer and copies just its length, so decode and the
     * text checks see only the sent bytes; it throws after the socket timeout.
     */
    private static byte[] receive(DatagramSocket socket) throws Exception {
        DatagramPacket datagram = new DatagramPacket(new byte[65536], 65536);
        socket.receive(datagram);
        return Arrays.copyOf(datagram.getData(), datagram.getLength());
    }

    /**
     * Queues every envelope and records the name of the last listener method called; last is
     * volatile, so a value written on a receiving thread is visible to the test thread.
     */
    private static final class Listener implements MessageListener {
        final BlockingQueue<MessageEnvelope> heard;
        volatile String last;

        Listener(BlockingQueue<MessageEnvelope> heard) {
            this.heard = heard;
        }

        /**
         * Every listener method goes through here, so heard counts all decoded packets whatever
         * their type.
         */
        private void hear(String type, MessageEnvelope envelope) {
            last = type;
            heard.add(envelope);
        }

        @Override
        public void onEvent(MessageEnvelope envelope) {
            hear("event", envelope);
        }

        @Override
        public void onStateInfo(MessageEnvelope envelope) {
            hear("state", envelope);
        }

        @Override
        public void onDeviceInfo(MessageEnvelope envelope) {
            hear("device", envelope);
        }

        @Override
        public void onConnect(MessageEnvelope envelope) {
            hear("connect", envelope);
        }

        @Override
        public void onHeartbeat(MessageEnvelope envelope) {
            hear("heartbeat", envelope);
        }
    }
}
