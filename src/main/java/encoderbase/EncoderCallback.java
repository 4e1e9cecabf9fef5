package encoderbase;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

import codeccallback.CodecCallback;

/**
 * An encoder's listener: the run's events, and each encoded buffer, handed over on the
 * encoder's thread before the buffer goes back to the codec (copy what must be kept).
 */
public interface EncoderCallback extends CodecCallback {
    default void onEncodedData(ByteBuffer data, MediaCodec.BufferInfo bufferInfo) {
    }
}
