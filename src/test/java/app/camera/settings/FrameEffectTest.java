/*
 * Drives FrameEffectPresenter on a TestCamera that hands out a DisplayRender under
 * "getDisplayRender", checking the render and CameraSettings after each switchFrameEffect call.
 * Switching to an aid turns the previous one off, and switching to the current aid turns it off.
 * Monochrome cycles through its colour models before turning off. The last two tests use a
 * CameraView's render, draw one frame through it and check what the frame used.
 */
package app.camera.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;

import androidx.test.core.app.ApplicationProvider;

import com.dorratec.android.CameraView;
import com.dorratec.camplus.ui.camera.CameraConfig.FrameEffect;
import com.dorratec.camplus.ui.camera.CameraSettings;
import com.dorratec.camplus.ui.camera.model.MonochromeModel;
import com.dorratec.renderengine.business.display.DisplayRender;
import camera.params.ParamSet;
import com.dorratec.camplus.ui.camera.model.LutParam;
import com.zy.gpunodeslib.ShadowZYImageProcessTool;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import app.effect.Lut3dEffect;
import app.render.Renderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Exposure aids on the preview: one at a time, drawn by the render with its parameters, and the
 * choice saved.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameEffectTest {

    private final TestCamera camera = new TestCamera();
    /**
     * This render is used by the presenter that presenter() builds; the first two tests read its
     * params and analysis flag.
     */
    private final DisplayRender render = new DisplayRender(ApplicationProvider.getApplicationContext(), true, false);

    private FrameEffectPresenter presenter() {
        // The render is put in the camera's params before the presenter is built.
        camera.params.put("getDisplayRender", render);
        return new FrameEffectPresenter(camera.cameraSet);
    }

    @Test
    public void oneAidAtATimeIsDrawnAndSaved() {
        FrameEffectPresenter effects = presenter();
        effects.switchFrameEffect(FrameEffect.PEAK_FOCUS);
        assertTrue(render.analysisEnabled);
        // Peak focus passes its model's colour to the render as the edge colour.
        assertEquals(effects.effectController.getPeakFocus().getPeakFocusModel().getColor(),
                render.params.get(ParamSet.ParamKeys.EDGE_COLOR));
        assertSame(FrameEffect.PEAK_FOCUS, CameraSettings.SingletonHolder.getInstance().getFrameEffect());

        effects.switchFrameEffect(FrameEffect.ZEBRA);
        // Zebra replaces peak focus, and analysis stays on for the new aid.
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
        // The first call shows RED, the third shows BLUE and the fifth turns monochrome off.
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
        // After monochrome is turned off, the saved colour model is RED again.
        assertSame(MonochromeModel.RED, CameraSettings.SingletonHolder.getInstance().getMonochromeModel());
    }

    /** The camera view's render is up, as when the display gives it a surface; then a frame is drawn. */
    private static void drawFrame(CameraView view) throws InterruptedException {
        view.displayRender.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        // Runs up to 100 rounds of 20 ms, idling the main looper, until the view's preview surface
        // exists.
        for (int i = 0; i < 100 && view.options.previewSurface().get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // One frame is drawn, and then the texture is reported as destroyed.
        view.displayRender.drawFrame();
        view.displayRender.onSurfaceTextureDestroyed();
    }

    /**
     * A LUT picked is drawn on the camera view's preview, and stays on when an aid is turned
     * off; a new one (stored at 100) at full strength, which false colour leaves as it is.
     */
    @Test
    public void pickedLutIsDrawnOnThePreview() throws Exception {
        CameraView view = new CameraView(ApplicationProvider.getApplicationContext());
        camera.params.put("getDisplayRender", view.displayRender);
        FrameEffectPresenter effects = new FrameEffectPresenter(camera.cameraSet);
        // The LUT is applied before false colour is turned on and then off again.
        effects.effectController.applyLut(new LutParam(7, "Warm", "/sdcard/warm.cube", null, 100f, false, 1, 0));
        effects.switchFrameEffect(FrameEffect.COLOR);
        effects.switchFrameEffect(FrameEffect.COLOR);
        // The filters are cleared just before the frame, so only the filters that frame uses are
        // listed.
        ShadowZYImageProcessTool.filters.clear();
        drawFrame(view);
        assertEquals(Arrays.asList("lut3d"), ShadowZYImageProcessTool.filters);
        // The stored strength of 100 is drawn as 1 by the first effect of the second engine.
        assertEquals(1f, ((Lut3dEffect) view.displayRender.engines[1].getEffects().get(0)).intensity, 0f);
    }

    /** The scope shown keeps getting the preview's frames after an aid is turned off. */
    @Test
    public void scopeGetsFramesAfterAnAidIsTurnedOff() throws Exception {
        CameraView view = new CameraView(ApplicationProvider.getApplicationContext());
        camera.params.put("getDisplayRender", view.displayRender);
        FrameEffectPresenter effects = new FrameEffectPresenter(camera.cameraSet);
        AtomicInteger frames = new AtomicInteger();
        // This listener counts each frame it is given to draw.
        view.displayRender.setRenderListener(new Renderer() {
            public void draw(int texId, int texType, float[] matrix, int width, int height,
                             boolean flipX, boolean flipY, boolean mirror, ParamSet cameraParams) {
                frames.incrementAndGet();
            }
            public void setEglContext(EGLContext eglContext) { }
            public void release() { }
        });
        effects.switchFrameEffect(FrameEffect.ZEBRA);
        // Zebra is turned on and then off; the listener must still get the one frame drawn.
        effects.switchFrameEffect(FrameEffect.ZEBRA);
        drawFrame(view);
        assertEquals(1, frames.get());
    }
}
