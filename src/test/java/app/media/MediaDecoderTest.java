/*
 * Exercises the abstract MediaDecoder against Robolectric's shadow extractor and codec. A minimal
 * subclass collects decoded bytes, and a shadow extractor gives each sample its own time. The
 * tests check that clip bounds are clamped to the track duration and that seeks outside the clip
 * window are ignored. They also check that decoding from a path delivers each frame from the clip
 * start onward and ends with onStop. Decoding runs on the decoder's loopThread, so each decoding
 * test joins that thread, then idles the main looper before checking callbacks.
 */
package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaDecoderTest {
    /**
     * Bytes per sample and the shadow codec's buffer size; each clip holds three samples of this
     * size.
     */
    private static final int SAMPLE = 8;

    /** The smallest decoder the abstract class allows: it keeps the frames it is given. */
    static class BytesDecoder extends MediaDecoder<BytesDecoder, FrameCallback> {
        /**
         * After decoding, holds the valid bytes of every delivered frame, end to end.
         */
        final ByteArrayOutputStream frames = new ByteArrayOutputStream();

        @Override
        public BytesDecoder self() {
            return this;
        }

        @Override
        public void onFrameBytes(MediaCodec.BufferInfo bufferInfo, byte[] bytes) {
            // Only the first bufferInfo.size bytes of the array are taken as frame data.
            frames.write(bytes, 0, bufferInfo.size);
        }
    }

    /** The host's extractor, whose samples are all at time 0, with sample n at n ms. */
    @Implements(MediaExtractor.class)
    public static class ShadowTimedExtractor extends ShadowMediaExtractor {
        /**
         * Starts at 0 for the first sample and grows by 1000 µs per advance, so sample n reports n
         * × 1000 µs.
         */
        long sampleTimeUs;

        @Implementation
        protected boolean advance() {
            sampleTimeUs += 1000;
            // The time is bumped before delegating, even on the call where the base extractor runs
            // out of samples.
            return super.advance();
        }

        @Implementation
        protected long getSampleTime() {
            return sampleTimeUs;
        }
    }

    private static byte[] addClip(String path) {
        // A 4x2 AVC track lasting 1,000,000 µs, whose 24 sample bytes hold 0..23 so any lost or
        // reordered frame shows in the output.
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 4, 2);
        format.setLong(MediaFormat.KEY_DURATION, 1_000_000L);
        byte[] samples = new byte[3 * SAMPLE];
        for (int i = 0; i < samples.length; i++) samples[i] = (byte) i;
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, samples);
        return samples;
    }

    @Test
    public void clipWindowAndSeeksStayInsideTheTrack() {
        addClip("/window.mp4");
        BytesDecoder decoder = new BytesDecoder().setPath("/window.mp4");
        // An end of 2,000,000 µs lies past the track's 1,000,000 µs duration, so it is clamped to
        // the duration.
        decoder.setClipEnd(2_000_000L);
        assertEquals(1_000_000L, decoder.clipEndUs);
        decoder.setClipStart(300_000L).setClipEnd(600_000L);
        assertEquals(600_000L, decoder.clipEndUs);
        // 200,000 µs is before the 300,000 µs start, so it is ignored and the end stays 600,000
        // µs.
        decoder.setClipEnd(200_000L);
        assertEquals(600_000L, decoder.clipEndUs);
        // 800,000 µs is outside the 300,000–600,000 µs window, so no seek is queued; 400,000 µs is
        // inside, so the pending flag and target are set.
        decoder.seekTo(800_000L);
        assertFalse(decoder.seekPending.get());
        decoder.seekTo(400_000L);
        assertTrue(decoder.seekPending.get());
        assertEquals(400_000L, decoder.seekTimeUs);
    }

    @Test
    @Config(shadows = ShadowTimedExtractor.class)
    public void decodesTheTrackFromAPathToTheEnd() throws Exception {
        byte[] samples = addClip("/clip.mp4");
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(SAMPLE, SAMPLE, (in, out) -> out.put(in)));
        List<Long> frames = new ArrayList<>();
        boolean[] stopped = new boolean[1];
        BytesDecoder decoder = new BytesDecoder().setPath("/clip.mp4").setCallback(new FrameCallback() {
            @Override
            public void onFrame(long presentationTimeUs, int flags) {
                frames.add(presentationTimeUs);
            }

            @Override
            public void onStop() {
                stopped[0] = true;
            }
        });
        // With no clip end set, clipEndUs already holds the track duration read from the path.
        assertEquals(1_000_000L, decoder.clipEndUs);

        decoder.prepare().start();
        // Waits up to 5 s for the decoding thread, then idles the main looper so onStop and the
        // frame callbacks have been delivered.
        decoder.loopThread.join(5000);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(stopped[0]);
        // The shadow codec copies input to output, so the collected bytes must equal the samples
        // exactly.
        assertArrayEquals(samples, decoder.frames.toByteArray());
        // each frame reports its own time
        assertEquals(Arrays.asList(0L, 1000L, 2000L), frames);
    }

    @Test
    @Config(shadows = ShadowTimedExtractor.class)
    public void framesBeforeTheClipStartAreNotDelivered() throws Exception {
        byte[] samples = addClip("/late.mp4");
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(SAMPLE, SAMPLE, (in, out) -> out.put(in)));
        List<Long> frames = new ArrayList<>();
        BytesDecoder decoder = new BytesDecoder().setPath("/late.mp4").setCallback(new FrameCallback() {
            @Override
            public void onFrame(long presentationTimeUs, int flags) {
                frames.add(presentationTimeUs);
            }
        });
        // With the start at 1000 µs, the sample at time 0 is dropped from both the callbacks and
        // the collected bytes, so the output starts at byte SAMPLE.
        decoder.setClipStart(1000L);

        decoder.prepare().start();
        decoder.loopThread.join(5000);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(1000L, 2000L), frames);
        assertArrayEquals(Arrays.copyOfRange(samples, SAMPLE, samples.length), decoder.frames.toByteArray());
    }
}
