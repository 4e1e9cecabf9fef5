/*
 * Tests two byte-stream framers that rebuild frames from arbitrarily split chunks and pass each
 * complete frame to a listener. The first cuts the stream into fixed seven-byte frames. The second
 * skips noise until it finds a little-endian header, then waits for the length field, the payload
 * and a two-byte checksum.
 */
package app.framing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class FrameParserTest {

    /**
     * Registers the list as the listener so frames are appended in the order they are emitted;
     * call this before feeding.
     */
    private static List<byte[]> collect(FrameBuffer parser) {
        List<byte[]> frames = new ArrayList<>();
        parser.setListener(frames::add);
        return frames;
    }

    @Test
    public void sevenByteFramesAreReassembledAcrossChunks() {
        SevenByteFrameParser parser = new SevenByteFrameParser();
        List<byte[]> frames = collect(parser);
        // Chunks of 3, 6 and 5 bytes: 3 bytes emit nothing, 9 bytes emit one frame with 2 left
        // over, and 2 plus 5 completes the second frame.
        parser.feed(new byte[] {1, 2, 3});
        assertEquals(0, frames.size());
        parser.feed(new byte[] {4, 5, 6, 7, 8, 9});
        parser.feed(new byte[] {10, 11, 12, 13, 14});
        assertEquals(2, frames.size());
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7}, frames.get(0));
        assertArrayEquals(new byte[] {8, 9, 10, 11, 12, 13, 14}, frames.get(1));
    }

    @Test
    public void headerFrameSkipsNoiseAndWaitsForItsPayload() {
        HeaderFrameParser parser = new HeaderFrameParser();
        List<byte[]> frames = collect(parser);
        // noise, then header 0x3E24 (little endian), payload length 2, payload, checksum
        byte[] frame = {0x24, 0x3E, 2, 0, 9, 8, 7, 6};
        // The two noise bytes come first. This chunk ends after the low byte of the length, so
        // nothing is emitted until the 2-byte payload and the checksum arrive in the next feed.
        parser.feed(new byte[] {0x55, 0x66, frame[0], frame[1], frame[2]});
        assertEquals(0, frames.size());
        parser.feed(new byte[] {frame[3], frame[4], frame[5], frame[6], frame[7]});
        assertEquals(1, frames.size());
        assertArrayEquals(frame, frames.get(0));
    }

    @Test
    public void headerFrameIsFoundAfterMoreNoiseThanTheBufferHolds() {
        HeaderFrameParser parser = new HeaderFrameParser();
        List<byte[]> frames = collect(parser);
        // Six 1024-byte chunks of 0x55, 6144 bytes in all, come before the frame, which must still
        // be emitted whole and exactly once.
        byte[] noise = new byte[1024];
        Arrays.fill(noise, (byte) 0x55);
        for (int i = 0; i < 6; i++) {
            parser.feed(noise);
        }
        byte[] frame = {0x24, 0x3E, 2, 0, 9, 8, 7, 6};
        parser.feed(frame);
        assertEquals(1, frames.size());
        assertArrayEquals(frame, frames.get(0));
    }
}
