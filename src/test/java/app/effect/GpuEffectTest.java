/*
 * Robolectric tests that check when GPU effects produce a texture. The focus-peaking effect
 * returns its input texture id only after setEnabled(true), and returns -1 otherwise. The LUT
 * effect draws only once it has a bitmap. Each effect is set up with the application context
 * before any other call.
 */
package app.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GpuEffectTest {
    @Test
    public void assistEffectRunsThroughTheNativeRenderer() {
        FocusPeakingEffect effect = new FocusPeakingEffect();
        effect.setup(ApplicationProvider.getApplicationContext());
        effect.setEnabled(true);
        // When enabled, processTexture returns input texture 7 unchanged and takes the input
        // width, 64, as outputWidth.
        assertEquals(7, effect.processTexture(7, false, 64, 32, new float[16], 1, 1f));
        assertEquals(64, effect.outputWidth);
    }

    @Test
    public void disabledEffectGivesNoTexture() {
        FocusPeakingEffect effect = new FocusPeakingEffect();
        effect.setup(ApplicationProvider.getApplicationContext());
        // setEnabled is never called here, so the effect stays off and reports -1 in place of a
        // texture id.
        assertEquals(-1, effect.processTexture(7, false, 64, 32, new float[16], 1, 1f));
    }

    @Test
    public void lutLookDrawsOnlyOnceItHasALut() {
        LutBundleEffect effect = new LutBundleEffect();
        effect.setup(ApplicationProvider.getApplicationContext());
        effect.setEnabled(true);
        // The effect is enabled but has no LUT bitmap yet, so it draws nothing and returns -1.
        assertEquals(-1, effect.drawToTexture(0, 64, 32, false));
        effect.setBitmap(Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888));
        assertNotEquals(-1, effect.drawToTexture(0, 64, 32, false));
    }
}
