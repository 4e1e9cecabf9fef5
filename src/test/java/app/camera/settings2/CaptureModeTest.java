/*
 * Tests CameraSettingsViewModel and CameraSupportChecker against a proxy CameraSet that owns three
 * real parameter objects: the lens id, the preview status and a RecordFpsSizeConfig. When an
 * applied request carries a record size, the proxy writes it into that config, so the size the
 * camera reports is the last one asked for. Each test first fills the config with one lens's sizes
 * and, where needed, frame-rate ranges, and selects that lens; only then are choices made or
 * combinations checked. Every other getter returns an object of its return type, made once per
 * method name.
 */
package app.camera.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.ArrayMap;
import android.util.Range;
import android.util.Size;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import com.dorratec.android.CameraSet;
import com.dorratec.camera.parameter.preview.PreviewId;
import com.dorratec.camera.parameter.preview.PreviewStatus;
import com.dorratec.camplus.ui.camera.CameraConfig.CaptureMode;
import com.dorratec.camplus.ui.camera.CameraConfig.Fps;
import com.dorratec.camplus.ui.camera.CameraConfig.Lens;
import com.dorratec.camplus.ui.camera.CameraConfig.Resolution;
import com.dorratec.camplus.ui.camera.CameraSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.capture.control.RecordFpsSizeConfig;
import app.capture.control.RecordFpsSizeConfig.FpsSizeCase;
import request.AfModeRequest;

