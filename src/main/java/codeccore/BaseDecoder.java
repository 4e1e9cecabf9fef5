package codeccore;

import android.content.res.AssetFileDescriptor;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import codeclog.CodecLog;

/**
 * A decoder driven by its owner's loop: prepare configures it from mediaFormat onto the surface
 * set, start starts it; the owner calls fillInputBuffer and hands output buffers back through
 * drainOutputBuffer, which renders non-empty ones to the surface. State: 2 prepared, 4 started.
 */
public abstract class BaseDecoder<T extends BaseDecoder<T>> {
    public MediaCodec mediaCodec;
    public MediaFormat mediaFormat;
    public String mimeType;
    public Surface surface;
    public boolean recordable;
    public volatile int state;

    public abstract T self();

    /** Fills an input buffer (index, or one to dequeue when negative); true once input has ended. */
    public abstract boolean fillInputBuffer(@NonNull MediaCodec codec, int inputBufIdx) throws Exception;

    public T setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return self();
    }

    public T setSurface(@Nullable Surface surface, boolean isRecordable) {
        this.surface = surface;
        this.recordable = isRecordable;
        return self();
    }

    public T setDataSource(String fromFilePath, AssetFileDescriptor fromFd, Uri fromUri) {
        return self();
    }

    public T feedData(@NonNull byte[] data) {
        return self();
    }

    public T prepare() {
        try {
            mediaCodec = MediaCodec.createDecoderByType(mediaFormat.getString(MediaFormat.KEY_MIME));
            mediaCodec.configure(mediaFormat, surface, null, 0);
            state = 2;
        } catch (Exception e) {
            CodecLog.warn("decoder prepare error: " + e);
            release();
        }
        return self();
    }

    public T start() {
        if (state == 2 && mediaCodec != null) {
            mediaCodec.start();
            state = 4;
        }
        return self();
    }

    public T stop() {
        if (mediaCodec != null && state >= 4) {
            mediaCodec.stop();
            state = 2;
        }
        return self();
    }

    /** Returns the buffer, drawing it to the surface when it holds a frame; true at the end of stream. */
    public boolean drainOutputBuffer(@NonNull MediaCodec codec, int outputBufIdx, @NonNull MediaCodec.BufferInfo bufferInfo) {
        codec.releaseOutputBuffer(outputBufIdx, surface != null && bufferInfo.size != 0);
        return (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
    }

    public void release() {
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
}
