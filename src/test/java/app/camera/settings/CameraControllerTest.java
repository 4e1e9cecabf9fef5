/*
 * Builds CameraController on one TestCamera, moves it to another with attachCameraSet, and checks
 * that the ISO controller follows the camera it was moved to. It must take its list from that
 * camera and send its requests there. camera() gives each TestCamera the same set: AE auto and
 * off, ISO 100 to 3200, and one wide lens recording full HD at 30 fps.
 */
package app.camera.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.ArrayMap;
import android.util.Range;
import android.util.Size;

import androidx.lifecycle.MutableLiveData;

import com.dorratec.camera.parameter.preview.PreviewAeMode.AeMode;
import com.dorratec.camera.parameter.preview.PreviewId;
import com.dorratec.camera.parameter.preview.PreviewStatus;
import com.dorratec.camplus.ui.camera.CameraConfig.ISO;
import com.dorratec.camplus.ui.camera.model.AutoMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.capture.control.RecordFpsSizeConfig;


/** The camera screen's controllers, built on one camera and moved to another. */
@RunWith(RobolectricTestRunner.class)
public class CameraControllerTest {

    private static TestCamera camera() {
        TestCamera camera = new TestCamera();
        camera.cameraSet.getPreviewAeMode().setValues(Arrays.asList(AeMode.AE_AUTO, AeMode.AE_OFF));
        camera.cameraSet.getPreviewIso().setRange(new Range<>(100, 3200));
        // the camera gives every range, an empty one where it has none
        camera.cameraSet.getPreviewSec().setRange(new Range<>(0L, 0L));
        camera.cameraSet.getPreviewWb().setRange(new Range<>(0, 0));
        camera.cameraSet.getPreviewAf().setRange(new Range<>(0f, 0f));
        camera.cameraSet.getPreviewAe().setRange(new Range<>(0, 0));
        camera.cameraSet.getPreviewId().setValues(Arrays.asList(PreviewId.LensType.WIDE));
        // Both the lens list and the current lens are WIDE, the lens the record sizes below are
        // added for.
        camera.cameraSet.getPreviewId().value = PreviewId.LensType.WIDE;
        RecordFpsSizeConfig sizes = camera.cameraSet.getRecordSize();
        sizes.addRecordSizeList(Arrays.asList(new RecordFpsSizeConfig.FpsSizeCase(RecordFpsSizeConfig.SIZE_FULL_HD)),
                PreviewId.LensType.WIDE);
        ArrayMap<Size, List<Range<Integer>>> ranges = new ArrayMap<>();
        ranges.put(RecordFpsSizeConfig.SIZE_FULL_HD, Arrays.asList(new Range<>(30, 30)));
        sizes.addSizeRangeMap(ranges, PreviewId.LensType.WIDE);
        // Record sizes and their frame rate ranges are added per lens, and then that lens is
        // selected.
        sizes.selectLens(PreviewId.LensType.WIDE);
        return camera;
    }

    @Test
    public void controllersFollowTheCameraTheyAreMovedTo() {
        TestCamera first = camera();
        CameraController controllers = new CameraController(first.cameraSet, new MutableLiveData<>(false));
        controllers.cameraSettingsViewModel.setSdr10OrHdrLive(new MutableLiveData<>(false));
        first.cameraSet.getPreviewStatus().set(PreviewStatus.StatusType.PREVIEW_INIT);
        // An ISO range of 100 to 3200 gives six presets: 100, 200, 400, 800, 1600 and 3200.
        assertEquals(6, controllers.isoController.uiValues.size());

        TestCamera second = camera();
        controllers.attachCameraSet(second.cameraSet);
        second.cameraSet.getPreviewStatus().set(PreviewStatus.StatusType.PREVIEW_INIT);
        // This counts the requests sent to the first camera so far; the count must not grow after
        // the move.
        int sentToFirst = first.requests.size();
        controllers.isoController.selectAutoMode(AutoMode.OFF);
        controllers.isoController.selectUiValue(ISO.ISO_800);
        // ISO_800 is sent as 800 to the camera attached last.
        assertEquals(800, second.last().iso);
        assertEquals(sentToFirst, first.requests.size());
    }

    @Test
    public void theFormerCameraNoLongerDrivesTheControllers() {
        TestCamera first = camera();
        CameraController controllers = new CameraController(first.cameraSet, new MutableLiveData<>(false));
        controllers.cameraSettingsViewModel.setSdr10OrHdrLive(new MutableLiveData<>(false));
        // The second camera is attached before the first camera's preview starts.
        controllers.attachCameraSet(camera().cameraSet);
        first.cameraSet.getPreviewStatus().set(PreviewStatus.StatusType.PREVIEW_INIT);
        // The first camera's preview start no longer reaches the controllers, so the ISO list is
        // never built.
        assertNull(controllers.isoController.uiValues);
    }
}
