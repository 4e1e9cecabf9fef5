package app.effect;

import static org.junit.Assert.assertEquals;

import android.app.Application;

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
        assertEquals(7, effect.processTexture(7, false, 64, 32, new float[16], 1, 1f));
        assertEquals(64, effect.outputWidth);
    }

    @Test
    public void disabledEffectGivesNoTexture() {
        FocusPeakingEffect effect = new FocusPeakingEffect();
        effect.setup(ApplicationProvider.getApplicationContext());
        assertEquals(-1, effect.processTexture(7, false, 64, 32, new float[16], 1, 1f));
    }
}
