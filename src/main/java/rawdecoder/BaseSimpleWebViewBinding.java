package rawdecoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

import codeccore.BaseDecoder;

/**
 * Decodes a raw H.264/H.265 stream handed in frame by frame (feedData). The stream's header
 * units (VPS for H.265, SPS, PPS) set with setCsdData configure the decoder.
 */
public class BaseSimpleWebViewBinding extends BaseDecoder<BaseSimpleWebViewBinding> {
    public final ConcurrentLinkedQueue<byte[]> frames = new ConcurrentLinkedQueue<>();
    public byte[] vpsData;
    public byte[] spsData;
    public byte[] ppsData;
    public int width = 1920;
    public int height = 1080;

    @Override
    public BaseSimpleWebViewBinding self() {
        return this;
    }

    public void setCsdData(byte[] vpsData, byte[] spsData, byte[] ppsData) {
        this.vpsData = vpsData;
        this.spsData = spsData;
        this.ppsData = ppsData;
    }

    @Override
    public BaseSimpleWebViewBinding feedData(@NonNull byte[] data) {
        if (data != null) {
            frames.offer(data);
        }
        return self();
    }

    @Override
    public BaseSimpleWebViewBinding prepare() {
        String mime = TextUtils.isEmpty(mimeType) ? MediaFormat.MIMETYPE_VIDEO_AVC : mimeType;
        mediaFormat = MediaFormat.createVideoFormat(mime, width, height);
        if (MediaFormat.MIMETYPE_VIDEO_HEVC.equals(mime)) {
            // H.265 takes VPS, SPS and PPS together as its one header.
            mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(concat(vpsData, spsData, ppsData)));
        } else {
            if (spsData != null) mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(spsData));
            if (ppsData != null) mediaFormat.setByteBuffer("csd-1", ByteBuffer.wrap(ppsData));
        }
        return super.prepare();
    }

    /** Queues the next frame handed in, if any; a raw stream has no end of its own. */
    @Override
    public boolean fillInputBuffer(@NonNull MediaCodec codec, int inputBufIdx) throws Exception {
        byte[] frame = frames.peek();
        if (frame == null) {
            return false;
        }
        int index = inputBufIdx >= 0 ? inputBufIdx : codec.dequeueInputBuffer(1000L);
        if (index >= 0) {
            frames.poll();
            ByteBuffer buffer = codec.getInputBuffer(index);
            buffer.clear();
            buffer.put(frame);
            codec.queueInputBuffer(index, 0, frame.length, System.nanoTime() / 1000, 0);
        }
        return false;
    }

    private static byte[] concat(byte[]... parts) {
        int size = 0;
        for (byte[] part : parts) size += part == null ? 0 : part.length;
        ByteBuffer all = ByteBuffer.allocate(size);
        for (byte[] part : parts) if (part != null) all.put(part);
        return all.array();
    }
}
