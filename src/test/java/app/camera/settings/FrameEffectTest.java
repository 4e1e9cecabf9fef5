package app.camera.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.dorratec.camplus.ui.camera.CameraConfig.FrameEffect;
import com.dorratec.camplus.ui.camera.CameraSettings;
import com.dorratec.camplus.ui.camera.model.MonochromeModel;
import com.dorratec.renderengine.business.display.DisplayRender;
import camera.params.ParamSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Exposure aids on the preview: one at a time, drawn by the render with its parameters, and the
 * choice saved.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameEffectTest {

    private final TestCamera camera = new TestCamera();
    private final DisplayRender render = new DisplayRender(ApplicationProvider.getApplicationContext(), true, false);

    private FrameEffectPresenter presenter() {
        camera.params.put("getDisplayRender", render);
        return new FrameEffectPresenter(camera.cameraSet);
    }

    @Test
    public void oneAidAtATimeIsDrawnAndSaved() {
        FrameEffectPresenter effects = presenter();
        effects.switchFrameEffect(FrameEffect.PEAK_FOCUS);
        assertTrue(render.analysisEnabled);
        assertEquals(effects.effectController.getPeakFocus().getPeakFocusModel().getColor(),
                render.params.get(ParamSet.ParamKeys.EDGE_COLOR));
        assertSame(FrameEffect.PEAK_FOCUS, CameraSettings.SingletonHolder.getInstance().getFrameEffect());

        effects.switchFrameEffect(FrameEffect.ZEBRA);
        assertFalse(effects.effectController.isPeakFocusEnabled());
        assertTrue(effects.effectController.isZebraEnabled());
        assertTrue(render.analysisEnabled);
        assertSame(FrameEffect.ZEBRA, CameraSettings.SingletonHolder.getInstance().getFrameEffect());

        // the same aid again turns it off
        effects.switchFrameEffect(FrameEffect.ZEBRA);
        assertFalse(render.analysisEnabled);
        assertNull(CameraSettings.SingletonHolder.getInstance().getFrameEffect());
    }

    @Test
    public void monochromeCyclesItsColoursThenTurnsOff() {
        FrameEffectPresenter effects = presenter();
        effects.switchFrameEffect(FrameEffect.MONOCHROME);
        assertEquals(MonochromeModel.RED.getColor(), render.params.get(ParamSet.ParamKeys.COLOR));
        effects.switchFrameEffect(FrameEffect.MONOCHROME);
        effects.switchFrameEffect(FrameEffect.MONOCHROME);
        assertSame(MonochromeModel.BLUE, effects.effectController.getMonochrome().getMonochromeModel());
        assertEquals(MonochromeModel.BLUE.getColor(), render.params.get(ParamSet.ParamKeys.COLOR));
        effects.switchFrameEffect(FrameEffect.MONOCHROME);
        effects.switchFrameEffect(FrameEffect.MONOCHROME);
        assertFalse(effects.effectController.isMonochromeEnabled());
        assertFalse(render.analysisEnabled);
        assertNull(effects.getFrameEffectData().getValue());
        assertSame(MonochromeModel.RED, CameraSettings.SingletonHolder.getInstance().getMonochromeModel());
    }
}
