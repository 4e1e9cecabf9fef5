/*
 * Abstract MediaCodec decoder fed from a MediaExtractor. openSource selects the track of
 * trackType, records its duration and sets the clip end to it. The input callbacks queue extractor
 * samples. handleOutputBuffer keeps each output buffer whose time falls inside the clip and seek
 * window: it notifies the callback, then either renders to the surface or copies the bytes into a
 * reused array. A buffer past the clip end reports end of stream. seekTo only records a target;
 * applySeek later flushes the codec and moves the extractor. The clip and seek setters are checked
 * against durationUs and the extractor, so the source must be set first.
 */
package app.media;

import android.content.res.AssetFileDescriptor;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.codec.BaseCodec;
import app.extractor.ExtractorUtil;
import app.log.MediaLog;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MediaDecoder<T extends MediaDecoder<T, X>, X extends FrameCallback>
        extends BaseCodec<T, X> implements DecoderConfig<T, X> {
    public MediaExtractor extractor;
    public long clipStartUs;
    public long clipEndUs;
    public long durationUs;
    public double playbackRate = 1.0d;
    public boolean rateControlled;
    public RateController rateController;
    public byte[] outputBuffer;
    public long seekTimeUs;
    public AtomicBoolean seekPending = new AtomicBoolean();

    /**
     * The cast holds because X is bounded by FrameCallback.
     */
    private void notifyFrameInfo(MediaCodec.BufferInfo bufferInfo) {
        ((FrameCallback) callback).onFrame(bufferInfo.presentationTimeUs, bufferInfo.flags);
    }

    // surface为空的解码设备使用字节数组
    public void onFrameBytes(MediaCodec.BufferInfo bufferInfo, byte[] bytes) {

    }

    // surface不为空的解码设备使用
    // 返回值：是否播放
    public boolean onFrameRendered(MediaCodec.BufferInfo bufferInfo) {
        // Returning false makes handleOutputBuffer release the buffer without rendering it.
        return true;
    }

    public final void applySeek() {
        if (!seekPending.get()) {
            return;
        }
        // Works only when state has one of the bits in 0x18 set; otherwise the request stays
        // pending for a later call.
        if ((state & 0x18) != 0) {
            MediaCodec codec = this.codec;
            if (codec != null) {
                // Flushing drops queued input and output, so frames from before the seek are not
                // shown after it.
                codec.flush();
            }
            reset();
            // SEEK_TO_PREVIOUS_SYNC lands on the sync sample at or before the target; frames
            // decoded before seekTimeUs are then dropped by handleOutputBuffer.
            extractor.seekTo(seekTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            seekPending.compareAndSet(true, false);
        }
    }

    @Override
    public T prepare() {
        super.prepare();
        // If super.prepare left no codec, no rate controller is made.
        if (this.codec == null) {
            return self();
        }
        // The controller only exists if rate control was enabled before prepare, and it takes the
        // playbackRate set at this moment; setPlaybackRate afterwards only changes the field.
        if (rateControlled) {
            rateController = new RateController();
            rateController.setRate(playbackRate);
        }
        return self();
    }

    @Override
    public T reset() {
        if (rateController != null) {
            rateController.reset();
        }
        super.reset();
        return self();
    }

    @Override
    public T seekTo(long timeUs) {
        // For example, with a clip of 2,000,000–5,000,000 µs, seekTo(1,000,000) is ignored, as is
        // any seek made before a source is set.
        if (timeUs < clipStartUs || timeUs > clipEndUs || extractor == null) {
            return self();
        }
        seekTimeUs = timeUs;
        // Only the request is recorded here; applySeek carries it out.
        seekPending.compareAndSet(false, true);
        return self();
    }

    @Override
    public T setAssetSource(AssetFileDescriptor asset) {
        return openSource(null, asset, null);
    }

    @Override
    public T setUri(Uri uri) {
        return openSource(null, null, uri);
    }

    @Override
    public T setPath(String path) {
        return openSource(path, null, null);
    }

    public T openSource(String path, AssetFileDescriptor asset, Uri uri) {
        try {
            extractor = ExtractorUtil.createExtractor(path, asset, uri);
            int index = ExtractorUtil.findTrackIndex(extractor, trackType);
            // The same code, -10100, is reported for every source failure in this method.
            if (index == -1) {
                onError("no such track in media source:" + trackType, null, -10100);
                return self();
            }
            format = extractor.getTrackFormat(index);
            extractor.selectTrack(index);
            // A missing duration key reads as 0 and is treated as an error, and clipEndUs is then
            // left unchanged.
            durationUs = ExtractorUtil.getLong(format, MediaFormat.KEY_DURATION, 0l);
            if (durationUs == 0) {
                onError("track duration is 0 in media source:" + trackType, null, -10100);
                return self();
            }
            // The clip end defaults to the whole track; clipStartUs is not changed here.
            clipEndUs = durationUs;
        } catch (IOException e) {
            onError("media source error", e, -10100);
        }
        return self();
    }

    @Override
    public T setPlaybackRate(double playbackRate) {
        this.playbackRate = playbackRate;
        return self();
    }

    @Override
    public T setRateControlled(boolean rateControlled) {
        this.rateControlled = rateControlled;
        return self();
    }

    @Override
    public T start() {
        super.start();
        if (this.codec == null) {
            return self();
        }
        // A seek time recorded before start moves the extractor before decoding begins; 0 means no
        // initial seek.
        if (seekTimeUs != 0 && extractor != null) {
            extractor.seekTo(seekTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        }
        return self();
    }

    @Override
    public T setClipStart(long startTimeUs) {
        // Checked against durationUs, so before a source is set only 0 is accepted.
        if (startTimeUs < 0 || startTimeUs > durationUs) {
            return self();
        }
        clipStartUs = startTimeUs;
        return self();
    }

    @Override
    public boolean onInputBufferAvailable(@NonNull MediaCodec codec, int i) {
        // Without a source nothing is queued, and true is returned.
        if (extractor == null) {
            return true;
        }
        // A valid index fills that input buffer; otherwise ExtractorUtil.feedInput is used
        // instead.
        if (i >= 0) {
            // 填充数据
            return ExtractorUtil.feedInputBuffer(codec, extractor, i);
        } else {
            return ExtractorUtil.feedInput(codec, extractor, 1000L);
        }
    }

    @Override
    public boolean onOutputBufferAvailable(@NonNull MediaCodec codec, int i, @NonNull MediaCodec.BufferInfo bufferInfo) {
        return handleOutputBuffer(codec, bufferInfo, i);
    }

    @Override
    public void release() {
        super.release();
        if (extractor != null) {
            extractor.release();
            // Cleared so that later calls such as seekTo and onInputBufferAvailable see that there
            // is no source.
            extractor = null;
        }
        if (outputBuffer != null) {
            outputBuffer = null;
        }
    }

    @Override
    public T setClipEnd(long endTimeUs) {
        // The end must lie between the current clip start and the duration, so set the start
        // before narrowing the end.
        if (endTimeUs < clipStartUs || endTimeUs > durationUs) {
            return self();
        }
        clipEndUs = endTimeUs;
        return self();
    }

    public final boolean handleOutputBuffer(MediaCodec codec, MediaCodec.BufferInfo bufferInfo, int i) {
        boolean flag = false, eos = false;
        // Compared with ==, so a buffer counts as end of stream only when END_OF_STREAM is its
        // only flag.
        if (bufferInfo.flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
            flag = true;
            eos = true;
        } else if (bufferInfo.presentationTimeUs >= Math.max(seekTimeUs, clipStartUs) && bufferInfo.presentationTimeUs <= clipEndUs) {
            if (callback != null) {
                postCallback(() -> notifyFrameInfo(bufferInfo));
            }
            if (surface != null) {
                MediaLog.debug("surface,Thread name :%s,now pts:%d,seekTime:%d,endTime:%d", Thread.currentThread().getName(), bufferInfo.presentationTimeUs, seekTimeUs, clipEndUs);
                flag = onFrameRendered(bufferInfo);
            } else {
                ByteBuffer buffer = codec.getOutputBuffer(i);
                if (buffer != null) {
                    MediaLog.debug("no surface,Thread name :%s,now pts:%d,seekTime:%d,endTime:%d", Thread.currentThread().getName(), bufferInfo.presentationTimeUs, seekTimeUs, clipEndUs);
                    // The array is reused and only grows, so it can be longer than the frame;
                    // onFrameBytes must use bufferInfo.size.
                    if (outputBuffer == null || outputBuffer.length < bufferInfo.size) {
                        outputBuffer = new byte[bufferInfo.size];
                    }
                    buffer.get(outputBuffer, 0, bufferInfo.size);
                    // Clearing resets the buffer's position before it is released back to the
                    // codec.
                    buffer.clear();
                    onFrameBytes(bufferInfo, outputBuffer);
                }
            }
        } else if (bufferInfo.presentationTimeUs > clipEndUs) {
            flag = true;
            eos = true;
        }
        if (rateController != null) {
            // Runs for every buffer, including dropped ones, so the controller follows decoding
            // progress.
            rateController.sync(bufferInfo.presentationTimeUs);
        }
        // Each buffer is released exactly once, and it is rendered only if it has data, rendering
        // is enabled and flag is set.
        if (bufferInfo.size != 0 && renderEnabled && flag) {
            codec.releaseOutputBuffer(i, true);
        } else {
            codec.releaseOutputBuffer(i, false);
        }
        return eos;
    }
}
