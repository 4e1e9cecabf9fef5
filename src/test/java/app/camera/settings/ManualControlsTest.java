/*
 * Builds each manual control on a TestCamera given its modes and range: ISO, shutter, white
 * balance, exposure compensation, focus and torch. Each selection is checked against
 * camera.last(), the request sent, along with what CameraSettings keeps. Value lists are checked
 * after previewStarts moves the preview from init to running.
 */
package app.camera.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.util.Range;

import com.dorratec.camera.parameter.preview.PreviewAeMode.AeMode;
import com.dorratec.camera.parameter.preview.PreviewAfMode.AfMode;
import com.dorratec.camera.parameter.preview.PreviewFlash.FlashType;
import com.dorratec.camera.parameter.preview.PreviewStatus;
import com.dorratec.camera.parameter.preview.PreviewWbMode.WbMode;
import com.dorratec.camplus.ui.camera.CameraConfig;
import com.dorratec.camplus.ui.camera.CameraConfig.ISO;
import com.dorratec.camplus.ui.camera.CameraConfig.SEC;
import com.dorratec.camplus.ui.camera.CameraSettings;
import com.dorratec.camplus.ui.camera.model.AutoMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The manual controls of the camera screen: each mode and value chosen goes to the camera as a
 * request, and the choice is kept in the camera settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualControlsTest {

    private final TestCamera camera = new TestCamera();

    private void previewStarts() {
        // The preview goes to init and then to running.
        camera.cameraSet.getPreviewStatus().set(PreviewStatus.StatusType.PREVIEW_INIT);
        camera.cameraSet.getPreviewStatus().set(PreviewStatus.StatusType.PREVIEW_ING);
    }

    @Test
    public void manualIsoIsSentAndSaved() {
        camera.cameraSet.getPreviewAeMode().setValues(Arrays.asList(AeMode.AE_AUTO, AeMode.AE_OFF));
        camera.cameraSet.getPreviewIso().setRange(new Range<>(100, 3200));
        IsoParamHandler iso = new IsoParamHandler(camera.cameraSet);
        previewStarts();
        // Each ISO preset from 100 to 3200 lies inside the range, which gives six entries.
        assertEquals(Arrays.asList(ISO.ISO_100, ISO.ISO_200, ISO.ISO_400, ISO.ISO_800, ISO.ISO_1600, ISO.ISO_3200),
                iso.uiValues);

        // in auto mode the camera's ISO is shown as the nearest entry
        camera.cameraSet.getPreviewIso().set(180);
        // 180 is 80 from 100 and 20 from 200, so ISO_200 is shown.
        assertSame(ISO.ISO_200, iso.uiValue);

        // Turning auto off sends the AE mode off before any value is chosen.
        iso.selectAutoMode(AutoMode.OFF);
        assertEquals(AeMode.AE_OFF, camera.last().aeMode);
        // Index 2 of the list is ISO_400, which is sent as 400 and saved together with the auto
        // mode.
        iso.selectValueByIndex(2);
        assertEquals(400, camera.last().iso);
        assertSame(ISO.ISO_400, new CameraSettings().getIsoCameraParam().getValue());
        assertEquals(AutoMode.OFF, new CameraSettings().getIsoCameraParam().getAutoMode());

        // While off, the camera's own ISO no longer changes the value shown
        camera.cameraSet.getPreviewIso().set(1600);
        assertSame(ISO.ISO_400, iso.uiValue);
    }

    @Test
    public void isoListEndsAtTheDeviceLimits() {
        camera.cameraSet.getPreviewAeMode().setValues(Arrays.asList(AeMode.AE_AUTO, AeMode.AE_OFF));
        camera.cameraSet.getPreviewIso().setRange(new Range<>(64, 5000));
        IsoParamHandler iso = new IsoParamHandler(camera.cameraSet);
        previewStarts();
        // the presets inside the range, with the device's own minimum and maximum at the ends
        assertEquals(Arrays.asList(ISO.ISO_MIN, ISO.ISO_100, ISO.ISO_200, ISO.ISO_400, ISO.ISO_800, ISO.ISO_1600,
                ISO.ISO_3200, ISO.ISO_MAX), iso.uiValues);
        // ISO_MIN takes the range's lower end, 64, as its times, and ISO_MAX takes the upper end,
        // 5000, as its text.
        assertEquals(64, ISO.ISO_MIN.times);
        assertEquals("5000", ISO.ISO_MAX.str);
    }

    @Test
    public void manualShutterIsSentInNanoseconds() {
        camera.cameraSet.getPreviewAeMode().setValues(Arrays.asList(AeMode.AE_AUTO, AeMode.AE_OFF));
        // The shutter range is in nanoseconds: 1_000_000 is 1 ms and 1_000_000_000 is 1 s.
        camera.cameraSet.getPreviewSec().setRange(new Range<>(1_000_000L, 1_000_000_000L));
        camera.cameraSet.getPreviewSec().set(20_000_000L);
        ShutterController sec = new ShutterController(camera.cameraSet);
        previewStarts();
        // For this range the list runs from SEC_1000 to SEC_1.
        assertSame(SEC.SEC_1000, sec.uiValues.get(0));
        assertSame(SEC.SEC_1, sec.uiValues.get(sec.uiValues.size() - 1));

        sec.selectAutoMode(AutoMode.OFF);
        sec.selectUiValue(SEC.SEC_100);
        // SEC_100 is sent as 10_000_000 ns, one hundredth of a second.
        assertEquals(10_000_000L, camera.last().exposureTime);
        assertSame(SEC.SEC_100, new CameraSettings().getSecCameraParam().getValue());
    }

    @Test
    public void manualWhiteBalanceSendsTheTemperatureWithTheMode() {
        camera.cameraSet.getPreviewWbMode().setValues(Arrays.asList(WbMode.AWB_MODE_AUTO, WbMode.AWB_MODE_OFF));
        camera.cameraSet.getPreviewWb().setRange(new Range<>(2000, 8000));
        camera.cameraSet.getPreviewWb().set(5000);
        WhiteBalanceParamController wb = new WhiteBalanceParamController(camera.cameraSet);
        previewStarts();
        // A range of 2000 to 8000 gives 13 entries.
        assertEquals(13, wb.uiValues.size());

        wb.selectAutoMode(AutoMode.OFF);
        assertEquals(WbMode.AWB_MODE_OFF, camera.last().wbMode);
        // The camera's current temperature, 5000, is sent together with the mode.
        assertEquals(5000, camera.last().colorTemperature);
        wb.selectUiValue(5600);
        assertEquals(5600, camera.last().colorTemperature);
        // The chosen temperature is also the one saved.
        assertEquals(Integer.valueOf(5600), new CameraSettings().getWbCameraParam().getValue());
    }

    @Test
    public void exposureCompensationOutsideTheRangeIsDropped() {
        camera.cameraSet.getPreviewAe().setRange(new Range<>(-12, 12));
        AeParam ae = new AeParam(camera.cameraSet);
        previewStarts();
        // This counts the requests sent before the first selection.
        int sent = camera.requests.size();
        ae.selectValue(-3);
        assertEquals(-3, camera.last().aeCompensation);
        assertEquals(Integer.valueOf(-3), ae.getValueLiveData().getValue());
        // 13 is above the range's upper end of 12, so no request is sent; the count grew only by
        // the -3 request.
        ae.selectValue(13);
        assertEquals(sent + 1, camera.requests.size());
    }

    @Test
    public void manualFocusScalesTheSliderToTheLensRange() {
        camera.cameraSet.getPreviewAfMode().setValues(Arrays.asList(AfMode.AF_OFF, AfMode.AF_CONTINUE_VIDEO));
        camera.cameraSet.getPreviewAf().setRange(new Range<>(0f, 10f));
        ManualFocusController mf = new ManualFocusController(camera.cameraSet);
        previewStarts();
        // The slider shows CameraConfig.MF_VALUES, and the value sent is scaled to the lens range.
        assertEquals(Arrays.asList(CameraConfig.MF_VALUES), mf.uiValues);

        mf.selectAutoMode(AutoMode.OFF);
        assertEquals(AfMode.AF_OFF, camera.last().afMode);
        mf.selectUiValue(.5f);
        // A slider value of .5 on the 0 to 10 range is sent as .5 × 10 = 5.
        assertEquals(5f, camera.last().focusDistance, 1e-6);
        mf.selectAutoMode(AutoMode.AUTO_MODE);
        // Back in auto mode, the continuous video focus mode is sent.
        assertEquals(AfMode.AF_CONTINUE_VIDEO, camera.last().afMode);
    }

    @Test
    public void focusProgressIsSentAsTheFocusDistance() {
        camera.cameraSet.getPreviewAf().setRange(new Range<>(0f, 10f));
        // This use case is built without starting the preview, and the value is still sent.
        MfProgressUseCase progress = new MfProgressUseCase(camera.cameraSet);
        progress.selectValue(.5f);
        // Again, .5 of the 0 to 10 range gives 5.
        assertEquals(5f, camera.last().focusDistance, 1e-6);
    }

    @Test
    public void torchGoesOffWhilePausedAndComesBack() {
        camera.cameraSet.getPreviewFlash().setValues(Arrays.asList(FlashType.FLASH_OFF, FlashType.FLASH_TORCH));
        FlashParam light = new FlashParam(camera.cameraSet);
        previewStarts();
        light.selectValue(CameraConfig.Light.ON);
        assertEquals(FlashType.FLASH_TORCH, camera.last().flash);
        // The torch choice is saved in the shared CameraSettings instance.
        assertSame(CameraConfig.Light.ON, CameraSettings.SingletonHolder.getInstance().getLight());

        light.setPaused(true);
        // Pausing sends the flash off to the camera.
        assertEquals(FlashType.FLASH_OFF, camera.last().flash);
        // While paused, selections are refused and return null.
        assertNull(light.selectValue(CameraConfig.Light.ON));
        light.setPaused(false);
        // Unpausing sends the torch again.
        assertEquals(FlashType.FLASH_TORCH, camera.last().flash);
    }
}
