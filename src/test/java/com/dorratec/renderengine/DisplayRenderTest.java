/*
 * Builds a DisplayRender with one ZhiYunRenderEngine and a ZebraEffect, then checks that a zebra
 * setting reaches the effect and that a new surface texture leads to onAvailable with a
 * SurfaceOutput. The engine and effect have to be in place before setZebra. The output arrives
 * asynchronously, so the test idles the main looper while it waits.
 */
package com.dorratec.renderengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.SurfaceTexture;

import androidx.test.core.app.ApplicationProvider;

import com.dorratec.renderengine.business.display.DisplayRender;
import com.dorratec.renderengine.business.display.param.ZebraLineType;
import com.dorratec.renderengine.engine.IRenderEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.effect.ZebraEffect;
import camera.params.SurfaceOutput;
import engine.ZhiYunRenderEngine;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DisplayRenderTest {
    @Test
    public void previewHandsTheCameraAnInputSurfaceAndPassesSettingsToEffects() {
        DisplayRender render = new DisplayRender(ApplicationProvider.getApplicationContext(), true, false);
        IRenderEngine engine = new ZhiYunRenderEngine();
        render.setRenderEngines(new IRenderEngine[]{engine});
        ZebraEffect zebra = new ZebraEffect();
        engine.addEffect(zebra);
        // LINE_SPARSE shows up on the effect as pendingType 1, so setZebra passes the setting down
        // to the effects of the engines it was given.
        render.setZebra(0.8f, 1f, ZebraLineType.LINE_SPARSE);
        assertEquals(1, zebra.pendingType);

        SurfaceOutput[] available = new SurfaceOutput[1];
        render.setRenderListener(new DisplayRender.RenderListener() {
            public boolean onDestroy(SurfaceOutput output) { return true; }
            public void onFrame(SurfaceOutput output) { }
            public void onSizeChanged(SurfaceOutput output, int width, int height) { }
            public void onAvailable(SurfaceOutput output, int width, int height) { available[0] = output; }
        });
        // onAvailable does not arrive during this call; the loop below waits for it.
        render.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        // Up to 50 passes of 20 ms, about 1 s, idling the main looper each time so tasks posted
        // there can run.
        for (int i = 0; i < 50 && available[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            // An interrupt ends the wait early, and the assert below then fails.
            try { Thread.sleep(20); } catch (InterruptedException e) { break; }
        }
        assertNotNull(available[0]);
        // Destroys the surface the test opened.
        render.onSurfaceTextureDestroyed();
    }
}
