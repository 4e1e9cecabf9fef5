package app.camera.support;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Range;
import android.util.Size;

/**
 * What the phone's media stack offers for recording.
 */
public class DeviceUtils2 {

    /** Encoder input through a persistent surface (MediaCodec and MediaRecorder): Android 6. */
    public static boolean supportsPersistentSurface() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** 10-bit HDR video recording: Android 13. */
    public static boolean hasHdrFeature() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * Keeps a bit rate inside what an H.264 encoder for this size and frame rate accepts; with no
     * such encoder listed the rate stays as asked.
     */
    public static int adjustBitrate(Size size, int frameRate, int bitRate) {
        Range<Integer> range = null;
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (!type.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                    continue;
                }
                MediaCodecInfo.VideoCapabilities caps = info.getCapabilitiesForType(type).getVideoCapabilities();
                if (caps != null && caps.areSizeAndRateSupported(size.getWidth(), size.getHeight(), frameRate)) {
                    range = range == null ? caps.getBitrateRange() : range.extend(caps.getBitrateRange());
                }
            }
        }
        return range == null ? bitRate : range.clamp(bitRate);
    }
}
