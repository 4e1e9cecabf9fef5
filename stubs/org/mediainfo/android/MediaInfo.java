/*
 * Maps each kind:parameter pair onto one MediaMetadataRetriever key, opening and releasing a
 * retriever on every call; FileSize comes from the file's length without opening it.
 */
package org.mediainfo.android;

import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * Stand-in for the MediaInfo Android library (a JNI wrapper around libmediainfo, not served by any
 * registry here). It answers the fields the album asks for from what Android's
 * MediaMetadataRetriever reads; a field it cannot read comes back empty, as MediaInfo does.
 */
public class MediaInfo {
    public enum StreamKind {GENERAL, VIDEO, AUDIO}

    public String get(String path, StreamKind kind, int streamNumber, String parameter) {
        if (kind == StreamKind.GENERAL && "FileSize".equals(parameter)) {
            return String.valueOf(new File(path).length());
        }
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
            String value = read(mmr, kind, parameter);
            return value == null ? "" : value;
        } catch (RuntimeException e) {
            return "";
        } finally {
            try {
                mmr.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static String read(MediaMetadataRetriever mmr, StreamKind kind, String parameter) {
        switch (kind.name() + ":" + parameter) {
            case "GENERAL:Format":
                return mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            case "VIDEO:BitRate":
                return mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            case "VIDEO:FrameRate": {
                String frames = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
                String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (frames == null || duration == null || Long.parseLong(duration) == 0) return null;
                // The frame rate is averaged as frames per second of duration: 300 frames over
                // 10000 ms gives 30.000.
                return String.format(java.util.Locale.US, "%.3f",
                        Long.parseLong(frames) * 1000.0 / Long.parseLong(duration));
            }
            case "VIDEO:colour_primaries":
                return mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_COLOR_STANDARD);
            case "VIDEO:transfer_characteristics":
                return mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_COLOR_TRANSFER);
            case "VIDEO:BitDepth":
            case "AUDIO:BitDepth":
                return mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITS_PER_SAMPLE);
            case "AUDIO:SamplingRate":
                return mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_SAMPLERATE);
            case "AUDIO:SamplingRate/String": {
                String rate = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_SAMPLERATE);
                return rate == null ? null : Integer.parseInt(rate) / 1000.0 + " kHz";
            }
            default:
                return null;
        }
    }
}
