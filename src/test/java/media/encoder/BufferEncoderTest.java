/*
 * Runs the BufferEncoder and AacAudioEncoder loops on their own threads against registered codecs
 * that copy input to output. Frames or PCM queued before prepare and start are drained by the
 * loop. The test polls the queue until it is empty, calls stop, and joins the loop thread before
 * checking what the callback received.
 */
package media.encoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;

import encoderbase.EncoderCallback;
import media.codec.MediaMuxerWrapper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BufferEncoderTest {
    /**
     * This is both the codec's buffer size and each frame's length, so one frame fills one input
     * buffer.
     */
    private static final int FRAME = 16;

    @Test
    public void framesPutAreEncodedUntilStop() throws Exception {
        // The host's stand-in encoder copies each input buffer to an output buffer.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(FRAME, FRAME, (in, out) -> out.put(in)));
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        boolean[] stopped = new boolean[1];
        BufferEncoder encoder = new BufferEncoder()
                .setVideoSize(4, 2)
                .setColorFormat(BufferEncoder.COLOR_FORMAT_1)
                .setCallback(new EncoderCallback() {
                    @Override
                    public void onEncodedData(ByteBuffer data, MediaCodec.BufferInfo info) {
                        byte[] bytes = new byte[info.size];
                        data.get(bytes);
                        encoded.write(bytes, 0, bytes.length);
                    }

                    @Override
                    public void onStop() {
                        stopped[0] = true;
                    }
                });
        byte[] frame = new byte[FRAME];
        for (int i = 0; i < 3; i++) {
            java.util.Arrays.fill(frame, (byte) (i + 1));
            // The same array is refilled each round, so each frame is cloned to keep the values 1,
            // 2 and 3 in separate queued arrays.
            encoder.putFrameData(frame.clone());
        }
        encoder.prepare().start();
        while (!encoder.inputQueue.isEmpty()) {
            Thread.sleep(5);
        }
        encoder.stop();
        encoder.loopThread.join(5000);
        // Runs anything posted to the main thread, so callbacks delivered there have arrived
        // before stopped is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(stopped[0]);
        byte[] out = encoded.toByteArray();
        assertEquals(3 * FRAME, out.length);
        assertEquals(1, out[0]);
        // Three frames of 16 bytes give 48 bytes, and a first byte of 1 with a last byte of 3
        // shows the frames came out in the order they were put.
        assertEquals(3, out[out.length - 1]);
    }

    /** Every PCM byte put is encoded and muxed; the format change starts the muxer before the data. */
    @Test
    public void pcmIsMuxedWhole() throws Exception {
        ShadowMediaCodec.addEncoder(AacAudioEncoder.MIME_TYPE,
                new ShadowMediaCodec.CodecConfig(1920, 1920, (in, out) -> out.put(in)));
        File file = new File(ApplicationProvider.<Application>getApplicationContext().getFilesDir(), "pcm.mp4");
        file.createNewFile();
        MediaMuxerWrapper muxer = new MediaMuxerWrapper(file, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        int[] track = {-1};
        AacAudioEncoder encoder = new AacAudioEncoder().setCallback(new EncoderCallback() {
            @Override
            public void onFormatChanged(MediaFormat format) {
                track[0] = muxer.addTrack(format, false);
                muxer.finishAddTrack();
                muxer.start();
            }

            @Override
            public void onEncodedData(ByteBuffer data, MediaCodec.BufferInfo info) {
                muxer.writeData(track[0], data, info, false);
            }
        });
        for (int i = 0; i < 10; i++) {
            encoder.putAudioData(new byte[1920]);
        }
        encoder.prepare().start();
        // Waiting until pendingData is empty means the loop has taken every chunk before stop is
        // called.
        while (!encoder.pendingData.isEmpty()) {
            Thread.sleep(5);
        }
        encoder.stop();
        encoder.loopThread.join(5000);
        muxer.stopAndRelease();

        // Ten chunks of 1920 bytes make 19200 bytes, and the file must hold exactly that many.
        assertEquals(19200, file.length());
    }
}
