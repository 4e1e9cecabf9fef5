/*
 * Encodes video frames that arrive as raw byte arrays. putFrameData adds frames to a concurrent
 * queue. Each fillInputBuffer call dequeues its own codec input buffer, copies in one frame and
 * stamps it with the current monotonic clock. initCodec builds the format from the chosen color
 * format before the base class sets up the codec, so setColorFormat must be called before
 * initCodec.
 */
package media.encoder;

import android.media.MediaCodec;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

import encoderapi.IVideoEncoder;
import encoderbase.BaseVideoEncoder;
import encoderbase.EncoderCallback;

public class BufferEncoder extends BaseVideoEncoder<BufferEncoder, EncoderCallback> implements IVideoEncoder<BufferEncoder> {

    /* 0x7F420888, YUV420 flexible */
    public static final int COLOR_FORMAT_1 = 2135033992;

    /* 0x7F422888, YUV422 flexible */
    @RequiresApi(23)
    public static final int COLOR_FORMAT_2 = 2135042184;

    /* 0x7F444888, YUV444 flexible */
    @RequiresApi(23)
    public static final int COLOR_FORMAT_3 = 2135181448;

    public final ConcurrentLinkedQueue<byte[]> inputQueue = new ConcurrentLinkedQueue<>();
    /**
     * Stays 0 unless setColorFormat is called before initCodec.
     */
    public int colorFormat;

    @Override
    public boolean fillInputBuffer(@NonNull MediaCodec codec, int inputBufIdx) throws Exception {
        // The index passed in is ignored; a buffer is dequeued here with a 1000 µs wait, and
        // nothing happens if none is free.
        int buffereBufIdx = mediaCodec.dequeueInputBuffer(1000L);
        if (buffereBufIdx >= 0) {
            ByteBuffer inputBuf = mediaCodec.getInputBuffer(buffereBufIdx);
            byte[] bufData = inputQueue.poll();
            int bufSize = bufData == null ? 0 : bufData.length;
            if (inputBuf != null && bufSize > 0) {
                inputBuf.put(bufData);
            }
            // The timestamp is the System.nanoTime clock in microseconds at submission, not
            // derived from frame count; an empty queue still submits a buffer of size 0.
            mediaCodec.queueInputBuffer(buffereBufIdx, 0, bufSize, System.nanoTime() / 1000, 0);
        }
        // Always false, so end of input is never reported from here.
        return false;
    }

    @Override
    public BufferEncoder initCodec() throws IOException {
        mediaFormat = createBufferInputFormat(colorFormat);
        return super.initCodec();
    }

    @Override
    public BufferEncoder setColorFormat(int colorFormat) {
        this.colorFormat = colorFormat;
        return self();
    }

    @Override
    public BufferEncoder putFrameData(@NonNull byte[] data) {
        // Null is ignored even though the parameter is annotated non-null.
        if (data == null) {
            return self();
        }
        inputQueue.offer(data);
        return self();
    }

    @Override
    public BufferEncoder self() {
        return this;
    }

}