/**
 * Capture mode, resolution and frame rate: a choice goes to the camera as a record size, which the
 * camera takes and reports back; the choice is then saved.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureModeTest {

    private final PreviewId previewId = new PreviewId();
    private final PreviewStatus previewStatus = new PreviewStatus();
    private final RecordFpsSizeConfig recordSize = new RecordFpsSizeConfig(null);
    /**
     * Getter results for the remaining parameters, one object per method name, so a getter keeps
     * returning the same instance.
     */
    private final Map<String, Object> others = new HashMap<>();
    /** A camera that takes each record size asked for and reports it. */
    private final CameraSet camera = (CameraSet) Proxy.newProxyInstance(CameraSet.class.getClassLoader(),
            new Class<?>[]{CameraSet.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getPreviewId": return previewId;
                    case "getPreviewStatus": return previewStatus;
                    case "getRecordSize": return recordSize;
                    case "applySettings":
                        AfModeRequest request = (AfModeRequest) args[0];
                        // A request without a record size leaves the reported size unchanged;
                        // every other field of the request is ignored here.
                        if (request.recordSize != null) recordSize.set(request.recordSize);
                        return null;
                    default:
                        return others.computeIfAbsent(method.getName(), n -> {
                            try {
                                // Only a public no-argument constructor is tried; a return type
                                // without one makes the call throw IllegalStateException.
                                return method.getReturnType().getConstructor().newInstance();
                            } catch (ReflectiveOperationException e) {
                                throw new IllegalStateException(e);
                            }
                        });
                }
            });

    /**
     * Turns each rate into a single-value range, in argument order; for example, fixed(30, 60,
     * 120) gives [30, 30], [60, 60] and [120, 120].
     */
    private static List<Range<Integer>> fixed(int... fps) {
        Range<Integer>[] ranges = new Range[fps.length];
        for (int i = 0; i < fps.length; i++) ranges[i] = new Range<>(fps[i], fps[i]);
        return Arrays.asList(ranges);
    }

    /**
     * A phone with only the wide lens, which offers 1080p and 4K, each at fixed 30, 60 and 120
     * fps. Both the list of lenses and the current lens are set. The sizes and ranges are
     * registered for WIDE, and selectLens runs after those lists are filled.
     */
    private void wideLensOffers1080And4K() {
        previewId.setValues(Arrays.asList(PreviewId.LensType.WIDE));
        previewId.value = PreviewId.LensType.WIDE;
        recordSize.addRecordSizeList(Arrays.asList(new FpsSizeCase(RecordFpsSizeConfig.SIZE_FULL_HD),
                new FpsSizeCase(RecordFpsSizeConfig.SIZE_4K)), PreviewId.LensType.WIDE);
        ArrayMap<Size, List<Range<Integer>>> ranges = new ArrayMap<>();
        ranges.put(RecordFpsSizeConfig.SIZE_FULL_HD, fixed(30, 60, 120));
        ranges.put(RecordFpsSizeConfig.SIZE_4K, fixed(30, 60, 120));
        recordSize.addSizeRangeMap(ranges, PreviewId.LensType.WIDE);
        recordSize.selectLens(PreviewId.LensType.WIDE);
    }

    @Test
    public void frameRateAndSlowMotionReachTheCameraAndAreSaved() {
        wideLensOffers1080And4K();
        CameraSettingsViewModel settings = new CameraSettingsViewModel(camera);
        settings.setSdr10OrHdrLive(new MutableLiveData<>(false));
        previewStatus.set(PreviewStatus.StatusType.PREVIEW_INIT);

        settings.selectCaptureMode(CaptureMode.VIDEO);
        settings.selectFps(Fps.FPS_60);
        // The reported size is 1080p at a fixed 60 fps, copied by the proxy from the request that
        // selectFps applied; the rate is also saved in CameraSettings.
        assertEquals(new FpsSizeCase(RecordFpsSizeConfig.SIZE_FULL_HD, 60, 60), recordSize.get());
        assertSame(Fps.FPS_60, CameraSettings.SingletonHolder.getInstance().getFps());

        // The 1080p ranges are 30, 60 and 120, so the capture rate becomes 120 without a frame
        // rate being chosen; the mode is saved as well.
        settings.selectCaptureMode(CaptureMode.SLOW_MOTION);
        // slow motion records at the highest rate the size offers
        assertEquals(120, recordSize.get().getCapture(), 0);
        assertSame(CaptureMode.SLOW_MOTION, CameraSettings.SingletonHolder.getInstance().getCaptureMode());

        // Changing resolution while in slow motion sends a 4K record size, which is reported back
        // and saved.
        settings.selectResolution(Resolution.Resolution_4K);
        assertEquals(RecordFpsSizeConfig.SIZE_4K, recordSize.get().getSize());
        assertSame(Resolution.Resolution_4K, CameraSettings.SingletonHolder.getInstance().getResolution());
    }

    @Test
    public void combinationsTheCameraCannotRecordAreRefused() {
        wideLensOffers1080And4K();
        CameraSupportChecker checker = new CameraSupportChecker();
        // Accepted because the wide lens lists a [120, 120] range for 1080p.
        assertTrue(checker.isCombinationSupported(camera, Lens.WIDE_ANGLE, Resolution.Resolution_1080P, CaptureMode.VIDEO, 120.0, 120));
        assertTrue(checker.isCombinationSupported(camera, Lens.WIDE_ANGLE, Resolution.Resolution_4K, CaptureMode.VIDEO, 60.0, 60));
        // 4K stops at 60 even where the camera lists more
        assertFalse(checker.isCombinationSupported(camera, Lens.WIDE_ANGLE, Resolution.Resolution_4K, CaptureMode.VIDEO, 120.0, 120));
        // a rate the size doesn't list, a resolution the lens doesn't offer, a lens the phone lacks
        assertFalse(checker.isCombinationSupported(camera, Lens.WIDE_ANGLE, Resolution.Resolution_1080P, CaptureMode.VIDEO, 50.0, 50));
        assertFalse(checker.isCombinationSupported(camera, Lens.WIDE_ANGLE, Resolution.Resolution_720P, CaptureMode.VIDEO, 30.0, 30));
        // The lens id's values hold only WIDE, so the front lens is refused whatever resolution
        // and rates are asked.
        assertFalse(checker.isCombinationSupported(camera, Lens.FRONT, Resolution.Resolution_1080P, CaptureMode.SLOW_MOTION, 120.0, 30));
        // below 30 fps needs no listed range
        assertTrue(checker.isCombinationSupported(camera, Lens.WIDE_ANGLE, Resolution.Resolution_1080P, CaptureMode.VIDEO, 24.0, 24));
    }

    /** A size no resolution stands for (QHD here) offers none: 720P stays unoffered on a lens without it. */
    @Test
    public void resolutionsOfferOnlyTheSizesTheLensLists() {
        // This lens lists QHD and 1080p, no 4K, and gets no frame-rate ranges at all; 1080p is
        // still offered, so this check reads the size list alone.
        previewId.setValues(Arrays.asList(PreviewId.LensType.WIDE));
        previewId.value = PreviewId.LensType.WIDE;
        recordSize.addRecordSizeList(Arrays.asList(new FpsSizeCase(RecordFpsSizeConfig.SIZE_QHD),
                new FpsSizeCase(RecordFpsSizeConfig.SIZE_FULL_HD)), PreviewId.LensType.WIDE);
        recordSize.selectLens(PreviewId.LensType.WIDE);
        // One entry for each of 720P, 1080P and 4K, in that order, paired with whether the lens
        // lists its size; QHD adds no entry and does not mark 720P as offered.
        assertEquals(Arrays.asList(Pair.create(Resolution.Resolution_720P, false), Pair.create(Resolution.Resolution_1080P, true),
                Pair.create(Resolution.Resolution_4K, false)), new CameraSupportChecker().getResolutionSupports(camera));
    }
}
