/*
 * Checks RecordSettingsModel and GuideBoxViewModel against a TestCamera and the shared
 * CameraSettings singleton. Each test makes a choice on one model and reads what reached the
 * camera through TestCamera.last(). It then builds a fresh model on the same camera to show the
 * choice was saved, not just kept in the first instance. The bit rate entries are loaded with
 * getBitRateLabels before an index is saved or read. The diagonal line is checked as a flip of its
 * earlier state, so the test holds whichever way that line was left before.
 */
package app.camera.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pair;

import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.CameraConfig.ColorSpace;
import com.dorratec.camplus.ui.camera.CameraSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The recording and general settings pages: each choice is saved, and those the camera needs are
 * sent to it.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordSettingsTest {

    /**
     * JUnit makes a new test instance per method, so each test gets its own camera and request
     * log, while the settings singleton is shared.
     */
    private final TestCamera camera = new TestCamera();
    private final CameraSettings settings = CameraSettings.SingletonHolder.getInstance();

    @Test
    public void recordingChoicesAreSavedAndSent() {
        RecordSettingsModel model = new RecordSettingsModel(camera.cameraSet);
        // Loads the bit rate entries first; model.bitRates is the list the saved and read indexes
        // refer to.
        model.getBitRateLabels();
        model.saveBitRate(3);
        model.saveECode(1);
        // The request carries the eCode of the enum entry at the saved index, here index 1.
        assertEquals(CameraConfig.ECode.values()[1].eCode, camera.last().videoEncoder);

        // A second model over the same camera reads the indexes back, so they come from the saved
        // settings and not from the first model's fields.
        RecordSettingsModel reopened = new RecordSettingsModel(camera.cameraSet);
        reopened.getBitRateLabels();
        assertEquals(3, reopened.getBitRateIndex());
        assertEquals(1, reopened.getECodeIndex());
    }

    @Test
    public void bitRateIsKeptPerResolutionAndFrameRate() {
        settings.setResolution(CameraConfig.Resolution.Resolution_1080P);
        RecordSettingsModel model = new RecordSettingsModel(camera.cameraSet);
        model.getBitRateLabels();
        model.saveBitRate(0);
        CameraConfig.Fps fps = model.currentFps();
        // The saved entry is stored under 1080P and the model's current frame rate, and it is the
        // very object at index 0 of the list.
        assertSame(model.bitRates.get(0), settings.getBitRate(CameraConfig.Resolution.Resolution_1080P, fps));
        // nothing chosen for 4K yet: its preset, and the page shows the default entry
        settings.setResolution(CameraConfig.Resolution.Resolution_4K);
        // The labels are loaded again after the switch, so the index is read for 4K rather than
        // against the 1080P entries loaded above.
        model.getBitRateLabels();
        assertEquals(2, model.getBitRateIndex());
    }

    @Test
    public void colourSpacesFollowWhatTheCameraRecords() {
        RecordSettingsModel model = new RecordSettingsModel(camera.cameraSet);
        // With the record-HDR parameter as TestCamera built it, HDR is not offered.
        model.refreshColorSpaces();
        assertFalse(model.colorSpaces.contains(ColorSpace.HDR));

        // Once the camera's record-HDR parameter has values, HDR appears, and SDR 8-bit stays
        // first in the list.
        camera.cameraSet.getRecordHdr().values = Arrays.asList(8L, 2L);
        model.refreshColorSpaces();
        assertSame(ColorSpace.SDR_8_Bit, model.colorSpaces.get(0));
        assertTrue(model.colorSpaces.contains(ColorSpace.HDR));
        // Choosing HDR sends hdr 2 with colour space 1 in one request. Choosing SDR 10-bit
        // afterwards sends colour space 2 and saves that choice in the settings.
        model.saveColorSpace(model.colorSpaces.indexOf(ColorSpace.HDR));
        assertEquals(2, camera.last().hdr);
        assertEquals(1, camera.last().colorSpace);
        model.saveColorSpace(model.colorSpaces.indexOf(ColorSpace.SDR_10_Bit));
        assertEquals(2, camera.last().colorSpace);
        assertSame(ColorSpace.SDR_10_Bit, settings.getColorSpace());
    }

    @Test
    public void generalChoicesAreSaved() {
        RecordSettingsModel model = new RecordSettingsModel(camera.cameraSet);
        // Indexes are passed as the page gives them; only the voice index also reaches the camera,
        // as shootVoice 4.
        model.saveCountDown(2);
        model.savePortrait(true);
        model.saveVoice(4);
        assertEquals(4, camera.last().shootVoice);

        // Read back through a new model: the countdown index, the portrait choice as
        // isSavedFlagTwo and the voice index as getSavedFlagSeven.
        RecordSettingsModel reopened = new RecordSettingsModel(camera.cameraSet);
        assertEquals(2, reopened.getCountDownIndex());
        assertTrue(reopened.isSavedFlagTwo());
        assertEquals(4, reopened.getSavedFlagSeven());
    }

    @Test
    public void guideLinesAreSaved() {
        GuideBoxViewModel guide = new GuideBoxViewModel(camera.cameraSet);
        guide.selectLineBox(CameraConfig.LineBox.GRID_3X3);
        guide.selectSafeBox(CameraConfig.SafeBox.SAFE_90);
        // The diagonal's state is read before it is toggled, so the assertions check a flip,
        // whatever state was saved before.
        boolean diagonal = isOn(guide, CameraConfig.LineBox.DIAGONAL);
        guide.selectLineBox(CameraConfig.LineBox.DIAGONAL);
        assertEquals(!diagonal, isOn(guide, CameraConfig.LineBox.DIAGONAL));
        // a switch line leaves the chosen grid as it is
        assertSame(CameraConfig.LineBox.GRID_3X3, guide.getSelectedLineBox().getValue());

        // A new view model on the same camera restores the grid, the safe box and the flipped
        // diagonal from the saved settings.
        GuideBoxViewModel reopened = new GuideBoxViewModel(camera.cameraSet);
        assertSame(CameraConfig.LineBox.GRID_3X3, reopened.getSelectedLineBox().getValue());
        assertSame(CameraConfig.SafeBox.SAFE_90, reopened.getSelectedSafeBox().getValue());
        assertEquals(!diagonal, isOn(reopened, CameraConfig.LineBox.DIAGONAL));
    }

    /**
     * Finds the box's on/off flag in the view model's line list; a box that is missing fails the
     * test with the box as the message.
     */
    private static boolean isOn(GuideBoxViewModel guide, CameraConfig.LineBox box) {
        for (Pair<CameraConfig.LineBox, Boolean> pair : guide.getLineBoxes().getValue()) {
            if (pair.first == box) return pair.second;
        }
        throw new AssertionError(box);
    }
}
