package app.camera.support;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Range;
import android.util.Size;

import com.dorratec.camera.parameter.preview.PreviewId;

/**
 * What this phone's camera stack offers, and its known quirks. The quirk checks name the phones
 * they concern; none is known here, so on every phone they report no quirk.
 */
public class DeviceUtils {

    public static final String manufacturer = Build.MANUFACTURER;

    /** Lists only the base camera ids: logical/physical multi-camera ids need Android 9. */
    public static boolean isLegacyDevice() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }

    /** 10-bit SDR recording (dynamic range profiles): Android 13. */
    public static boolean supportsSdr10() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /** Choosing the capture colour space: Android 13. */
    public static boolean supportsColorSpace() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /** Zoom across a logical camera's lenses (CONTROL_ZOOM_RATIO): Android 11. */
    public static boolean supportsLogicZoom() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** Opens a lens by its physical id instead of through its logical camera. */
    public static boolean usePhysicalId() {
        return false;
    }

    /** Reports a flash even where the camera lists none. */
    public static boolean alwaysHasFlash() {
        return false;
    }

    public static boolean disablesDynamicRange() {
        return false;
    }

    public static boolean disablesHighSpeed() {
        return false;
    }

    public static boolean disablesHdHighSpeed() {
        return false;
    }

    public static boolean disablesHighSpeedFor(PreviewId.LensType lensType) {
        return false;
    }

    public static boolean disablesManualWb() {
        return false;
    }

    public static boolean disablesSuperWideEis() {
        return false;
    }

    public static boolean hidesWbPresets(PreviewId.LensType lensType) {
        return false;
    }

    public static boolean isExcludedCamera(int cameraId) {
        return false;
    }

    /** Fills capture results the camera leaves out with fixed values. */
    public static boolean needsDefaultCaptureValues() {
        return false;
    }

    /** Records in video mode from the preview template rather than the record one. */
    public static boolean allowsPreviewTemplate() {
        return false;
    }

    // What the phone's media stack offers for recording.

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
