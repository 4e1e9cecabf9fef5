/*
 * Round-trip tests for message codecs carried in header frames. A sync message is split across two
 * feeds to HeaderFrameParser, and the single frame that comes out must parse back to the same id
 * and map. Story-position and reboot messages must keep their fields through toBytes and parse.
 * parse must return false for bytes from another command, or for a body bound to another device.
 */
package app.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.framing.HeaderFrameParser;
import com.dorratec.protocol.utils.Axis;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class BleFamilyCodecTest {

    @Test
    public void syncMessageRoundTripsThroughTheFrameParser() {
        // The empty string for key 7 checks that a zero-length value survives the round trip.
        Map<Integer, String> values = new LinkedHashMap<>();
        values.put(1, "ab");
        values.put(7, "");
        SyncDataMessage sent = new SyncDataMessage();
        sent.setId((byte) 3);
        sent.setSyncMap(values);
        byte[] bytes = sent.toBytes();

        List<byte[]> frames = new ArrayList<>();
        HeaderFrameParser parser = new HeaderFrameParser();
        parser.setListener(frames::add);
        // Splitting after byte 5 forces the parser to hold a partial frame. The single frame it
        // emits must be as long as the whole message.
        parser.feed(java.util.Arrays.copyOf(bytes, 5));
        parser.feed(java.util.Arrays.copyOfRange(bytes, 5, bytes.length));
        assertEquals(1, frames.size());
        assertEquals(bytes.length, frames.get(0).length);

        SyncDataMessage received = new SyncDataMessage();
        assertTrue(received.parse(frames.get(0)));
        assertEquals(Byte.valueOf((byte) 3), received.getId());
        assertEquals(values, received.getSyncData().values);
    }

    @Test
    public void storyAndRebootKeepTheirFields() {
        StoryPositionMessage story = new StoryPositionMessage();
        story.setAxis(Axis.ROLL);
        StoryPositionMessage storyBack = new StoryPositionMessage();
        assertTrue(storyBack.parse(story.toBytes()));
        assertEquals(Axis.ROLL, storyBack.getAxis());

        RebootDeviceMessage reboot = new RebootDeviceMessage();
        reboot.setRebootMode((byte) 2);
        RebootDeviceMessage rebootBack = new RebootDeviceMessage();
        assertTrue(rebootBack.parse(reboot.toBytes()));
        assertEquals(2, rebootBack.getRebootMode());
    }

    @Test
    public void framesOfAnotherCommandOrDeviceAreRefused() {
        StoryPositionMessage story = new StoryPositionMessage();
        // A three-byte fragment must be refused by StorySpeedMessage, and reboot must refuse bytes
        // written by a story message.
        assertFalse(new StorySpeedMessage().parse(new byte[] {0x24, 0x3C, 1}));
        assertFalse(new RebootDeviceMessage().parse(story.toBytes()));
        // Same 0x17 command and item, but a hotspot body is bound to the other Wi-Fi device.
        assertFalse(new GetHotspotStateRequest().parse(hotspotStateForEvo2()));
    }

    private static byte[] hotspotStateForEvo2() {
        byte[] bytes = new GetHotspotStateRequest().toBytes();
        // Keeps the high nibble of byte 8 and zeroes its low nibble, leaving every other byte as
        // toBytes wrote it.
        bytes[8] = (byte) (bytes[8] & 0xF0);
        return bytes;
    }
}
