package filedecoder;

import android.content.res.AssetFileDescriptor;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.extractor.ExtractorUtil;
import app.media.RateController;
import codeccore.BaseDecoder;
import codeclog.CodecLog;

/**
 * Decodes the video track of a media file. With sync playback on, frames are let out at their
 * own pace (real time); off, as fast as the decoder goes.
 */
public class MediaFileDecoder extends BaseDecoder<MediaFileDecoder> {
    public MediaExtractor extractor;
    public boolean syncPlayback = true;
    public final RateController rateController = new RateController();

    @Override
    public MediaFileDecoder self() {
        return this;
    }

    public MediaFileDecoder setSyncPlayback(boolean syncPlayback) {
        this.syncPlayback = syncPlayback;
        return self();
    }

    @Override
    public MediaFileDecoder setDataSource(String fromFilePath, AssetFileDescriptor fromFd, Uri fromUri) {
        try {
            extractor = ExtractorUtil.createExtractor(fromFilePath, fromFd, fromUri);
            int index = ExtractorUtil.findTrackIndex(extractor, "video/");
            if (index < 0) {
                CodecLog.warn("no video track in media source");
                return self();
            }
            extractor.selectTrack(index);
            mediaFormat = extractor.getTrackFormat(index);
        } catch (IOException e) {
            CodecLog.warn("media source error: " + e);
        }
        return self();
    }

    @Override
    public boolean fillInputBuffer(@NonNull MediaCodec codec, int inputBufIdx) throws Exception {
        if (extractor == null) {
            return true;
        }
        return inputBufIdx >= 0 ? ExtractorUtil.feedInputBuffer(codec, extractor, inputBufIdx)
                : ExtractorUtil.feedInput(codec, extractor, 1000L);
    }

    /** Lets a decoded frame out to the surface, at its time when playing in sync; true at the end of stream. */
    public boolean renderOutputBuffer(@NonNull MediaCodec codec, @NonNull MediaCodec.BufferInfo bufferInfo, int outputBufIdx) {
        if (syncPlayback) {
            rateController.sync(bufferInfo.presentationTimeUs);
        }
        return drainOutputBuffer(codec, outputBufIdx, bufferInfo);
    }

    @Override
    public void release() {
        super.release();
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
    }
}
