package app.extractor;

import android.content.res.AssetFileDescriptor;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import com.dorratec.common.util.AppContext;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * MediaExtractor helpers for the decoders: open a source, find a track by mime prefix, and move
 * one sample into a codec input buffer.
 */
public class ExtractorUtil {

    /** Opens whichever source is given: a path, else an asset, else a content uri. */
    public static MediaExtractor createExtractor(String path, AssetFileDescriptor asset, Uri uri) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        if (path != null) {
            extractor.setDataSource(path);
        } else if (asset != null) {
            extractor.setDataSource(asset.getFileDescriptor(), asset.getStartOffset(), asset.getLength());
        } else if (uri != null) {
            extractor.setDataSource(AppContext.get(), uri, null);
        } else {
            extractor.release();
            throw new IOException("no media source");
        }
        return extractor;
    }

    /** Index of the first track whose mime starts with mimePrefix ("video/", "audio/"), or -1. */
    public static int findTrackIndex(MediaExtractor extractor, String mimePrefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(mimePrefix)) {
                return i;
            }
        }
        return -1;
    }

    public static long getLong(MediaFormat format, String key, long defaultValue) {
        return format.containsKey(key) ? format.getLong(key) : defaultValue;
    }

    /** Waits up to timeoutUs for an input buffer and fills it; true once the end of stream is queued. */
    public static boolean feedInput(MediaCodec codec, MediaExtractor extractor, long timeoutUs) {
        int index = codec.dequeueInputBuffer(timeoutUs);
        return index >= 0 && feedInputBuffer(codec, extractor, index);
    }

    /** Moves the next sample into input buffer index; at the end queues end of stream and returns true. */
    public static boolean feedInputBuffer(MediaCodec codec, MediaExtractor extractor, int index) {
        ByteBuffer buffer = codec.getInputBuffer(index);
        int size = buffer == null ? -1 : extractor.readSampleData(buffer, 0);
        if (size < 0) {
            codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return true;
        }
        codec.queueInputBuffer(index, 0, size, extractor.getSampleTime(), extractor.getSampleFlags());
        extractor.advance();
        return false;
    }
}
