package app.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;

import codeccallback.CodecCallback;

/**
 * Runs one decoder on its own thread: prepare configures it from format (onto surface, if set),
 * start starts it and a loop that hands input and output buffers to the subclass until the
 * output ends or stop is called; then the codec is released and onStop posted. Callbacks go to
 * the main thread. State: 2 prepared, 4 started, 8 running.
 */
public abstract class BaseCodec<T extends BaseCodec<T, X>, X extends CodecCallback> implements CodecConfig<T, X> {
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 4;
    public static final int STATE_RUNNING = 8;

    private static final String TAG = "BaseCodec";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MediaCodec codec;
    public MediaFormat format;
    /** Mime prefix of the track to decode. */
    public String trackType = "video/";
    public Surface surface;
    public boolean renderEnabled;
    public volatile int state;
    public X callback;
    public volatile boolean inputEnded;
    public volatile boolean outputEnded;
    public volatile boolean stopRequested;
    public Thread loopThread;

    public abstract T self();

    /** Fills an input buffer (index, or one to dequeue when negative); true once input has ended. */
    public abstract boolean onInputBufferAvailable(@NonNull MediaCodec codec, int index);

    /** Handles and releases one output buffer; true once output has ended. */
    public abstract boolean onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo bufferInfo);

    @Override
    public T setCallback(X callback) {
        this.callback = callback;
        return self();
    }

    @Override
    public T setSurface(Surface surface) {
        this.surface = surface;
        renderEnabled = surface != null;
        return self();
    }

    @Override
    public T prepare() {
        if (format == null) {
            onError("no media format", null, -10100);
            return self();
        }
        MediaCodec created = null;
        try {
            codec = created = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, surface, null, 0);
            state = STATE_PREPARED;
        } catch (Exception e) {
            if (created != null) {
                created.release();
            }
            codec = null;
            onError("codec prepare error", e, -10101);
        }
        return self();
    }

    @Override
    public T start() {
        if (state != STATE_PREPARED || codec == null) {
            return self();
        }
        try {
            codec.start();
        } catch (Exception e) {
            onError("codec start error", e, -10101);
            return self();
        }
        state = STATE_STARTED;
        stopRequested = false;
        if (callback != null) {
            postCallback(callback::onStart);
        }
        loopThread = new Thread(this::runLoop, "MediaCodec-loop");
        loopThread.start();
        return self();
    }

    public final void runLoop() {
        state = STATE_RUNNING;
        try {
            while (!outputEnded && !stopRequested) {
                // Each output buffer has its own info: a frame posted to the callback keeps its own time.
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                if (!inputEnded) {
                    inputEnded = onInputBufferAvailable(codec, -1);
                }
                int index = codec.dequeueOutputBuffer(bufferInfo, 1000L);
                if (index >= 0) {
                    outputEnded = onOutputBufferAvailable(codec, index, bufferInfo);
                }
            }
        } catch (Exception e) {
            onError("error on codec running", e, -11002);
        }
        releaseCodec();
        if (callback != null) {
            postCallback(callback::onStop);
        }
    }

    @Override
    public T stop() {
        stopRequested = true;
        return self();
    }

    /** Clears the end-of-stream marks, as after a flush. */
    @Override
    public T reset() {
        inputEnded = false;
        outputEnded = false;
        return self();
    }

    /** Stops the loop and waits for it to let the codec go. */
    @Override
    public void release() {
        stopRequested = true;
        Thread thread = loopThread;
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        releaseCodec();
    }

    private synchronized void releaseCodec() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception ignored) {
            }
            codec.release();
            codec = null;
        }
        state = 0;
    }

    public void onError(String message, Exception e, int code) {
        Log.e(TAG, message + " (" + code + ")", e);
        if (callback != null) {
            X cb = callback;
            postCallback(() -> cb.onError(message, e, code));
        }
    }

    public void postCallback(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
