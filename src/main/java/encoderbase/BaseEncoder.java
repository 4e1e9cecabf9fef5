package encoderbase;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * One MediaCodec encoder run on its own thread. prepare configures it from mediaFormat (set by
 * the subclass), start runs a loop that asks the subclass to fill input and hands each output
 * buffer to the callback; stop ends the input, and the loop drains to the end of stream, releases
 * the codec and posts onStop. State: 2 prepared, 4 started, 8 running.
 */
public abstract class BaseEncoder<T extends BaseEncoder<T, C>, C extends EncoderCallback> {
    private static final String TAG = "BaseEncoder";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object pauseLock = new Object();

    public MediaCodec mediaCodec;
    public MediaFormat mediaFormat;
    public String mimeType;
    public volatile int state;
    public C callback;
    public volatile boolean stopped;
    public volatile boolean endRequested;
    public volatile boolean paused;
    public Thread loopThread;

    public abstract T self();

    /** Fills an input buffer (index, or one to dequeue when negative); true once input has ended. */
    public abstract boolean fillInputBuffer(@NonNull MediaCodec codec, int inputBufIdx) throws Exception;

    public T setCallback(C callback) {
        this.callback = callback;
        return self();
    }

    public T setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return self();
    }

    public T initCodec() throws IOException {
        mediaCodec = MediaCodec.createEncoderByType(mediaFormat.getString(MediaFormat.KEY_MIME));
        mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        return self();
    }

    public T prepare() {
        try {
            initCodec();
            state = 2;
        } catch (Exception e) {
            release();
            notifyError("codec prepare error", e, -10101);
        }
        return self();
    }

    public T start() {
        if (state != 2 || mediaCodec == null) {
            return self();
        }
        try {
            mediaCodec.start();
        } catch (Exception e) {
            release();
            notifyError("codec start error", e, -10101);
            return self();
        }
        state = 4;
        stopped = false;
        endRequested = false;
        loopThread = new Thread(this::runLoop, "MediaCodec-encoder");
        loopThread.start();
        return self();
    }

    public final void runLoop() {
        state = 8;
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        boolean inputEnded = false;
        boolean startSignaled = false;
        try {
            while (!stopped) {
                waitIfPaused();
                if (!inputEnded) {
                    inputEnded = endRequested ? signalEndOfInput() : fillInputBuffer(mediaCodec, -1);
                }
                int index = mediaCodec.dequeueOutputBuffer(bufferInfo, 1000L);
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat format = mediaCodec.getOutputFormat();
                    onOutputFormatChanged(format);
                    if (callback != null) {
                        // On this thread, like the data: a muxer is started before the first buffer.
                        callback.onFormatChanged(format);
                    }
                } else if (index >= 0) {
                    if (!startSignaled && callback != null) {
                        C cb = callback;
                        postCallback(cb::onStart);
                    }
                    startSignaled = true;
                    stopped = drainOutputBuffer(mediaCodec, index, bufferInfo);
                }
            }
        } catch (InterruptedException e) {
            stopped = true;
        } catch (Exception e) {
            stopped = true;
            notifyError("error on codec running", e, -11002);
        }
        release();
        if (callback != null) {
            C cb = callback;
            postCallback(cb::onStop);
        }
    }

    /** Queues the end of stream on an input buffer; true once queued. */
    public boolean signalEndOfInput() {
        int index = mediaCodec.dequeueInputBuffer(1000L);
        if (index < 0) {
            return false;
        }
        mediaCodec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        return true;
    }

    /** Hands one output buffer to the callback and returns it; true at the end of stream. */
    public boolean drainOutputBuffer(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo bufferInfo) {
        ByteBuffer buffer = codec.getOutputBuffer(index);
        if (buffer != null && bufferInfo.size > 0 && (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && callback != null) {
            buffer.position(bufferInfo.offset);
            buffer.limit(bufferInfo.offset + bufferInfo.size);
            callback.onEncodedData(buffer, bufferInfo);
        }
        if (callback != null) {
            C cb = callback;
            long pts = bufferInfo.presentationTimeUs;
            int flags = bufferInfo.flags;
            postCallback(() -> cb.onOutput(pts, flags));
        }
        codec.releaseOutputBuffer(index, false);
        return (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
    }

    public void onOutputFormatChanged(MediaFormat format) {
    }

    /** Ends the input; the loop drains what is left and then stops. */
    public T stop() {
        endRequested = true;
        resume();
        return self();
    }

    public T pause() {
        paused = true;
        return self();
    }

    public T resume() {
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
        }
        return self();
    }

    public void waitIfPaused() throws InterruptedException {
        synchronized (pauseLock) {
            while (paused) {
                pauseLock.wait();
            }
        }
    }

    public synchronized void release() {
        if (mediaCodec != null) {
            try {
                mediaCodec.stop();
            } catch (Exception ignored) {
            }
            mediaCodec.release();
            mediaCodec = null;
        }
        state = 0;
    }

    public void notifyError(String message, Exception e, int code) {
        Log.e(TAG, message + " (" + code + ")", e);
        if (callback != null) {
            C cb = callback;
            postCallback(() -> cb.onError(message, e, code));
        }
    }

    public void postCallback(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
