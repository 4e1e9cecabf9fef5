/*
 * Drives BeautyController on a TestCamera whose beauty switch setting is registered under
 * "getBeautySwitch". Each choice is checked as the last request sent. The camera's resulting value
 * is then set by hand before CameraSettings is read back, because what is saved is what the camera
 * takes.
 */
package app.camera.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorratec.camplus.ui.camera.CameraConfig.Beauty;
import com.dorratec.camplus.ui.camera.CameraSettings;
import com.dorratec.camera.parameter.preview.PreviewStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import settings.SwitchSetting;

/** Face retouch: the switch and each strength go to the camera, and what it takes is saved. */
@RunWith(RobolectricTestRunner.class)
public class BeautyTest {

    @Test
    public void strengthAndSwitchAreSentAndSaved() {
        TestCamera camera = new TestCamera();
        SwitchSetting beautySwitch = new SwitchSetting(0);
        camera.params.put("getBeautySwitch", beautySwitch);
        BeautyController beauty = new BeautyController(camera.cameraSet);
        // The preview is set to init first, and the selections below are sent after it.
        camera.cameraSet.getPreviewStatus().set(PreviewStatus.StatusType.PREVIEW_INIT);

        beauty.selectBeautyValue(Beauty.WHITENING, .8f);
        assertEquals(.8f, camera.last().beautyWhitening, 0);
        camera.cameraSet.getBeautyWhite().set(.8f);
        assertEquals(.8f, new CameraSettings().getBeautyValues().get(Beauty.WHITENING.index).second, 0);

        beauty.selectBeautySwitch(true);
        // 1 is sent for on; 2 is sent for off further down.
        assertEquals(1, camera.last().beautySwitch);
        beautySwitch.set(1);
        assertTrue(new CameraSettings().isBeautySwitch());

        // paused (e.g. a high frame rate): off on the camera, the saved choice stays
        beauty.setPaused(true);
        assertEquals(2, camera.last().beautySwitch);
        beautySwitch.set(2);
        // While paused the shown state is off, but CameraSettings still reports the saved choice
        // as on.
        assertFalse(beauty.getBeautySwitchState().getValue());
        assertTrue(new CameraSettings().isBeautySwitch());
        beauty.setPaused(false);
        assertEquals(1, camera.last().beautySwitch);
    }
}
