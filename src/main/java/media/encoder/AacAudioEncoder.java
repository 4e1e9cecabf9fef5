/*
 * Encodes raw 16-bit PCM audio to AAC-LC through the MediaCodec managed by BaseAudioEncoder.
 * Sample rate, channel count and bit rate are set before prepare, which builds the MediaFormat and
 * the byte rate from them. putAudioData adds chunks to a concurrent queue. Each fillInputBuffer
 * call moves one queued chunk into one codec input buffer, stamped with a time derived from the
 * total bytes sent so far.
 */
package media.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

import encoderapi.IAudioEncoder;
import encoderbase.BaseAudioEncoder;
import encoderbase.EncoderCallback;

/**
 * @描述 AAC编码
 */
public class AacAudioEncoder extends BaseAudioEncoder<AacAudioEncoder, EncoderCallback> implements IAudioEncoder<AacAudioEncoder> {
    /**
     * Used unless mimeType is set to a non-empty value.
     */
    public static final String MIME_TYPE = "audio/mp4a-latm";
    public int sampleRate = 48000;
    public int channelCount = 2;
    public int bitRate = 256 * 1000;
    /**
     * Chunks wait here in arrival order until an input buffer is free; the queue has no size
     * limit.
     */
    public final ConcurrentLinkedQueue<byte[]> pendingData = new ConcurrentLinkedQueue<>();
    /**
     * Running total of bytes handed to the codec, used to derive the next timestamp.
     */
    public long bytesQueued = 0;
    public long presentationTimeUs = 0;
    /**
     * Set in prepare, so prepare must run before fillInputBuffer.
     */
    public long bytesPerSecond;

    @Override
    public AacAudioEncoder setBitRate(int bitRate) {
        // Zero and negative values are ignored and the previous value is kept; the other two
        // setters follow the same rule.
        if (bitRate <= 0) {
            return self();
        }
        this.bitRate = bitRate;
        return self();
    }

    @Override
    public AacAudioEncoder setChannelCount(int channelCount) {
        if (channelCount <= 0) {
            return self();
        }
        this.channelCount = channelCount;
        return self();
    }

    @Override
    public AacAudioEncoder setSampleRate(int sampleRate) {
        if (sampleRate <= 0) {
            return self();
        }
        this.sampleRate = sampleRate;
        return self();
    }

    @Override
    public AacAudioEncoder self() {
        return this;
    }

    @Override
    public AacAudioEncoder putAudioData(@NonNull byte[] data) {
        // Null is ignored even though the parameter is annotated non-null.
        if (data == null) {
            return self();
        }
        pendingData.offer(data);
        return self();
    }

    @Override
    public boolean fillInputBuffer(@NonNull MediaCodec codec, int inputBufIdx) throws Exception {
        // A negative index means the caller holds no buffer, so one is dequeued here with a 1000
        // µs wait; if that also fails, nothing is queued.
        if (inputBufIdx < 0) {
            inputBufIdx = codec.dequeueInputBuffer(1000L);
        }
        if (inputBufIdx >= 0) {
            ByteBuffer inputBuf = mediaCodec.getInputBuffer(inputBufIdx);
            byte[] bufData = pendingData.poll();
            // An empty queue still submits the buffer, with size 0.
            int bufSize = bufData == null ? 0 : bufData.length;
            if (inputBuf != null && bufSize > 0) {
                inputBuf.put(bufData);
            }
            //each sample 16bit.
            bytesQueued += bufSize;
            // Each buffer carries the time reached before its own bytes were counted.
            mediaCodec.queueInputBuffer(inputBufIdx, 0, bufSize, presentationTimeUs, 0);
            // With 2 channels at 48000 Hz, bytesPerSecond is 96000; after 9600 bytes the next
            // stamp is 9600 / 2 * 1000000 / 96000 = 50000 µs.
            presentationTimeUs = (long) ((bytesQueued / 2.0) * 1000000 / bytesPerSecond);
        }
        // Always false, so this method never reports end of input.
        return false;
    }

    @Override
    public AacAudioEncoder prepare() {
        mediaFormat = createFormat();
        // channels * 8 * rate / 8 reduces to channels * rate, for example 2 * 48000 = 96000, which
        // the halving in fillInputBuffer pairs with 2-byte samples.
        bytesPerSecond = channelCount * 8 * sampleRate / 8;
        return super.prepare();
    }

    public final MediaFormat createFormat() {
        // Falls back to MIME_TYPE when mimeType is null or empty.
        MediaFormat format = MediaFormat.createAudioFormat(TextUtils.isEmpty(mimeType) ? MIME_TYPE : mimeType, sampleRate, channelCount);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        // Fixes the AAC Low Complexity profile.
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        return format;
    }
}
