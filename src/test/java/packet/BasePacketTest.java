/*
 * Encodes a BasePacket that holds a raw Bytes message under a CommandPacket header and reads it
 * back under a ReceiverPacket header. It also checks MessageTypes' readings of the raw frame.
 * Damaged or short frames must be refused by both.
 */
package packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.packet.CommandPacket;
import app.packet.ReceiverPacket;
import codec.MessageTypes;
import com.dorratec.remoteprotocol.constant.ProtoType;
import message.Message2;
import org.junit.Test;

public class BasePacketTest {

    /** Carries its bytes as they are, to exercise the packet's own framing. */
    static class Bytes extends Message2 {
        byte[] data = new byte[0];

        @Override public ProtoType getProtoType() { return ProtoType.EVENT; }
        @Override public boolean parse(byte[] bytes) { data = bytes; return true; }
        @Override public byte[] toBytes() { return data; }
        @Override public int getLength() { return data.length; }
        @Override public void clear() { data = new byte[0]; }
        /**
         * clone copies the array, so the copy does not share the original's bytes.
         */
        @Override public Bytes clone() { Bytes b = new Bytes(); b.data = data.clone(); return b; }
    }

    /**
     * Each test packet gets a fresh, empty Bytes message, so its data can be set through getData.
     */
    static BasePacket<Bytes, app.packet.Packet> packet(app.packet.Packet head) {
        BasePacket<Bytes, app.packet.Packet> p = new BasePacket<>();
        p.setHeader(head);
        p.setData(new Bytes());
        return p;
    }

    @Test
    public void packetRoundTripsAndIsReadableRaw() {
        BasePacket<Bytes, app.packet.Packet> sent = packet(new CommandPacket());
        sent.setSource(3);
        sent.setTarget(9);
        sent.getData().data = new byte[] {10, 20, 30};
        byte[] frame = sent.encode();
        // Three payload bytes give a 15-byte frame, 4 + 2 + 7 + 2.
        assertEquals(4 + 2 + 7 + 2, frame.length);
        assertTrue(MessageTypes.isValid(frame));
        assertTrue(MessageTypes.isSenderPacket(frame));
        assertEquals(ProtoType.EVENT, MessageTypes.getProtoType(frame));

        BasePacket<Bytes, app.packet.Packet> received = packet(new ReceiverPacket());
        assertTrue(received.decode(frame));
        assertEquals(3, received.getSource());
        assertEquals(9, received.getTarget());
        assertArrayEquals(new byte[] {10, 20, 30}, received.getData().data);
        // The header's payload value can also be read straight from the raw frame.
        assertEquals(sent.getHeader().getPayload(), MessageTypes.getHeaderType(frame));
    }

    @Test
    public void corruptedOrTruncatedPacketIsRefused() {
        BasePacket<Bytes, app.packet.Packet> sent = packet(new CommandPacket());
        sent.getData().data = new byte[] {1, 2, 3, 4};
        byte[] frame = sent.encode();
        // Flipping bit 0x40 of byte 11 must make both the validity check and decode fail.
        frame[11] ^= 0x40;
        assertFalse(MessageTypes.isValid(frame));
        assertFalse(packet(new ReceiverPacket()).decode(frame));
        // The same flip restores the byte, so the truncation below starts from an intact frame.
        frame[11] ^= 0x40;
        byte[] cut = java.util.Arrays.copyOf(frame, frame.length - 3);
        assertFalse(MessageTypes.isValid(cut));
        assertFalse(packet(new ReceiverPacket()).decode(cut));
        // A two-byte array is refused as well.
        assertFalse(packet(new ReceiverPacket()).decode(new byte[] {0x24, 0x3C}));
    }
}
