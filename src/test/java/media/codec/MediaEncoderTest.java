/*
 * Drives a MediaEncoder end to end with a registered AAC codec that copies its input. PCM chunks
 * go in through feedInputBytes, drainOutput hands the encoded buffers to the callback, and the
 * callback feeds a MediaMuxerWrapper. The muxer may only take data once onFormatChanged has added
 * the track and started it, so the track index is kept in a one-element array that both callbacks
 * share.
 */
package media.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;
import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaEncoderTest {

    @Test
    public void pcmIsEncodedAndMuxedIntoTheFile() throws Exception {
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC,
                new ShadowMediaCodec.CodecConfig(32, 32, (in, out) -> out.put(in)));
        File file = new File(ApplicationProvider.<Application>getApplicationContext().getFilesDir(), "audio.mp4");
        file.createNewFile();
        MediaMuxerWrapper muxer = new MediaMuxerWrapper(file, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        int[] track = {-1};
        MediaEncoder encoder = new MediaEncoder(new MediaEncoder.EncoderCallback() {
            @Override
            public void onOutputBuffer(ByteBuffer outputBuffer, MediaCodec.BufferInfo bufferInfo, boolean endOfStream) {
                muxer.writeData(track[0], outputBuffer, bufferInfo, false);
            }

            @Override
            public void onFormatChanged(MediaFormat newFormat) {
                track[0] = muxer.addTrack(newFormat, false);
                muxer.finishAddTrack();
                muxer.start();
            }
        });
        encoder.configure2(MediaFormat.MIMETYPE_AUDIO_AAC,
                MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48000, 2), null);
        encoder.start();
        encoder.feedInputBytes(new byte[32], 32, 0);
        encoder.feedInputBytes(new byte[32], 32, 1000);
        // a reused array longer than the frame: only size bytes go in
        encoder.feedInputBytes(new byte[64], 32, 1500);
        // A null array with size 0 is the last feed, and drainOutput must then report the end
        // within at most 20 calls.
        encoder.feedInputBytes(null, 0, 2000);
        boolean ended = false;
        for (int i = 0; i < 20 && !ended; i++) {
            ended = encoder.drainOutput(new MediaEncoder.OutputCounter(), false);
        }
        muxer.stopAndRelease();

        assertTrue(ended);
        assertTrue(track[0] >= 0);
        // After stopAndRelease the muxer is in its released state and the file holds the muxed
        // data.
        assertEquals(muxer.STATE_RELEASED, muxer.state);
        assertTrue(file.length() > 0);
    }
}
