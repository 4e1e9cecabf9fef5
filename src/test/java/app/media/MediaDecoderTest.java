package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaDecoderTest {
    private static final int SAMPLE = 8;

    /** The smallest decoder the abstract class allows: it keeps the frames it is given. */
    static class BytesDecoder extends MediaDecoder<BytesDecoder, FrameCallback> {
        final ByteArrayOutputStream frames = new ByteArrayOutputStream();

        @Override
        public BytesDecoder self() {
            return this;
        }

        @Override
        public void onFrameBytes(MediaCodec.BufferInfo bufferInfo, byte[] bytes) {
            frames.write(bytes, 0, bufferInfo.size);
        }
    }

    @Test
    public void decodesTheTrackFromAPathToTheEnd() throws Exception {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 4, 2);
        format.setLong(MediaFormat.KEY_DURATION, 1_000_000L);
        byte[] samples = new byte[3 * SAMPLE];
        for (int i = 0; i < samples.length; i++) samples[i] = (byte) i;
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("/clip.mp4"), format, samples);
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(SAMPLE, SAMPLE, (in, out) -> out.put(in)));
        int[] frames = new int[1];
        boolean[] stopped = new boolean[1];
        BytesDecoder decoder = new BytesDecoder().setPath("/clip.mp4").setCallback(new FrameCallback() {
            @Override
            public void onFrame(long presentationTimeUs, int flags) {
                frames[0]++;
            }

            @Override
            public void onStop() {
                stopped[0] = true;
            }
        });
        assertEquals(1_000_000L, decoder.clipEndUs);

        decoder.prepare().start();
        decoder.loopThread.join(5000);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(stopped[0]);
        assertArrayEquals(samples, decoder.frames.toByteArray());
        assertEquals(3, frames[0]);
    }
}
