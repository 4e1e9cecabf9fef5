/*
 * Checks that an EventMessage filled by several consumers comes through a Packet5 encode and
 * decode unchanged. A CommandPacket-wrapped packet encodes the message, and a
 * ReceiverPacket-wrapped packet decodes those bytes into a fresh EventMessage. The test then reads
 * each field back from that fresh message.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.packet.CommandPacket;
import app.packet.ReceiverPacket;
import message.EventMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import packet.Packet5;

@RunWith(RobolectricTestRunner.class)
public class StateMirrorTest {

    @Test
    public void consumersFillOnlyTheirItemAndThePeerReadsThemBack() {
        EventMessage info = new EventMessage();
        new FloatConsumer(2.5f).accept(info);
        new FloatSendConsumer(-1f).accept(info);
        new FlagCountConsumer(true, 80).accept(info);
        new IntPairConsumer(1280, 720).accept(info);
        new TextConsumer("Captureing").accept(info);
        info.putLong("interval", 500L);
        // Phone mode is never set by any consumer, so it must be null both here and after the
        // round trip.
        assertNull(info.getPhoneMode());

        Packet5 sent = new Packet5(new CommandPacket(), info);
        Packet5 received = new Packet5(new ReceiverPacket(), new EventMessage());
        // decode reports through its boolean whether the bytes from sent.encode() were accepted.
        assertTrue(received.decode(sent.encode()));

        EventMessage peer = received.getData();
        assertEquals(2.5f, peer.getCameraZoom(), 0f);
        assertEquals(-1f, peer.getExposureBias(), 0f);
        assertEquals(Boolean.TRUE, peer.getPhoneBattery().first);
        assertEquals(Integer.valueOf(80), peer.getPhoneBattery().second);
        assertEquals(720, peer.getVideoTransResolution().getHeight());
        assertEquals("Captureing", peer.getCaptureState());
        // The value put with putLong comes back under the same key in the time-lapse parameters
        // map.
        assertEquals(Long.valueOf(500L), peer.getTimeLapseParams().get("interval"));
        assertNull(peer.getPhoneMode());
        assertNull(peer.getExposure());
    }
}
