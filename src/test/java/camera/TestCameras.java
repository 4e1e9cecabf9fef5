/*
 * Registers simulated cameras and video encoders with Robolectric, so the camera code under test
 * finds the characteristics and codecs it queries. addCamera builds one CameraCharacteristics
 * whose stream map holds full-HD and HD private outputs, a full-HD JPEG output and one 720p at 120
 * fps high-speed configuration. It fills the exposure, focus, white-balance, zoom and sensor keys
 * and then adds the result to the shadow CameraManager under the given id. addBackCamera also
 * registers an AVC and an HEVC encoder; addFrontCamera adds no encoders.
 */
package camera;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.HighSpeedVideoConfiguration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.util.SizeF;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Test helper: a back camera (id 0), and a front one, with the characteristics the camera session reads. */
public final class TestCameras {
    /** The map's internal format behind ImageFormat.JPEG. */
    static final int HAL_PIXEL_FORMAT_BLOB = 0x21;


    public static void addBackCamera(Context context) {
        addCamera(context, "0", CameraMetadata.LENS_FACING_BACK);
        addVideoEncoder();
    }

    /** A front camera (id 1), otherwise like the back one. */
    public static void addFrontCamera(Context context) {
        addCamera(context, "1", CameraMetadata.LENS_FACING_FRONT);
    }

    static void addCamera(Context context, String id, int facing) {
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        // Every key below is set through this shadow, since the characteristics object itself only
        // offers reads.
        ShadowCameraCharacteristics s = Shadow.extract(c);
        Size fullHd = new Size(1920, 1080);
        Size hd = new Size(1280, 720);
        // Full HD and HD are private outputs; JPEG is entered by its internal format constant,
        // which the map reports as ImageFormat.JPEG.
        StreamConfigurationMap map = StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.PRIVATE, fullHd).addOutputSize(ImageFormat.PRIVATE, hd)
                .addOutputSize(HAL_PIXEL_FORMAT_BLOB, fullHd).build();
        // The builder has no high-speed sizes: 720p at 120 fps goes into the map as the platform fills it.
        ReflectionHelpers.setField(map, "mHighSpeedVideoConfigurations",
                new HighSpeedVideoConfiguration[]{new HighSpeedVideoConfiguration(1280, 720, 120, 120, 4)});
        // Besides the configuration array, the size and fps-range maps that
        // StreamConfigurationMap's high-speed lookups read are filled, each with count 1; their
        // keys, 1280x720 and [120, 120], must match the configuration.
        ReflectionHelpers.<Map<Size, Integer>>getField(map, "mHighSpeedVideoSizeMap").put(hd, 1);
        ReflectionHelpers.<Map<Range<Integer>, Integer>>getField(map, "mHighSpeedVideoFpsRangeMap").put(new Range<>(120, 120), 1);
        s.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map);
        s.set(CameraCharacteristics.LENS_FACING, facing);
        s.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        // Constrained high-speed video is listed so the capability check for 120 fps can pass;
        // backward compatible marks an ordinary camera.
        s.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[]{CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE,
                        CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_CONSTRAINED_HIGH_SPEED_VIDEO});
        // The regular AE ranges top out at 30 fps, so 120 fps exists only through the high-speed
        // configuration.
        s.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES,
                new Range[]{new Range<>(15, 30), new Range<>(30, 30)});
        s.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, new int[]{CameraMetadata.CONTROL_AE_MODE_ON, CameraMetadata.CONTROL_AE_MODE_OFF});
        s.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[]{CameraMetadata.CONTROL_AF_MODE_OFF,
                CameraMetadata.CONTROL_AF_MODE_AUTO, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO});
        s.set(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, new int[]{CameraMetadata.CONTROL_AWB_MODE_AUTO,
                CameraMetadata.CONTROL_AWB_MODE_OFF, CameraMetadata.CONTROL_AWB_MODE_DAYLIGHT});
        // With -6 to 6 steps of 1/3 each, exposure compensation spans -2 to +2 EV.
        s.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, new Range<>(-6, 6));
        s.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, new Rational(1, 3));
        s.set(CameraCharacteristics.CONTROL_AE_LOCK_AVAILABLE, true);
        // Only mode 0, off, is offered for video and optical stabilization.
        s.set(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES, new int[]{0});
        s.set(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION, new int[]{0});
        s.set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[]{4.2f});
        s.set(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE, 10f);
        s.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        s.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 8f);
        // Active and pixel arrays are both 4000x3000, so the active array covers the whole sensor;
        // at the maximum 8x digital zoom a crop would be 500x375.
        s.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        s.set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, new Size(4000, 3000));
        s.set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(6.4f, 4.8f));
        // Exposure times run from 0.1 ms to 100 ms in nanoseconds, and sensitivity from ISO 100 to
        // 3200.
        s.set(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE, new Range<>(100_000L, 100_000_000L));
        s.set(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE, new Range<>(100, 3200));
        // With a sensor orientation of 90 degrees, frames need a quarter turn to be upright in the
        // device's natural orientation.
        s.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        CameraManager manager = context.getSystemService(CameraManager.class);
        shadowOf(manager).addCamera(id, c);
    }

    /** The phone's H.264 and H.265 encoders, which the camera checks each record size and rate against. */
    static void addVideoEncoder() {
        // Registers AVC at High profile, level 5.2, and HEVC at Main profile, Main tier level 5.1.
        addVideoEncoder("test.avc.encoder", MediaFormat.MIMETYPE_VIDEO_AVC,
                MediaCodecInfo.CodecProfileLevel.AVCProfileHigh, MediaCodecInfo.CodecProfileLevel.AVCLevel52);
        addVideoEncoder("test.hevc.encoder", MediaFormat.MIMETYPE_VIDEO_HEVC,
                MediaCodecInfo.CodecProfileLevel.HEVCProfileMain, MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel51);
    }

    static void addVideoEncoder(String name, String mime, int profile, int level) {
        // Each codec reports a single profile and level pair, and COLOR_FormatSurface marks it as
        // taking its input from a surface.
        MediaCodecInfo.CodecProfileLevel profileLevel = new MediaCodecInfo.CodecProfileLevel();
        profileLevel.profile = profile;
        profileLevel.level = level;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(mime, 1920, 1080))
                        .setIsEncoder(true).setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{profileLevel})
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface}).build())
                .build());
    }

    /**
     * The class only holds static helpers, and the private constructor blocks instances.
     */
    private TestCameras() {
    }
}
