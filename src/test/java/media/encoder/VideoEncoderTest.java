/*
 * Starts a VideoEncoder in raw-data mode against a registered decoder and encoder that copy input
 * to output, and waits for it to reach state 8. It then feeds three encoded frames to the decoder
 * side, stops the encoder and checks that the surfaces it held are released. Each wait polls every
 * 5 ms for up to 500 tries, about 2.5 seconds.
 */
package media.encoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.Surface;

import com.dorratec.zymediacodec.codecbase.mediarecod.VideoEncoderInputType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;

import app.remote.ShadowEncoderInputSurface;

import encoderbase.EncoderCallback;

/** A raw H.264 stream is decoded into the texture the encoder's input surface is drawn from. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowEncoderInputSurface.class)
public class VideoEncoderTest {

    @Test
    public void rawFramesAreDecodedForTheEncoderUntilStop() throws Exception {
        // The host's stand-in codecs copy each input buffer to an output buffer.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
        boolean[] stopped = new boolean[1];
        VideoEncoder encoder = new VideoEncoder().setVideoSize(64, 32).setCallback(new EncoderCallback() {
            @Override
            public void onStop() {
                stopped[0] = true;
            }
        });
        // Header data is given before start, with null in the first slot.
        encoder.setHeaderData(null, new byte[]{0, 0, 0, 1, 0x67}, new byte[]{0, 0, 0, 1, 0x68});
        encoder.setInputType(VideoEncoderInputType.RAW_DATA).start();
        for (int i = 0; i < 500 && encoder.state != 8; i++) Thread.sleep(5);
        assertEquals(8, encoder.state);
        Surface codecInput = encoder.eglWindow.surface;
        // Both surfaces are read while the encoder runs, because after stop only their validity is
        // checked.
        Surface decoderOutput = encoder.eglContext.getSurface();

        // In raw mode the inner encoder is a RawEncoder, and the test watches its frames queue
        // drain.
        VideoEncoder.RawEncoder decoder = (VideoEncoder.RawEncoder) encoder.encoder;
        for (int i = 0; i < 3; i++) encoder.putFrameData(new byte[]{0, 0, 0, 1, 0x65, (byte) i});
        for (int i = 0; i < 500 && !decoder.frames.isEmpty(); i++) Thread.sleep(5);
        assertTrue(decoder.frames.isEmpty());

        encoder.stop();
        for (int i = 0; i < 500 && !stopped[0]; i++) {
            Thread.sleep(5);
            // The main looper is idled on each try so that the stop callback can arrive there.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(stopped[0]);
        // The run's end lets go of the codec's input surface and the decoder's output surface.
        assertFalse("codec input surface released", codecInput.isValid());
        assertFalse("decoder output surface released", decoderOutput.isValid());
    }
}
